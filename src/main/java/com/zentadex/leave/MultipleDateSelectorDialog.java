/*
 * Shows a calendar in a dialog for picking dates between two bounds and passes the choice to a
 * MultipleDateSelectListener. newInstance stores the bounds in the arguments Bundle, and onCreate
 * reads them back. onCreateDialog builds the calendar and its two buttons, and each button
 * dismisses the dialog before calling the listener.
 */
package com.zentadex.leave;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zentadex.gplmotion.R;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarPickerView.SelectionMode;

import java.util.Date;
import java.util.List;

public class MultipleDateSelectorDialog extends DialogFragment {

	public interface MultipleDateSelectListener {
		public void onDateSelected(List<Date> selectedDates);
		public void onCancel();
	}
	private MultipleDateSelectListener mListner ;
	private long starDate = 0;
	private long endDate = 0;
	/**
	 * This field is static, so all instances share it, and the most recent newInstance call
	 * decides the selection mode.
	 */
	private static SelectionMode mSelectionMode = SelectionMode.RANGE;
	private CalendarPickerView dialogView;

	public static MultipleDateSelectorDialog newInstance(
			MultipleDateSelectListener listner, long start, long end,
			SelectionMode mode) {
		MultipleDateSelectorDialog mMultipleDateSelectorDialog = new MultipleDateSelectorDialog();
		Bundle args = new Bundle();
		// The bounds are epoch milliseconds; storing them in the arguments lets onCreate read them
		// back.
		args.putLong("start", start);
		args.putLong("end", end);
		mMultipleDateSelectorDialog.setArguments(args);
		mMultipleDateSelectorDialog.mListner = listner;
		mSelectionMode = mode;
		return mMultipleDateSelectorDialog;
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		starDate = getArguments().getLong("start");
		endDate = getArguments().getLong("end");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final View dialogLayout = getActivity().getLayoutInflater().inflate(
                R.layout.layout_dialog_choose_multiple_date, null);
		dialogView = (CalendarPickerView) dialogLayout
				.findViewById(R.id.calendar_view);
		((Button)dialogLayout.findViewById(R.id.noButton)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						if (mListner!= null) {
							mListner.onCancel();
						}
					}
				});
		
		((Button)dialogLayout.findViewById(R.id.yesButton)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Dismisses the dialog before notifying; the listener receives the dates
						// only when both the listener and the selected list are non-null.
						dismiss();
						if (mListner != null) {
							List<Date> selectedDates = dialogView.getSelectedDates();
							if (selectedDates != null) {
								mListner.onDateSelected(selectedDates);
							}
						}
					}
				});
        
		// The calendar runs from the start bound to the end bound in the requested selection mode.
		dialogView.init(new Date(starDate), new Date(endDate)).inMode(
				mSelectionMode);
		
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
        .setTitle("Select Date")
		.setView(dialogLayout).create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
               try{                                        
                // Runs once the dialog is shown, so the calendar can size itself to the window;
                // any exception here is swallowed.
                dialogView.fixDialogDimens();
                dialogLayout.refreshDrawableState();
               }catch (Exception e) {}
            } 
        });
		return alertDialog;
	}
}
