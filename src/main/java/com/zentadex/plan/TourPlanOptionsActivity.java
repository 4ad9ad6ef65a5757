/*
 * Shows tour-plan choices: three buttons labelled with the previous, current and next month names,
 * plus handlers that open the doctor, chemist, institute and day-wise plan screens. Pressing a
 * month button stores its offset (-1, 0 or 1) in monthIndex and sends a tour-plan request for that
 * month and year. The reply arrives in serverResponse, which opens UpdateTourPlanActivity with the
 * response and the same offset when the reply is valid and its status code is 0. monthIndex is the
 * only state shared between the click and the reply, so it must be set before the request is sent.
 */
package com.zentadex.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.monthlyVisitPlan.MonthlyVisitOptionsActivity;
import com.zentadex.requesttask.CurrentTourPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CurrentTourPlanResponse;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.Calendar;
import java.util.Locale;

public class TourPlanOptionsActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {
	/**
	 * The month offset chosen by the last button press. It is read again when the reply is
	 * forwarded, so a later click changes the offset that is passed on.
	 */
	private int monthIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("Tour Plan");

		// Action bar setup failures are caught and printed so the screen still loads.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		setContentView(R.layout.activity_tour_plan_options);

		findViewById(R.id.previous_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				monthIndex = -1;
				sendCurrentTourPlanRequest();
				
			}
		});
		
		findViewById(R.id.current_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				monthIndex = 0;
				sendCurrentTourPlanRequest();
				
			}
		});
		
		findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
			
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

	public void onClickDoctorCallPlan(View v) {
		startActivity(new Intent(this, DoctorVistiPlanOptionsActivity.class));
	}

	public void onClickChemistCallPlan(View v) {
		startActivity(new Intent(this, ChemistVistiPlanOptionsActivity.class));
	}

	public void onClickInstituteVisitPlan(View v) {
		startActivity(new Intent(this, InstituteVisitPlanOptionsActivity.class));
	}

	public void onClickDayWiseTourPlan(View v) {
		startActivity(new Intent(this, MonthlyVisitOptionsActivity.class));
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	private void populateUI(){
		Calendar cal = java.util.Calendar.getInstance();

		// %tB gives the full month name, and Locale.US keeps it in English whatever the device
		// locale.
		String currentMonth = String.format(Locale.US, "%tB", cal);
		
		cal.add(java.util.Calendar.MONTH, -1);
		String previousMonth = String.format(Locale.US, "%tB", cal);
		
		// Adding 2 after the earlier -1 lands one month past today; for example, from March, -1
		// gives February and +2 then gives April. Calendar rolls the year, so January yields
		// December and February.
		cal.add(java.util.Calendar.MONTH, 2);
		String nextMonth = String.format(Locale.US, "%tB", cal);
		
		((Button)findViewById(R.id.previous_button)).setText("Tour Plan For " + previousMonth);
		((Button)findViewById(R.id.current_button)).setText("Tour Plan For " + currentMonth);
		((Button)findViewById(R.id.next_button)).setText("Tour Plan For " + nextMonth);
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		if (isErrorOccurred(new ResponseValidator().validateResponse(responseObject))) {
			return;
		}
		if(responseObject.getRequestID() == CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST 
				&& responseObject.getStatus()){
			CurrentTourPlanResponse response = (CurrentTourPlanResponse)responseObject.getData();
			// A status code of 0 counts as success; any other code shows the server's message as a
			// warning.
			if(response.getStatusCode() == 0){
				//show data
				startDoctorVisitPlanActivity(response);
			}
			else{
				showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
			}
		}
	}
	
	private void startDoctorVisitPlanActivity(CurrentTourPlanResponse tourPlanResponse) {
		Intent intentDVPlan = new Intent(this,
				UpdateTourPlanActivity.class);
		intentDVPlan.putExtra("TOUR_PLAN_BEAN",
				tourPlanResponse);
		intentDVPlan.putExtra("KEY_MONTH_INDEX",
				monthIndex);
		intentDVPlan.putExtra("IS_CURRENT_TOUR_PLAN", false);
		startActivity(intentDVPlan);

	}
	
	private void sendCurrentTourPlanRequest() {
		Calendar cal = java.util.Calendar.getInstance();
		// The offset is added before the month is read so the year rolls too; for example,
		// monthIndex -1 in January requests month 12 of the previous year. The +1 below is needed
		// because Calendar.MONTH is zero-based.
		cal.add(java.util.Calendar.MONTH, monthIndex);
		new CurrentTourPlanTask(this, this,
				UserSessionInfo.getInstance().getPersonId(this), (cal.get(Calendar.MONTH)+1),
			cal.get(Calendar.YEAR)).execute();
	}
}
