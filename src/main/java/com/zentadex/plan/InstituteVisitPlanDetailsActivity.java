/*
 * Lets the user edit one institute's visit plan for a single month and returns the edited plan to
 * the caller. onCreate reads the plan bean, a one-based month and the year from the intent extras,
 * draws the institute name and one row per scheduled day, and limits the embedded calendar to that
 * month with the scheduled days highlighted. Days can be added through the embedded calendar,
 * which is merged on Done, or through the multiple-date dialog, and removed by long-pressing a
 * row; the institute can be swapped through the institute list screen. The plan bean is the shared
 * state: row deletion and the dialog change its day list and then redraw the rows from it, and
 * Done returns the bean only when it has a positive institute id and at least one day.
 */
package com.zentadex.plan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.institute.VisitableInstituteListActivity;
import com.zentadex.leave.MultipleDateSelectorDialog;
import com.zentadex.response.beans.InstituteVisitPlanBean;
import com.zentadex.response.beans.VisitableInstituteMobileBean;
import com.zentadex.utils.Messages;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InstituteVisitPlanDetailsActivity extends BizMotionActionBarActivity {
	


	private LinearLayout productHolderLayout;
	private LinearLayout dateHolderLayout;
	
	/**
	 * Only one date dialog is kept at a time, because onClickSelectDate dismisses and replaces any
	 * previous instance.
	 */
	private MultipleDateSelectorDialog mDateSelectorDialog = null;
	private InstituteVisitPlanBean instituteVisitPlanBean;
	/**
	 * Zero-based Calendar month (January is 0), derived in onCreate from the one-based extra.
	 */
	private int month;
	private int year;
	/**
	 * Request code matched in onActivityResult to recognise the institute picker's result.
	 */
	private int INSTITUTE_SELECTION_REQ = 111;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Institute Visit Plan");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_institute_visit_plan_details);

		if (getIntent().getExtras() != null) {
			instituteVisitPlanBean = (InstituteVisitPlanBean) getIntent().getExtras().getSerializable("INSTITUTE_VISIT_PLAN_INFO");
			// The extra is one-based, so subtracting 1 gives the Calendar month; a value of 3 from
			// the options screen becomes 2, which Calendar treats as March.
			month = (getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO"))-1;
			year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
		}

		findViewById(R.id.date_add_iv).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickSelectDate();
			}
		});

		findViewById(R.id.done_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handleDoneButton();
			}
		});

		findViewById(R.id.cancel_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.doctor_add_iv).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handleDoctorAddButton();
			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	this.productHolderLayout = (LinearLayout) findViewById(R.id.medicine_add_ll);
		this.dateHolderLayout = (LinearLayout) findViewById(R.id.date_add_ll);

		// populateUI runs before calendar_view_inst is assigned, which works because it only
		// touches the name view and the date rows.
		populateUI();
		calendar_view_inst = (CalendarPickerView) findViewById(R.id.calendar_view_inst);
        // Min date is the first day of the selected month.
        Calendar lastYear = Calendar.getInstance();

        lastYear.set(Calendar.YEAR, year);
        lastYear.set(Calendar.MONTH, month);
        lastYear.set(Calendar.DAY_OF_MONTH,lastYear.getActualMinimum(Calendar.DAY_OF_MONTH));
        lastYear.set(Calendar.HOUR_OF_DAY, 0);
        lastYear.set(Calendar.MINUTE, 0);
        lastYear.set(Calendar.SECOND, 0);
        lastYear.set(Calendar.MILLISECOND, 0);


        // Max date is the first day of the following month.
        Calendar nextMonth = Calendar.getInstance();

        nextMonth.set(Calendar.DATE,1);
        nextMonth.set(Calendar.YEAR, year);
        nextMonth.set(Calendar.MONTH, month);
        // Setting the day to the month's length plus one relies on the lenient Calendar rolling
        // over: with month 1 in a 28-day year the day becomes 29, which normalises to the first
        // day of month 2.
        nextMonth.set(Calendar.DAY_OF_MONTH,(nextMonth.getActualMaximum(Calendar.DAY_OF_MONTH) +1));

        List<Date> dates = new ArrayList<Date>();
        // Each stored day number is placed in the plan's month and year so the calendar can
        // highlight it.
        for (Integer date : instituteVisitPlanBean.getScheduledVisitDays()) {
        	Calendar dateCal = Calendar.getInstance();
        	dateCal.set(Calendar.DAY_OF_MONTH, date);
        	dateCal.set(Calendar.YEAR, year);
        	dateCal.set(Calendar.MONTH, month);
        	dates.add(dateCal.getTime());
        }

        // The picker accepts several selections, but they are only read back in handleDoneButton
        // and are not added to the row list as they are tapped.
        calendar_view_inst.init(lastYear.getTime(), nextMonth.getTime())
                .withHighlightedDates(dates)
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE);

	}
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	/**
	 * Builds the same month range as onCreate but passes it to the dialog as epoch milliseconds;
	 * the dialog's picks arrive in mDateSelectedListner.
	 */
	private void onClickSelectDate() {
		if (mDateSelectorDialog != null) {
			mDateSelectorDialog.dismiss();
			mDateSelectorDialog = null;
		}

        Calendar lastYear = Calendar.getInstance();

        lastYear.set(Calendar.YEAR, year);
        lastYear.set(Calendar.MONTH, month);
        lastYear.set(Calendar.DAY_OF_MONTH,lastYear.getActualMinimum(Calendar.DAY_OF_MONTH));
        lastYear.set(Calendar.HOUR_OF_DAY, 0);
        lastYear.set(Calendar.MINUTE, 0);
        lastYear.set(Calendar.SECOND, 0);
        lastYear.set(Calendar.MILLISECOND, 0);
        long minDate = lastYear.getTime().getTime();


        // Max date is the first day of the following month.
        Calendar nextMonth = Calendar.getInstance();

        nextMonth.set(Calendar.DATE,1);
        nextMonth.set(Calendar.YEAR, year);
        nextMonth.set(Calendar.MONTH, month);
        nextMonth.set(Calendar.DAY_OF_MONTH,(nextMonth.getActualMaximum(Calendar.DAY_OF_MONTH) +1));
        long maxDate = nextMonth.getTime().getTime();

		mDateSelectorDialog = MultipleDateSelectorDialog.newInstance(mDateSelectedListner, minDate, maxDate, CalendarPickerView.SelectionMode.MULTIPLE);
		mDateSelectorDialog.show(getFragmentManager(), "dateSelectorDialog");
	}

	/**
	 * Opens the institute list with ONLY_SELECTED set; the chosen institute comes back through
	 * onActivityResult under INSTITUTE_SELECTION_REQ.
	 */
	private void handleDoctorAddButton() {
		Intent intent = new Intent();
		intent.putExtra("ONLY_SELECTED", true);
		intent.setClass(InstituteVisitPlanDetailsActivity.this, VisitableInstituteListActivity.class);
		startActivityForResult(intent, INSTITUTE_SELECTION_REQ);
	}

	/**
	 * Called on create and after an institute is picked; it refreshes the name and rebuilds the
	 * day rows.
	 */
	private void populateUI() {

		TextView doctorNameTV = (TextView) findViewById(R.id.doctor_name_tv);

		doctorNameTV.setText(instituteVisitPlanBean.getInstituteName());

		makeDateSectionUI();
	}

	
	private void makeDateSectionUI() {
		dateHolderLayout.removeAllViews();
		Calendar c = Calendar.getInstance();
		// Moving to the first day before changing month and year stops a roll-over: on day 31,
		// setting a 30-day month would otherwise shift into the following month and give the wrong
		// name.
		c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
	    c.set(Calendar.MONTH, month);
	    c.set(Calendar.YEAR, year);
	    // "%tB" with Locale.US formats the full English month name, for example "March" for month
	    // index 2.
	    String monthName = String.format(Locale.US, "%tB", c); 
		int i =0;
		for (Integer date : instituteVisitPlanBean.getScheduledVisitDays()) {
			LinearLayout dateRowLayout = new LinearLayout(this);
			dateRowLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2.0f));
			dateRowLayout.setOrientation(LinearLayout.HORIZONTAL);
			dateRowLayout.setGravity(Gravity.CENTER);
			// Row text is the day, the month name and the year, so day 5 in month index 2 reads "5
			// March" followed by the year.
			final String dateText = date + " " + monthName + " "+ this.year;
			dateRowLayout.addView(getTextView(dateText, Gravity.CENTER));
			// Captures this day's index in the list; because the rows are rebuilt from the list
			// after each removal or dialog addition, the index stays aligned with the list order.
			final int position = i;
			dateRowLayout.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					showDeleteDateAlert(dateText, position);
					return true;
				}
			});
			dateHolderLayout.addView(dateRowLayout);;
			i++;
		}
	}
	
	private void showDeleteDateAlert(String dateText, final int position) {
		/* Use the Builder class for convenient dialog construction */
		Builder builder = new AlertDialog.Builder(InstituteVisitPlanDetailsActivity.this);
		builder.setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true).setMessage("Are you sure want to delete ["+dateText+"]?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// position is an int, so List.remove(int) removes by index rather than by Integer
				// value; the rows are then redrawn so later indices shift down by one.
				instituteVisitPlanBean.getScheduledVisitDays().remove(position);
				makeDateSectionUI();
			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
			}
		});

		AlertDialog alert = builder.create();

		alert.show();
	}

	/**
	 * Builds a padded black text view that fills the row width, used for each date row.
	 */
	private TextView getTextView(String text, int align) {
		TextView textView = new TextView(this);
		LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
		textView.setPadding(10, 10, 10, 10);
		textView.setLayoutParams(layoutParam);
		textView.setGravity(align);
		textView.setText(text);
		textView.setTextColor(Color.BLACK);
		return textView;
	}

	/**
	 * Merges the embedded calendar's selections into the day list, then returns the plan only if
	 * it has a positive institute id and at least one day; otherwise the screen stays open with a
	 * warning.
	 */
	private void handleDoneButton() {
		try {
			List<Date> selectedDateList = calendar_view_inst.getSelectedDates();
			if(selectedDateList != null && selectedDateList.size() > 0){
				for (Date date : selectedDateList) {
					Calendar cal = Calendar.getInstance();
					cal.setTime(date);
					// Picked days are appended only when not already in the list.
					Integer pickedDay = cal.get(Calendar.DAY_OF_MONTH);
					// contains compares Integer values, so a day already scheduled, say 12, is not
					// appended a second time.
					if (!instituteVisitPlanBean.getScheduledVisitDays().contains(pickedDay)) {
						instituteVisitPlanBean.getScheduledVisitDays().add(pickedDay);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(instituteVisitPlanBean.getInstituteId() != null && instituteVisitPlanBean.getInstituteId() > 0){
			if(instituteVisitPlanBean.getScheduledVisitDays() != null && instituteVisitPlanBean.getScheduledVisitDays().size() > 0){
				// Send response back
				Intent intent = new Intent();
				intent.putExtra("INSTITUTE_VISIT_PLAN_INFO", instituteVisitPlanBean);
				// The caller receives the edited bean under the same key this screen read it from.
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select date", false);
			}
		} else {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select a Institute", false);

		}
	}

	CalendarPickerView calendar_view_inst;
	
	/**
	 * Receives the dialog's picks, appends each one's day of month and redraws the rows; a null or
	 * empty list leaves everything unchanged.
	 */
	MultipleDateSelectorDialog.MultipleDateSelectListener mDateSelectedListner = new MultipleDateSelectorDialog.MultipleDateSelectListener() {

		@Override
		public void onDateSelected(List<Date> selectedDateList) {
			if(selectedDateList != null && selectedDateList.size() > 0){
				for (Date date : selectedDateList) {
					Calendar cal = Calendar.getInstance();
					cal.setTime(date);
					instituteVisitPlanBean.getScheduledVisitDays().add(cal.get(Calendar.DAY_OF_MONTH));
				}
				makeDateSectionUI();
			}
		}

		@Override
		public void onCancel() {
			
		}
	};
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == INSTITUTE_SELECTION_REQ && resultCode == Activity.RESULT_OK){
			// Copies only the institute id and name into the plan, so its scheduled days are kept.
			VisitableInstituteMobileBean instituteMobile = (VisitableInstituteMobileBean) data.getExtras().getSerializable("INSTITUTE_DETAILS");
			instituteVisitPlanBean.setInstituteId(instituteMobile.getVisitableInstituteId());
			instituteVisitPlanBean.setInstituteName(instituteMobile.getVisitableInstituteName());
			populateUI();
		}
	}
}
