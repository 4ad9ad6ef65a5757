/*
 * Lists the current month's tour plans per field-force member, lets the user filter them by name
 * and opens one for review. onCreate wires the list, search field and buttons, then requests the
 * month's plans. serverResponse routes each reply by request id: the monthly reply builds the list
 * adapter, and the detail reply launches AMTourPlanActivity. Tapping a row remembers that plan and
 * requests its month's details, so the remembered plan and the reply are sent on together. When
 * AMTourPlanActivity returns RESULT_OK, the monthly list is fetched again.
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
import com.zentadex.requesttask.CurrentTourPlanTask;
import com.zentadex.requesttask.GetMonthWiseTourPlansTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CurrentTourPlanResponse;
import com.zentadex.response.GetMonthWiseTourPlansResponse;
import com.zentadex.response.beans.MonthlyFFTourPlanBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TourPlanListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	
	/**
	 * Request code for AMTourPlanActivity; onActivityResult only reacts to this code.
	 */
	public static final int APPROVED_DONE = 100;
	
	/**
	 * Null until the first successful monthly reply, so the search listener checks it before
	 * filtering.
	 */
	private TourPlanListAdapter adapter;
	private ListView list;
	private MonthlyFFTourPlanBean selectedMothlyTourPlanBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tour_plan_list);
		
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItem reads the adapter's filtered list, so the position maps to the row
				// currently shown.
				sendTourPlanDetails(adapter.getItem(position));		
			}
		});

		EditText editText = (EditText) findViewById(R.id.editTxt);
		editText.addTextChangedListener(new TextWatcher() {	
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Logger.print("Text [" + s + "]");
				if(adapter != null) {
					adapter.getFilter().filter(s.toString());
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				startTourPlanActivity();				
			}
		});
		
		sendTourPlan();
	}

	
	private void makeUI(List<MonthlyFFTourPlanBean> mothlyFFTourPlans) {
		adapter = new TourPlanListAdapter(this, mothlyFFTourPlans);
		list.setAdapter(adapter);		
	}

	private void startTourPlanActivity() {
		Intent i = new Intent(this, MPOTourPlanActivity.class);
		startActivity(i);

	}

	
	private void sendTourPlan() {
		// Calendar.MONTH is zero-based, hence month+1: in March the calendar gives 2 and the task
		// receives 3. The request is always for the current month.
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		Logger.print("Month: " + month + "Year: " + year);
		new GetMonthWiseTourPlansTask(this, this, month+1, year).execute();
	}
	
	
	private void sendTourPlanDetails(MonthlyFFTourPlanBean bean) {
		try {
			// The plan's date string is parsed only to get its month and year. A parse failure is
			// caught and printed, and no request is sent.
			Date date = Constants.SERVER_DATE_FORMAT.parse(bean.getTourPlanForDate());
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			
			// Stored before the request so startAMTourPlanActivity can attach it when the reply
			// arrives.
			selectedMothlyTourPlanBean = bean;
			
			new CurrentTourPlanTask(this, this, bean.getFieldForceId(), month+1, year).execute();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
		

	private void startAMTourPlanActivity(CurrentTourPlanResponse tourPlanResponse) {
		Intent intent = new Intent();
		intent.putExtra("TOUR_PLAN_DETAILS", tourPlanResponse);
		intent.putExtra("MONTHLY_TOUR_PLAN", selectedMothlyTourPlanBean);
		intent.setClass(this, AMTourPlanActivity.class);
		startActivityForResult(intent, APPROVED_DONE);
	}
		

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == APPROVED_DONE) {
			if(resultCode == RESULT_OK) {
				sendTourPlan();
			}
		}
	}

	@Override
	public void serverResponse(ResponseObject response) {
		ResponseValidator responseValidator = new ResponseValidator();
		// Replies that isErrorOccurred flags stop here without further handling.
		if (isErrorOccurred(responseValidator.validateResponse(response))) {
			return;
		}
		
		if (response.getRequestID() == GetMonthWiseTourPlansTask.GET_MONTH_WISE_TOUR_PLANS_REQUEST) {
			// A false status is ignored silently. A status code of 0 means success; anything else
			// shows the server's message as a warning.
			if (response.getStatus()) {
				GetMonthWiseTourPlansResponse tourPlanResponse = (GetMonthWiseTourPlansResponse) response.getData();

				if (tourPlanResponse.getStatusCode() == 0) {
					makeUI(tourPlanResponse.getMonthlyFFTourPlans());
					
				} else {
					String message = tourPlanResponse.getStatusMsg();
					showAlertMessage(Messages.ALERT_TITLE_WARNING, message, false);
				}
			}
		} else if (response.getRequestID() == CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST) {
			if (response.getStatus()) {
				CurrentTourPlanResponse tourPlanResponse = (CurrentTourPlanResponse) response.getData();
				
				if(tourPlanResponse.getStatusCode() == 0) {
					startAMTourPlanActivity(tourPlanResponse);
				} else {
					String message = tourPlanResponse.getStatusMsg();
					showAlertMessage(Messages.ALERT_TITLE_WARNING, message, false);
				}
			}
		}	
	}
}
