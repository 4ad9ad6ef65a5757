/*
 * Offers three buttons for the previous, current and next month's tour plan, fetches the chosen
 * month's plan from the server, then opens CreateMonthlyVisitPlanActivity. A click stores its
 * month offset in monthIndex and starts CurrentMonthlyVisitPlanTask. The task reports back through
 * serverResponse, which on a valid reply with status code 0 starts the plan screen with the
 * response and the same monthIndex. populateUI only labels the buttons with month names.
 */
package com.zentadex.monthlyVisitPlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.requesttask.CurrentMonthlyVisitPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CurrentMonthlyVisitPlanResponse;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.Calendar;
import java.util.Locale;

public class MonthlyVisitOptionsActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {

	/**
	 * Month offset from today (-1, 0 or 1) set by the last clicked button; it is read again when
	 * the response arrives, so it must still hold the offset the request was sent with.
	 */
	private int monthIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Day Wise Tour Plan");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_monthly_visit_plan_options);

		findViewById(R.id.previous_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						monthIndex = -1;
						sendCurrentTourPlanRequest();

					}
				});

		findViewById(R.id.current_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						monthIndex = 0;
						sendCurrentTourPlanRequest();
					}
				});

		findViewById(R.id.next_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						monthIndex = 1;
						sendCurrentTourPlanRequest();
					}

				});

		findViewById(R.id.back_iv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		populateUI();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	private void populateUI() {
		Calendar calendar = Calendar.getInstance();
		String currentMonth = String.format(Locale.US, "%tB", calendar);

		// One Calendar is moved -1 and then +2, which lands one month after today. On 31 January
		// the steps give 31 December, then 28 or 29 February, so the labels read December, January
		// and February even though the day is clamped.
		calendar.add(Calendar.MONTH, -1);
		String previousMonth = String.format(Locale.US, "%tB", calendar);

		calendar.add(Calendar.MONTH, 2);
		String nextMonth = String.format(Locale.US, "%tB", calendar);

		((Button) findViewById(R.id.previous_button))
				.setText("Tour Plan For " + previousMonth);
		((Button) findViewById(R.id.current_button))
				.setText("Tour Plan For " + currentMonth);
		((Button) findViewById(R.id.next_button)).setText("Tour Plan For "
				+ nextMonth);

	}

	// ============================================================================================
	// Server response Handling

	@Override
	public void serverResponse(ResponseObject responseObj) {
		ValidateState errorMessage = new ResponseValidator()
				.validateResponse(responseObj);
		if (isErrorOccurred(errorMessage)) {
			return;
		}

		int requestId = responseObj.getRequestID();
		boolean status = responseObj.getStatus();

		// Only a successful reply to the monthly plan request is handled; other request ids or a
		// false status are ignored silently.
		if (requestId == CurrentMonthlyVisitPlanTask.CURRENT_MONTHLY_VISIT_PLAN_REQUEST
				&& status) {
			CurrentMonthlyVisitPlanResponse response = (CurrentMonthlyVisitPlanResponse) responseObj
					.getData();
			// Status code 0 opens the plan screen; any other code shows the server's message as a
			// warning and stays on this screen.
			if (response.getStatusCode() == 0) {
				startDoctorVisitPlanActivity(response);
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING,
						response.getStatusMsg(), false);
			}
		}

	}

	private void startDoctorVisitPlanActivity(
			CurrentMonthlyVisitPlanResponse response) {
		Intent i = new Intent(MonthlyVisitOptionsActivity.this,
				CreateMonthlyVisitPlanActivity.class);
		i.putExtra("MONTHLY_VISIT_PLAN_BEAN", response);
		i.putExtra("KEY_MONTH_INDEX", monthIndex);
		// This screen always sends false for this flag.
		i.putExtra("IS_CURRENT_MONTHLY_VISIT_PLAN", false);
		startActivity(i);
	}

	private void sendCurrentTourPlanRequest() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1 below. In January, a monthIndex of -1 rolls
		// back to December of the previous year, so month 12 and that year are sent.
		calendar.add(Calendar.MONTH, this.monthIndex);
		CurrentMonthlyVisitPlanTask currentMonthlyVisitPlanTask = new CurrentMonthlyVisitPlanTask(
				this, this, UserSessionInfo.getInstance().getPersonId(this),
				calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.YEAR));
		currentMonthlyVisitPlanTask.execute(new String[0]);
	}

}
