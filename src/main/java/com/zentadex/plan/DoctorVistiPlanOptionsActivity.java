/*
 * Lets the user pick the previous, current or next month and fetches that month's doctor visit
 * plan for the signed-in person. populateUI labels the three buttons from a single Calendar. Each
 * button calls sendDocotorVisitRequest with a month offset, which stores the resolved month and
 * year in fields before sending the request. A successful reply reaches serverResponse, which
 * opens DoctorVisitPlanActivity with those stored fields, so they must still hold the requested
 * month when the response arrives.
 */
package com.zentadex.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class DoctorVistiPlanOptionsActivity extends BizMotionActionBarActivity
											implements ServerResponseListener {
	
	/**
	 * Set by sendDocotorVisitRequest; selectedMonth keeps Calendar's zero-based month and is
	 * shifted to one-based wherever it is sent.
	 */
	private int selectedYear;
	private int selectedMonth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setTitle("Doctor Call Plan");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_doctor_visit_plan_options);
		
		findViewById(R.id.previous_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendDocotorVisitRequest(-1);
			}
		});
		
		findViewById(R.id.current_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendDocotorVisitRequest(0);
			}
		});
		
		findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				sendDocotorVisitRequest(1);
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DoctorVistiPlanOptionsActivity.this.finish();
			}
		});
		
		populateUI();
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		// The action bar's up arrow behaves the same as the back key.
		onBackPressed();
		return true;
	}
	
	private void sendDocotorVisitRequest(int month_val) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add rolls the year as needed: from January, an offset of -1 gives December of
		// the previous year.
		calendar.add(Calendar.MONTH, month_val);
		selectedYear = calendar.get(Calendar.YEAR);
		selectedMonth = calendar.get(Calendar.MONTH);
		GetDoctorVisitPlanTask doctorVisitPlanTask =  new GetDoctorVisitPlanTask
		(DoctorVistiPlanOptionsActivity.this, DoctorVistiPlanOptionsActivity.this,
										selectedMonth+1, selectedYear, UserSessionInfo.getInstance().getPersonId(DoctorVistiPlanOptionsActivity.this));
		doctorVisitPlanTask.execute();
	}
	
	private void startDoctorVisitPlanActivity(GetDoctorVisitPlansResponse response) {
		Intent intent = new Intent(this, DoctorVisitPlanActivity.class);
		intent.putExtra("DOCTOR_VISIT_PLAN_INFO", response);
		intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", selectedMonth+1);
		intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", selectedYear);		
		// false marks this launch as coming from the month options screen; started without a
		// result, so this screen does not reload on return.
		intent.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
		intent.putExtra("DOCTOR_VISIT_PLAN_FIELD_FORCE", UserSessionInfo.getInstance().getPersonId(this));
		startActivity(intent);
	}

	private void populateUI() {
		Calendar cal = Calendar.getInstance();
		String current = String.format(Locale.US, "%tB", cal);
		// The same Calendar is moved back one month and then forward two, landing on the next
		// month relative to now.
		cal.add(Calendar.MONTH, -1);
		String previousMonthName = String.format(Locale.US, "%tB", cal);
		cal.add(Calendar.MONTH, 2);
		String nextMonthName = String.format(Locale.US, "%tB", cal);
	    
		((Button)findViewById(R.id.previous_button)).setText("Call Plan For " + previousMonthName);
		((Button)findViewById(R.id.current_button)).setText("Call Plan For " + current);
		((Button)findViewById(R.id.next_button)).setText("Call Plan For" + " " + nextMonthName);
	}
	
	@Override
	public void serverResponse(ResponseObject response) {
		
		ResponseValidator validator  = new ResponseValidator();
		
		if(isErrorOccurred(validator.validateResponse(response))) return;
		
		// Only the visit plan request is expected here; replies with other IDs are ignored, and a
		// false status does nothing.
		if(response.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST) {
			
			if(response.getStatus()) {
				GetDoctorVisitPlansResponse getDocPlanResponse = 
										(GetDoctorVisitPlansResponse) response.getData();
				
				if(getDocPlanResponse.getStatusCode() == 0) {
					startDoctorVisitPlanActivity(getDocPlanResponse);
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, 
							getDocPlanResponse.getStatusMsg(), false);
				}
			}
		}
	}
}
