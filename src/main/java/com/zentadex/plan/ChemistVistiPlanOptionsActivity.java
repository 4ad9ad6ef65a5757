/*
 * Offers call plans for the previous, current and next month, each on a button labelled with the
 * English month name. A tap stores that month's zero-based month and year in shared fields and
 * starts a GetChemistVisitPlanTask for the signed-in person, with the month sent 1-based.
 * serverResponse handles the reply: a valid, successful response with status code 0 opens
 * ChemistVisitPlanActivity with the response, the stored month and year and the person id. Any
 * other status code shows the response's message instead. The month and year are read only when
 * the reply arrives, so they reflect the most recent tap.
 */
package com.zentadex.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.requesttask.GetChemistVisitPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetChemistVisitPlansResponse;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.Calendar;
import java.util.Locale;

public class ChemistVistiPlanOptionsActivity extends
		BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Zero-based month and full year of the latest request, read again when its reply opens the
	 * next screen.
	 */
	private int selectedMonth, selectedYear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("Chemist Call Plan");

		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_chemist_visit_plan_options);

		findViewById(R.id.previous_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						sendChemistVisitRequest(-1);
					}
				});

		findViewById(R.id.current_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						sendChemistVisitRequest(0);
					}
				});

		findViewById(R.id.next_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						sendChemistVisitRequest(1);
					}
				});

		findViewById(R.id.back_iv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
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

	/**
	 * Calendar.add carries over into the year: with -1 in January the month becomes 11, December
	 * of the year before, and 12 is sent to the server.
	 */
	private void sendChemistVisitRequest(int monthVariance) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, monthVariance);

		selectedYear = calendar.get(Calendar.YEAR);
		selectedMonth = calendar.get(Calendar.MONTH);

		GetChemistVisitPlanTask getChemistVisitPlanTask = new GetChemistVisitPlanTask(
				this, this, selectedMonth + 1, selectedYear,
				UserSessionInfo.getInstance().getPersonId(this));
		getChemistVisitPlanTask.execute();
	}

	private void startChemistVisitPlanActivity(
			GetChemistVisitPlansResponse getChemistVisitPlansResponse) {
		Intent intent = new Intent(this, ChemistVisitPlanActivity.class);
		intent.putExtra("CHEMIST_VISIT_PLAN_INFO",
				getChemistVisitPlansResponse);
		// The month leaves this screen 1-based, the same as in the server request.
		intent.putExtra("CHEMIST_VISIT_PLAN_MONTH_INFO", selectedMonth + 1);
		intent.putExtra("CHEMIST_VISIT_PLAN_YEAR_INFO", selectedYear);
		intent.putExtra("CHEMIST_VISIT_PLAN_FOR_AM_KEY", false);
		intent.putExtra("CHEMIST_VISIT_PLAN_FIELD_FORCE", UserSessionInfo
				.getInstance().getPersonId(this));
		startActivity(intent);
	}

	/**
	 * One calendar steps back one month and then forward two to reach next month; Locale.US keeps
	 * the names in English.
	 */
	private void populateUI() {
		Calendar calendar = Calendar.getInstance();
		String currentMonth = String.format(Locale.US, "%tB", calendar);
		calendar.add(Calendar.MONTH, -1);
		String previousMonth = String.format(Locale.US, "%tB", calendar);
		calendar.add(Calendar.MONTH, 2);
		String nextMonth = String.format(Locale.US, "%tB", calendar);

		((Button) findViewById(R.id.previous_button)).setText("Call Plan For "
				+ previousMonth);
		((Button) findViewById(R.id.current_button)).setText("Call Plan For "
				+ currentMonth);
		((Button) findViewById(R.id.next_button)).setText("Call Plan For "
				+ nextMonth);
	}

	@Override
	public void serverResponse(ResponseObject response) {
		// Handling stops if the validator reports an error; only the chemist-plan request with a
		// true status goes on.
		if (isErrorOccurred(new ResponseValidator()
				.validateResponse(response))) {
			return;
		} else if (response.getRequestID() == GetChemistVisitPlanTask.GET_CHEMIST_VISIT_PLAN_REQUEST
				&& response.getStatus()) {

			GetChemistVisitPlansResponse getChemistVisitPlansResponse = (GetChemistVisitPlansResponse) response
					.getData();

			// Status code 0 means success; any other code shows the server's message and keeps the
			// user on this screen.
			if (getChemistVisitPlansResponse.getStatusCode() == 0) {
				startChemistVisitPlanActivity(getChemistVisitPlansResponse);
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING,
						getChemistVisitPlansResponse.getStatusMsg(), false);
			}
		}
	}
}
