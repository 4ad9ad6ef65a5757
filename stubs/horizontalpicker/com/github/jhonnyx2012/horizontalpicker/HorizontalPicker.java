// Stand-in for jhonnyx2012's HorizontalPicker, written for this project, not the library: a scrolling row of day buttons
// from offset days before today to days days after it; a tap or setDate reports the date to the listener.
package com.github.jhonnyx2012.horizontalpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.joda.time.DateTime;

public class HorizontalPicker extends HorizontalScrollView {
	private final LinearLayout row;
	private DatePickerListener listener;
	private int days = 120;
	private int offset = 7;

	public HorizontalPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row);
	}

	public HorizontalPicker setListener(DatePickerListener listener) {
		this.listener = listener;
		return this;
	}

	public HorizontalPicker setDays(int days) {
		this.days = days;
		return this;
	}

	public HorizontalPicker setOffset(int offset) {
		this.offset = offset;
		return this;
	}

	/** Builds the day buttons, today marked; reports nothing. */
	public void init() {
		row.removeAllViews();
		DateTime today = new DateTime().withTimeAtStartOfDay();
		for (int i = -offset; i <= days; i++) {
			final DateTime day = today.plusDays(i);
			Button button = new Button(getContext());
			button.setText(day.toString("EEE\nd"));
			button.setTag(day);
			button.setSelected(i == 0);
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setDate(day);
				}
			});
			row.addView(button);
		}
	}

	/** Marks the date's button, if shown, and reports the date to the listener. */
	public void setDate(DateTime date) {
		for (int i = 0; i < row.getChildCount(); i++) {
			View child = row.getChildAt(i);
			child.setSelected(((DateTime) child.getTag()).toLocalDate().equals(date.toLocalDate()));
		}
		if (listener != null) {
			listener.onDateSelected(date);
		}
	}
}
