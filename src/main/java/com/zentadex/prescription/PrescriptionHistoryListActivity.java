/*
 * Shows a searchable list of per-person prescription counts and opens the prescription gallery for
 * a tapped row. The list kind comes from the PRESCRIPTION_HISTORY_FILTER_TYPE extra and steers
 * both requests. onCreate fires GetPrescriptionCountTask, whose reply reaches serverResponse and
 * becomes an adapter through makeList. A row tap stores the chosen bean and fires
 * GetTodaysPrescriptionListTask, whose reply opens GridViewActivity carrying that stored bean.
 * Both tasks report back to this activity as their ServerResponseListener, and serverResponse
 * tells the replies apart by request ID.
 */
package com.zentadex.prescription;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.requesttask.GetPrescriptionCountTask;
import com.zentadex.requesttask.GetTodaysPrescriptionListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetPrescriptionCountResponse;
import com.zentadex.response.GetTodaysPrescriptionListResponse;
import com.zentadex.response.beans.PrescriptionCountBean;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import info.androidhive.imageslider.GridViewActivity;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionHistoryListActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {
	public static final int APPROVED_DONE = 100;
	
	/**
	 * Values of the PRESCRIPTION_HISTORY_FILTER_TYPE extra; each one picks the screen title, the
	 * count request's arguments and the details request's arguments.
	 */
	public static final int MY_PRESCRIPTION_HISTORY = 0;
	public static final int MPO_PENDING_PRESCRIPTION = 1;
	public static final int MPO_PRESCRIPTION_HISTORY = 2;
	
	/**
	 * Stays at own history when the activity is started without extras or without the key.
	 */
	private int prescriptionDatatype = MY_PRESCRIPTION_HISTORY;

	private PrescriptionHistoryListAdapter adapter;

	private ListView list;
	
	/**
	 * Set on each row tap before the details request is sent, so the reply handler can forward the
	 * same bean to the next screen.
	 */
	PrescriptionCountBean selectedPrescriptionCountBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("Prescription History");
		// adding to display action bar home button
		try {
			// A failure here is caught and only costs the Up button, not the screen.
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		setContentView(R.layout.activity_prescription_history_list_new);

		// A value outside 0 to 2 keeps the default title and creates no request task, so no
		// adapter is ever set.
		if (getIntent().getExtras() != null)
			prescriptionDatatype = getIntent().getExtras()
					.getInt("PRESCRIPTION_HISTORY_FILTER_TYPE", 0);
		
		if(prescriptionDatatype == MY_PRESCRIPTION_HISTORY){
			TextView tvSysRank = (TextView) findViewById(R.id.list_title_tv);
			tvSysRank.setText("My Prescription History");
		}
			
		if(prescriptionDatatype == MPO_PENDING_PRESCRIPTION){
			TextView tvSysRank = (TextView) findViewById(R.id.list_title_tv);
			tvSysRank.setText("MPO Pending Prescription");
		}
		else if(prescriptionDatatype == MPO_PRESCRIPTION_HISTORY){
			TextView tvSysRank = (TextView) findViewById(R.id.list_title_tv);
			tvSysRank.setText("MPO Prescription History");
		}

		list = (ListView) findViewById(R.id.list);		

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// getItem reads the adapter's filtered list, so a row's position under an active
				// search still maps to the bean shown in that row.
				getPrescriptionDetails(adapter.getItem(position));

			}
		});

		final EditText editText = (EditText) findViewById(R.id.editTxt);
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The adapter exists only after the first successful count reply, so text typed
				// before then is not filtered.
				if (adapter != null) {
					adapter.getFilter().filter(s.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		findViewById(R.id.order_filter_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showFilterDialog();
			}
		});

		// The reply arrives later through serverResponse, not as a return value.
		getPrescriptionList();

	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * Builds a fresh, unfiltered adapter on every call; a null list is replaced by an empty one so
	 * the view still gets an adapter.
	 */
	private void makeList(List<PrescriptionCountBean> orderList) {

		if (orderList == null) {
			orderList = new ArrayList<PrescriptionCountBean>();
		}

		adapter = new PrescriptionHistoryListAdapter(this, orderList);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Own history passes the session's person ID; both MPO kinds pass null and two flags that
	 * differ only in the last one, true for pending and false for history.
	 */
	private void getPrescriptionList() {
		GetPrescriptionCountTask task = null;
		if (prescriptionDatatype == MY_PRESCRIPTION_HISTORY) {

			Long personId = UserSessionInfo.getInstance().getPersonId(this);
			task = new GetPrescriptionCountTask(this, this, personId);
		}
		else if(prescriptionDatatype == MPO_PENDING_PRESCRIPTION){
			task = new GetPrescriptionCountTask(this, this, null, true, true);
		}
		else if(prescriptionDatatype == MPO_PRESCRIPTION_HISTORY){
			task = new GetPrescriptionCountTask(this, this, null, true, false);
		}
		if(task != null) {
			task.setCancelableDialog(true);
			task.execute();
		}
		
	}
	
	/**
	 * Mirrors the branching of getPrescriptionList but passes the tapped row's person ID; a null
	 * ID throws while unboxing, is caught below, and no request is sent.
	 */
	private void getPrescriptionDetails(PrescriptionCountBean prescriptionCountBean) {
		selectedPrescriptionCountBean = prescriptionCountBean;
		GetTodaysPrescriptionListTask task = null;
		try {
			if (prescriptionDatatype == MY_PRESCRIPTION_HISTORY) {
				task = new GetTodaysPrescriptionListTask(this, this, prescriptionCountBean.getPersonId().longValue());				
			}
			else if(prescriptionDatatype == MPO_PENDING_PRESCRIPTION){
				task = new GetTodaysPrescriptionListTask(this, this, prescriptionCountBean.getPersonId().longValue(), true);
			}
			else if(prescriptionDatatype == MPO_PRESCRIPTION_HISTORY){
				task = new GetTodaysPrescriptionListTask(this, this, prescriptionCountBean.getPersonId().longValue(), false);
			}
			if(task != null) {
				task.execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showFilterDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_date_chooser, null);

		final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
		dialog.setView(view);
		
		final DatePicker startDatePicker = (DatePicker) view.findViewById(R.id.start_date_picker);
		
		final DatePicker endDatePicker = (DatePicker) view.findViewById(R.id.end_date_picker);

		view.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// DatePicker months are zero-based, hence the +1 when the string is built.
				int day = startDatePicker.getDayOfMonth();
				int month = startDatePicker.getMonth();
				int year = startDatePicker.getYear();

				StringBuilder strDate = new StringBuilder();
				// Pads month and day to two digits: month index 2 and day 5 give "03:05:" followed
				// by the year and ":00:00".
				strDate.append(month + 1 > 9 ? (month + 1) + "" : "0" + (month + 1)).append(":");
				strDate.append(day > 9 ? day + "" : "0" + day).append(":");
				strDate.append(year).append(":");
				strDate.append("00:00");
				Logger.print(strDate.toString());

				day = endDatePicker.getDayOfMonth();
				month = endDatePicker.getMonth();
				year = endDatePicker.getYear();
				
				strDate = new StringBuilder();
				strDate.append(month + 1 > 9 ? (month + 1) + "" : "0" + (month + 1)).append(":");
				strDate.append(day > 9 ? day + "" : "0" + day).append(":");
				strDate.append(year).append(":");
				strDate.append("00:00");
				
				Logger.print(strDate.toString());
				
				// Dismisses the dialog, then reloads the count list with the same type-based
				// arguments as onCreate.
				dialog.dismiss();
				
				getPrescriptionList();
			}
		});
		
		view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}

	@Override
	public void serverResponse(ResponseObject responseObj) {		
		ResponseValidator validator = new ResponseValidator();
		// Any failure the validator flags ends handling here, before the request ID is checked.
		if (isErrorOccurred(validator.validateResponse(responseObj)))
			return;

		if (responseObj.getRequestID() == GetPrescriptionCountTask.GET_PRESCRIPTION_COUNT_REQUEST){
			
			// A false status is dropped without a message; only status code 0 counts as success,
			// and any other code shows the server's message as a warning.
			if (responseObj.getStatus()) {
				GetPrescriptionCountResponse serverResponse = (GetPrescriptionCountResponse) responseObj.getData();
				if (serverResponse.getStatusCode() == 0) {
					makeList(serverResponse.getPrescriptionCountList());
				}
				else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, serverResponse.getStatusMsg(), true);
				}

			}
		
		}
		else if(responseObj.getRequestID() == GetTodaysPrescriptionListTask.TODAYS_PRESCRIPTON_LIST_REQUEST) {
			if (responseObj.getStatus()) {

				GetTodaysPrescriptionListResponse serverResponse = (GetTodaysPrescriptionListResponse) responseObj.getData();
				if (serverResponse.getStatusCode() == 0) {
					startPrescriptionDetailsActivity(serverResponse);
				}
				else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, serverResponse.getStatusMsg(), true);
				}

			}
		}
		
	}
	
	private void startPrescriptionDetailsActivity(GetTodaysPrescriptionListResponse serverResponse) {
		// A null list and an empty list both end in a warning, with no navigation.
		if (serverResponse.getPrescriptionList() == null || serverResponse.getPrescriptionList().size() == 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "No Prescription found.", true);
		}
		else {
			Intent intent = new Intent();
			
			// The list type, the reply and the bean stored by the last row tap all go to
			// GridViewActivity as extras.
			intent.putExtra("PRESCRIPTION_HISTORY_FILTER_TYPE", prescriptionDatatype);
			intent.putExtra("SURVEY_INFO", serverResponse);
			intent.putExtra("PRESCRIPTION_COUNT_BEAN", selectedPrescriptionCountBean);
			
			intent.setClass(this, GridViewActivity.class);
			startActivity(intent);
		}
	}

}
