/*
 * Decorates times-square calendar cells. For the cell whose day of month equals the number given
 * at construction, it replaces the day text with the day number and, on a second line at 70% size,
 * the custom string. Other cells keep their text.
 */
package com.zentadex.response.beans;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.Date;

public class GPLCalenderDecorator implements CalendarCellDecorator {
	private int date;
	private String customString; 
	
	public GPLCalenderDecorator(int date, String customString) {
		this.date = date;
		this.customString = customString;
	}
	
	@Override
	public void decorate(CalendarCellView view, Date date) {
	    String day = Integer.toString(date.getDate());
	    // Day number on the first line, custom text shrunk on the second
	    SpannableString ss = new SpannableString(day + "\n" + customString);
	    // The span starts at day.length() + 1 to skip the newline. For day "7" and customString
	    // "ab", the text is "7\nab", and the span covers indexes 2 to 4.
	    ss.setSpan(new RelativeSizeSpan(0.7f), day.length() + 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	    
	    // Only the day of month is compared, so the label appears on that day in every month
	    // shown.
	    if (day.equals(String.valueOf(this.date))) {
	        view.getDayOfMonthTextView().setText(ss);
	    }
	}

}
