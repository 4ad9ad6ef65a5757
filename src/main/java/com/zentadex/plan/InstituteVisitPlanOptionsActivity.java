/*
 * Offers three buttons for the previous, current and next month and opens
 * InstituteVisitPlanActivity for the chosen one. Each button shifts today's date by -1, 0 or +1
 * months, stores the resulting year and zero-based month, and starts the plan screen with an empty
 * GetDoctorVisitPlansResponse and a one-based month. serverResponse handles a doctor visit plan
 * response by validating it and, on status code 0, opening the same screen with the received
 * plans.
 */
package com.zentadex.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.requesttask.GetDoctorVisitPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorVisitPlansResponse;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.Calendar;
import java.util.Locale;

public class InstituteVisitPlanOptionsActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	/**
	 * Set by sendInstituteVisitRequest and read when building the intent; selectedMonth is
	 * zero-based as returned by Calendar.
	 */
	private int selectedYear;
	private int selectedMonth;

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
		setContentView(R.layout.activity_institute_visit_plan_options);
		findViewById(R.id.previous_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendInstituteVisitRequest(-1);
			}
		});

		findViewById(R.id.current_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendInstituteVisitRequest(0);
			}
		});

		findViewById(R.id.next_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendInstituteVisitRequest(1);
			}
		});


		findViewById(R.id.back_iv).setOnClickListener(new OnClickListener() {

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

	private void sendInstituteVisitRequest(int monthShift) {
		Calendar currentDate = Calendar.getInstance();
		// Calendar.add carries into the year, so a shift of -1 in January gives December of the
		// previous year and selectedYear drops by one.
		currentDate.add(Calendar.MONTH, monthShift);
		selectedYear = currentDate.get(Calendar.YEAR);
		selectedMonth = currentDate.get(Calendar.MONTH);
		startInstituteVisitPlanActivity(new GetDoctorVisitPlansResponse());
	}

	
	private void startInstituteVisitPlanActivity(GetDoctorVisitPlansResponse doctorVisitPlans) {
		Intent intent = new Intent(this, InstituteVisitPlanActivity.class);
		intent.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitPlans);
		// Sent one-based; InstituteVisitPlanDetailsActivity reads the same key and subtracts 1 to
		// get back a Calendar month.
		intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", selectedMonth+1);
		intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", selectedYear);
		intent.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
		// The current session's person id is sent under the field-force key.
		intent.putExtra("DOCTOR_VISIT_PLAN_FIELD_FORCE", UserSessionInfo.getInstance().getPersonId(this));
		startActivity(intent);
	}

	private void populateUI() {
		Calendar currentDate = Calendar.getInstance();
		String currentMonth = String.format(Locale.US, "%tB", currentDate); 
		// The calendar moves back one month and then forward two, so the labels use the months on
		// either side of the current one; in March they read February and April.
		currentDate.add(Calendar.MONTH, -1);
		String previousMonth = String.format(Locale.US, "%tB", currentDate); 
		currentDate.add(Calendar.MONTH, 2);
		String nextMonth = String.format(Locale.US, "%tB", currentDate);
		((Button) findViewById(R.id.previous_button)).setText("Call Plan For " + previousMonth);
		((Button) findViewById(R.id.current_button)).setText("Call Plan For " + currentMonth);
		((Button) findViewById(R.id.next_button)).setText("Call Plan For " + nextMonth);
	}

	@Override
	public void serverResponse(ResponseObject pResponse) {
		ResponseValidator responseValidator = new ResponseValidator();
		// Stops when the validator reports an error; isErrorOccurred comes from the base activity.
		if (isErrorOccurred(responseValidator.validateResponse(pResponse))) {
			return;
		}

		// Only the doctor visit plan request with a true status is handled, and other responses
		// are ignored.
		if(pResponse.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST && pResponse.getStatus()){
			GetDoctorVisitPlansResponse data = (GetDoctorVisitPlansResponse) pResponse.getData();
			// A status code of 0 opens the plan screen with the received plans; any other code
			// shows the response's status message instead.
			if (data.getStatusCode() == 0) {
				startInstituteVisitPlanActivity(data);
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, data.getStatusMsg(), false);
			}
		}
	}
}
