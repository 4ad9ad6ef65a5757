/*
 * Shows one field-force member's tour plan for a month as a DATE / MORNING / EVENING grid, and
 * lets the viewer approve the plan or switch months. onCreate loads the starting plan and the
 * member's monthly bean from the launching intent. populateUI then rebuilds the grid from the
 * fields currentTourPlan, iMonth, iYear and isApproved. Picking a month sends CurrentTourPlanTask
 * and pressing approve sends ApproveTourPlanTask. Both replies come back through serverResponse,
 * which either replaces those fields and redraws, or confirms approval and closes with RESULT_OK.
 */
package com.zentadex.plan;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.ApproveTourPlanTask;
import com.zentadex.requesttask.CurrentTourPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.ApproveTourPlansResponse;
import com.zentadex.response.CurrentTourPlanResponse;
import com.zentadex.response.beans.MonthlyFFTourPlanBean;
import com.zentadex.response.beans.TourPlanBean;
import com.zentadex.response.beans.TourPlanDetailsBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.TourPlanQuarterType;
import com.zentadex.validation.ResponseValidator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AMTourPlanActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	private LinearLayout buttonLayout;
	/**
	 * Days of the plan shown in the grid; null or empty gives a single "No Tour Plan" row. Each
	 * successful month-picker response replaces it.
	 */
	private List<TourPlanBean> currentTourPlan;
	private LinearLayout mainLayout;
	/**
	 * Passed in by the caller; supplies the field-force id for every request and the date used for
	 * the first month label and as the approval fallback.
	 */
	private MonthlyFFTourPlanBean monthlyTourPlanBean;
	private TextView selectedMonthTV;
	/**
	 * Month (1 to 12) and year of the plan on screen, taken from server responses; both the month
	 * label and the approval request read them.
	 */
	private Integer iMonth, iYear;
	/**
	 * Starts false, is set from the initial response in onCreate and refreshed from each
	 * month-picker response.
	 */
	private Boolean isApproved = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Tour Plan");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_amtour_plan);
		// The launching intent must carry both extras: getExtras(), this response and the bean
		// below are used without null checks.
		CurrentTourPlanResponse response = (CurrentTourPlanResponse) getIntent().getExtras().getSerializable("TOUR_PLAN_DETAILS");
		currentTourPlan = response.getTourPlans();
		iMonth = response.getPlanForMonth();
		iYear = response.getPlanForYear();
		isApproved = response.getIsApproved();
		monthlyTourPlanBean = (MonthlyFFTourPlanBean) getIntent().getExtras().getSerializable("MONTHLY_TOUR_PLAN");
		mainLayout = (LinearLayout) findViewById(R.id.main_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
		findViewById(R.id.aprrove_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				sendApproveTourPlan();
			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		selectedMonthTV = (TextView) findViewById(R.id.selected_month_tv);
		// Seeds the month picker with today; after a pick it holds the chosen date, so the dialog
		// reopens there.
		calendarTime = Calendar.getInstance().getTimeInMillis();
		populateUI();
	}

	/**
	 * Millisecond time the date picker opens on; 0 until onCreate sets it.
	 */
	long calendarTime = 0;
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.MONTH, monthOfYear);
			c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			calendarTime = c.getTimeInMillis();
			// DatePicker months are 0-based, so monthOfYear + 1 gives the 1 to 12 month the
			// request takes. The reply reaches serverResponse as CURRENT_TOUR_PLAN_REQUEST.
			new CurrentTourPlanTask(AMTourPlanActivity.this, AMTourPlanActivity.this, monthlyTourPlanBean.getFieldForceId(), monthOfYear + 1, year)
					.execute();
		}
	};

	/**
	 * Opens a date picker positioned on calendarTime; only the chosen year and month matter to the
	 * request sent from onDateSet.
	 */
	public void onClickSelectMonthButton(View v) {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(calendarTime));
		Dialog tourPlanStartDateDialog = new DatePickerDialog(this, dateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		tourPlanStartDateDialog.show();
	}

	private void sendApproveTourPlan() {
		Date date;
		try {
			// The approved month is the displayed one (iMonth/iYear), falling back to the bean
			// passed in. If the date fails to parse, the exception is printed and no request
			// is sent.
			date = Constants.SERVER_DATE_FORMAT.parse(monthlyTourPlanBean.getTourPlanForDate());
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int year = iYear != null ? iYear : cal.get(Calendar.YEAR);
			// Calendar.MONTH is 0-based (January is 0); the request takes 1 to 12.
			int month = iMonth != null ? iMonth : cal.get(Calendar.MONTH) + 1;
			new ApproveTourPlanTask(AMTourPlanActivity.this, AMTourPlanActivity.this, monthlyTourPlanBean.getFieldForceId(), month, year).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startTourPlanActivity() {
		Intent intent = new Intent(this, MPOTourPlanActivity.class);
		startActivity(intent);
	}

	private void populateUI() {
		// Clearing first keeps repeated calls after a month change from stacking rows. It also
		// detaches buttonLayout if an earlier pass added it, so it can be added again below.
		mainLayout.removeAllViews();
		mainLayout.addView(getHeaderLayout());
		mainLayout.addView(getHorizontalView());
		
		if (currentTourPlan == null || currentTourPlan.size() == 0) {
			mainLayout.addView(getTextView("No Tour Plan for this month."));

		} else {
			// Each day becomes a horizontal row: date cell, divider, morning column, divider,
			// evening column, then a horizontal line under the row.
			for (int i = 0; i < currentTourPlan.size(); i++) {
				LinearLayout l = new LinearLayout(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F);
				l.setLayoutParams(lp);
				l.setOrientation(LinearLayout.HORIZONTAL);
				l.setGravity(Gravity.CENTER);
				// If the tour date fails to parse, the date cell is left out and the row's
				// remaining cells shift left under the header.
				try {
					Date date = Constants.SERVER_DATE_FORMAT.parse(currentTourPlan.get(i).getTourDate());
					l.addView(getTextView(Constants.CLIENT_DATE_FORMAT.format(date)));
					
				} catch (Exception e) {
					e.printStackTrace();
				}

				l.addView(getVerticalView());

				LinearLayout inentrnal = new LinearLayout(this);
				LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.33F);
				inentrnal.setLayoutParams(ilp);
				inentrnal.setOrientation(LinearLayout.VERTICAL);
				inentrnal.setGravity(Gravity.CENTER);
				
				try {
					// Details with quarter type MQ fill the morning column; the same list is
					// scanned again below for EQ to fill the evening column. A detail with a null
					// quarter type throws, which ends that column's loop early and leaves later
					// entries out.
					for (int j = 0; j < currentTourPlan.get(i).getTourPlanDetails().size(); j++) {
						if (((TourPlanDetailsBean) currentTourPlan.get(i).getTourPlanDetails().get(j)).getTourPlanQuarterType().equals(TourPlanQuarterType.MQ)) {
							inentrnal.addView(getTextView(((TourPlanDetailsBean) currentTourPlan.get(i).getTourPlanDetails().get(j)).getSubMarketName()));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				l.addView(inentrnal);
				l.addView(getVerticalView());
				LinearLayout eInentrnal = new LinearLayout(this);
				LinearLayout.LayoutParams elp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.33F);
				eInentrnal.setLayoutParams(elp);
				eInentrnal.setOrientation(LinearLayout.VERTICAL);
				eInentrnal.setGravity(Gravity.CENTER);
				try {
					for (int j = 0; j < currentTourPlan.get(i).getTourPlanDetails().size(); j++) {
						if (((TourPlanDetailsBean) currentTourPlan.get(i).getTourPlanDetails().get(j)).getTourPlanQuarterType().equals(TourPlanQuarterType.EQ)) {

							eInentrnal.addView(getTextView(((TourPlanDetailsBean) currentTourPlan.get(i).getTourPlanDetails().get(j)).getSubMarketName()));
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				l.addView(eInentrnal);
				mainLayout.addView(l);
				mainLayout.addView(getHorizontalView());
			}

		}
		// The approve button appears only when a plan list exists, even an empty one, and it is
		// not marked approved; a null isApproved counts as not approved.
		if (currentTourPlan != null && (isApproved == null || !isApproved)) {
			mainLayout.addView(buttonLayout);
		}

		try {
			// Sets the label from the bean's date as full month name and year; the block below
			// overwrites it whenever iMonth and iYear are both set.
			Date date = Constants.SERVER_DATE_FORMAT.parse(monthlyTourPlanBean.getTourPlanForDate());
			String formatedDate = new SimpleDateFormat("MMMM, yyyy").format(date);
			selectedMonthTV.setText(formatedDate);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		try {
			Calendar c = Calendar.getInstance();
			// Day is set to 1 before the month so a lenient Calendar cannot roll over: on the
			// 31st, setting month index 1 would otherwise land in the following month. If iMonth
			// or iYear is null, unboxing throws, the exception is caught, and the earlier label
			// stays.
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.set(Calendar.MONTH, iMonth - 1);
			c.set(Calendar.YEAR, iYear);
			// %tB prints the full month name in US English whatever the device locale; iMonth 3
			// becomes index 2 and prints "March".
			String monthName = String.format(Locale.US, "%tB", c);
			TextView labelTxt = (TextView) findViewById(R.id.selected_month_tv);
			labelTxt.setText(monthName + " " + iYear);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Header cells are built by the same getTextView as the data cells, so the headers take the
	 * same weights and line up with the columns.
	 */
	private LinearLayout getHeaderLayout() {
		LinearLayout l = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F);
		l.setLayoutParams(lp);
		l.setOrientation(LinearLayout.HORIZONTAL);
		l.setGravity(Gravity.CENTER);
		l.setBackgroundColor(0xFF6CADDE);
		l.addView(getTextView("DATE"));
		l.addView(getVerticalView());
		l.addView(getTextView("MORNING"));
		l.addView(getVerticalView());
		l.addView(getTextView("EVENING"));
		return l;
	}

	private TextView getTextView(String data) {
		TextView v = new TextView(this);
		// Every cell gets the same weight of 0.33, so three cells in a row share the width
		// equally; padding is 10dp converted to pixels.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.33F);
		int px = convertingDipToPx(10.0F);

		v.setPadding(px, px, px, px);
		v.setLayoutParams(lp);
		v.setGravity(Gravity.CENTER);
		v.setText(data);
		return v;

	}

	private View getVerticalView() {
		View v = new View(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(convertingDipToPx(1.0F), LayoutParams.MATCH_PARENT);
		v.setLayoutParams(lp);
		v.setBackgroundColor(Color.BLACK);
		return v;

	}

	private View getHorizontalView() {
		View v = new View(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, convertingDipToPx(1.0F));
		v.setLayoutParams(lp);
		v.setBackgroundColor(Color.BLACK);
		return v;

	}

	private int convertingDipToPx(float dp) {
		Resources r = getResources();
		// Scales by the display density and rounds; at density 2.0, 10dp gives 20px and 1dp gives
		// 2px.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
		int finalPixel = Math.round(px);
		return finalPixel;

	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		ResponseValidator validator = new ResponseValidator();
		// When isErrorOccurred reports true for the validation result, nothing else runs.
		if (isErrorOccurred(validator.validateResponse(responseObject))) {
			return;
		}
		if (responseObject.getRequestID() == ApproveTourPlanTask.GET_APPROVE_TOUR_PLAN_REQUEST) {
			// A false status is ignored. statusCode 0 means success; any other code shows the
			// server's statusMsg as a warning.
			if (responseObject.getStatus()) {
				ApproveTourPlansResponse approveTourPlansResponse = (ApproveTourPlansResponse) responseObject.getData();
				if (approveTourPlansResponse.getStatusCode() == 0) {
					// The dialog cannot be dismissed without pressing OK, which returns RESULT_OK
					// to the caller and closes this screen.
					AlertDialog diag = new AlertDialog.Builder(this).setTitle("Success").setCancelable(false).setMessage("Tour Plan Approved successfully")
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent data = new Intent();
									setResult(RESULT_OK, data);
									finish();
								}

							}).create();
					diag.show();

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, approveTourPlansResponse.getStatusMsg(), false);
				}
			}

		}else if (responseObject.getRequestID() == CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST) {
			if (responseObject.getStatus()) {
				CurrentTourPlanResponse currentTourPlanResponse = (CurrentTourPlanResponse) responseObject.getData();
				if (currentTourPlanResponse.getStatusCode() == 0) {
					// Replaces all displayed state with the chosen month's plan before redrawing,
					// so the approve button and label follow the new month.
					isApproved = currentTourPlanResponse.getIsApproved();
					iMonth = currentTourPlanResponse.getPlanForMonth();
					iYear = currentTourPlanResponse.getPlanForYear();
					currentTourPlan = currentTourPlanResponse.getTourPlans();
					populateUI();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, currentTourPlanResponse.getStatusMsg(), false);
				}
			}

		}

	}
}
