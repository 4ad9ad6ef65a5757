/*
 * Loads the current month's doctor visit tour plans into a filterable list and opens the details
 * of a tapped plan. onCreate wires the list, filter box and buttons, then calls sendTourPlan. The
 * response reaches serverResponse, which builds the adapter in makeUI. Tapping a row stores the
 * bean in selectedMothlyTourPlanBean and requests that plan; when that reply succeeds,
 * DoctorVisitPlanActivity opens for a result with the stored month, year and field force. Both
 * requests report to the same serverResponse, which dispatches on the request ID, and a RESULT_OK
 * under APPROVED_DONE reloads the list.
 */
package com.zentadex.plan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetDoctorVisitPlanTask;
import com.zentadex.requesttask.GetMonthWiseDoctorVisitTourPlansTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorVisitPlansResponse;
import com.zentadex.response.GetMonthWiseDoctorVisitPlansResponse;
import com.zentadex.response.beans.MonthlyFFDoctorVisitPlanBean;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.Calendar;
import java.util.List;

public class DoctorVisitTourPlanListActivity extends BizMotionActionBarActivity implements
								ServerResponseListener {
	private ListView list;
	private DoctorVisitTourPlanListAdapter adapter;
	/**
	 * Remembers the bean of the last tapped row so the later plan response can forward its month,
	 * year and field force. A second tap before the first reply arrives overwrites it.
	 */
	private MonthlyFFDoctorVisitPlanBean selectedMothlyTourPlanBean;
	/**
	 * Request code for DoctorVisitPlanActivity; onActivityResult reloads the list only when a
	 * result with this code comes back as RESULT_OK.
	 */
	public static final int APPROVED_DONE=100;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_visit_tour_plan_list);
		list=(ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// getItem reads the adapter's filtered list, so pos refers to the row as shown
				// after filtering, not to the full list.
				sendTourPlanDetails(adapter.getItem(pos));
			}
		});
		EditText filterET=(EditText)findViewById(R.id.editTxt);
		filterET.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence cs, int start, int before,
					int count) {
				Logger.print("Text ["+cs+"]");
				// The adapter exists only after the first successful list response, so typing
				// before then filters nothing.
				if(adapter!=null) {
					adapter.getFilter().filter(cs.toString());
				}				
			}	
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DoctorVisitTourPlanListActivity.this.finish();
			}
		});
		
		findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startTourPlanActivity();
			}
		});
		
		// Starts the month-wise request; the list stays empty until serverResponse calls makeUI.
		sendTourPlan();
	}
	
	private void makeUI(List<MonthlyFFDoctorVisitPlanBean> monthlyPlansList) {
		
		// A fresh adapter is built on every load, including the reload after an approval, so the
		// adapter's filter starts from the new full list.
		adapter=new DoctorVisitTourPlanListAdapter(DoctorVisitTourPlanListActivity.this, monthlyPlansList);
		list.setAdapter(adapter);
	}
	
	private void startTourPlanActivity() {
		Intent intent = new Intent(this, DoctorVistiPlanOptionsActivity.class);
		startActivity(intent);
	}
	
	private void sendTourPlan() {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (January is 0), and this value is passed to the task
		// unchanged.
		int month = cal.get(Calendar.MONTH);
		
		Logger.print("Month: " + month + "Year: " + year);
		GetMonthWiseDoctorVisitTourPlansTask monthWiseTourPlanTask = 
				new GetMonthWiseDoctorVisitTourPlansTask(DoctorVisitTourPlanListActivity.this, DoctorVisitTourPlanListActivity.this, month, year);
		monthWiseTourPlanTask.execute();
	}
	
	private void sendTourPlanDetails(MonthlyFFDoctorVisitPlanBean planToShow) {
		try {
			// Stored before the request is sent, because startDoctorVisitPlanActivity reads it
			// when the response arrives.
			selectedMothlyTourPlanBean = planToShow;
			GetDoctorVisitPlanTask visitPlanTask = 
					new GetDoctorVisitPlanTask(DoctorVisitTourPlanListActivity.this, DoctorVisitTourPlanListActivity.this,
					planToShow.getScheduledForMonth(), planToShow.getScheduledForYear(), planToShow.getFieldForceId());
			visitPlanTask.execute();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		// Only APPROVED_DONE is handled; any other request code is ignored.
		switch(requestCode) {
		case APPROVED_DONE:
			if(resultCode==RESULT_OK) {
				sendTourPlan();
			}
			break;
		}
	}
	
	private void startDoctorVisitPlanActivity(GetDoctorVisitPlansResponse response) {
		Intent intent = new Intent(this, DoctorVisitPlanActivity.class);
		intent.putExtra("DOCTOR_VISIT_PLAN_INFO", response);
		intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", selectedMothlyTourPlanBean.getScheduledForMonth());
		intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", selectedMothlyTourPlanBean.getScheduledForYear());
		// true marks this launch as coming from the plan list, whereas the month options screen
		// passes false for the same key.
		intent.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", true);
		intent.putExtra("DOCTOR_VISIT_PLAN_FIELD_FORCE", selectedMothlyTourPlanBean.getFieldForceId());
		startActivityForResult(intent, APPROVED_DONE);
	}

	@Override
	public void serverResponse(ResponseObject response) {
		
		ResponseValidator validator  = new ResponseValidator();
		
		// Validation failures are handled by isErrorOccurred, and processing stops there.
		if(isErrorOccurred(validator.validateResponse(response))) return;
		
		// Both tasks report here, so the request ID decides which response type the data is cast
		// to.
		if(response.getRequestID() == GetMonthWiseDoctorVisitTourPlansTask.GET_MONTH_WISE_TOUR_PLANS_REQUEST) {			
			// A false status does nothing here: no list is built and no alert is shown.
			if(response.getStatus()) {
				GetMonthWiseDoctorVisitPlansResponse monthWiseTourPlaneResponse =
						(GetMonthWiseDoctorVisitPlansResponse) response.getData();
				// A status code of 0 is treated as success; any other code shows the server's
				// message as a warning.
				if(monthWiseTourPlaneResponse.getStatusCode() == 0) {
					makeUI(monthWiseTourPlaneResponse.getMonthlyFFDoctorVisitPlans());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, 
							monthWiseTourPlaneResponse.getStatusMsg(), false);
				}
			}
		} else if(response.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST) {
			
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
