/*
 * Lists doctor visits fetched from the server for a date range, filters them by doctor name as the
 * user types, and opens a details screen for the tapped visit. Both server calls are asynchronous
 * tasks that report back to serverResponse, which tells them apart by request ID. The list reply
 * rebuilds the adapter through makeList. The details reply starts DoctorVisitDetailsActivity with
 * the visit saved in selectedDoctorVisitBean. The start and end dates are kept in fields, so the
 * same range can be requested again when the details screen returns RESULT_OK.
 */
package com.zentadex.doctors;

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

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetDoctorVisitDetailsTask;
import com.zentadex.requesttask.GetDoctorVisitListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorVisitDetailsResponse;
import com.zentadex.response.GetDoctorVisitListResponse;
import com.zentadex.response.beans.DoctorVisitBeanMobile;
import com.zentadex.response.beans.DoctorVisitDetailsBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DoctorCallHistoryListActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {
	private ListView list;
	private DoctorCallHistoryListAdapter adapter;
	/**
	 * Holds the range as sent to the server, set first from the default window and then replaced
	 * by the filter dialog.
	 */
	private String selectedEndDate;
	private String selectedStartDate;
	/**
	 * The tapped visit is remembered here so it can be passed along once the details reply
	 * arrives.
	 */
	private DoctorVisitBeanMobile selectedDoctorVisitBean;
	/**
	 * This is the request code for the details screen; onActivityResult checks it to decide when
	 * to reload the list.
	 */
	public static final int APPROVED_DONE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("DCR History");
		
		try{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}catch (Exception ignore) {
			ignore.printStackTrace();
		}
		
		setContentView(R.layout.activity_doctor_history_list_new);

		list = (ListView) findViewById(R.id.list);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The item comes from the adapter's current, possibly filtered, list, so the
				// position matches the row on screen.
				getDoctorVisitDetails(adapter.getItem(position));
			}
		});
		EditText editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The adapter stays null until the first list reply arrives, so typing before then
				// filters nothing.
				if (adapter != null)
					adapter.getFilter().filter(s.toString());

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		View filterButton = findViewById(R.id.filter_button);
		filterButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showFilterDialog();
			}
		});

		// default range: the last seven days
		Calendar cal = Calendar.getInstance();
		// The end date is taken before the calendar is moved back, so the range runs from seven
		// days ago up to now.
		selectedEndDate = Constants.SERVER_DATE_FORMAT.format(cal.getTime());
		cal.add(Calendar.DAY_OF_MONTH, -7);
		selectedStartDate = Constants.SERVER_DATE_FORMAT.format(cal.getTime());
		getDoctorVisitList(selectedStartDate, selectedEndDate);

	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	private void makeList(List<DoctorVisitBeanMobile> appointmentList) {
		// A null list becomes an empty one so the adapter never holds null; serverResponse still
		// shows the "No data found." alert for that case.
		if (appointmentList == null) {
			appointmentList = new ArrayList<DoctorVisitBeanMobile>();
		}

		// A new adapter is built on each reply, and search text typed earlier is not reapplied to
		// it.
		adapter = new DoctorCallHistoryListAdapter(
				DoctorCallHistoryListActivity.this, appointmentList);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void getDoctorVisitList(String startDate, String endDate) {
		GetDoctorVisitListTask task = new GetDoctorVisitListTask(this, this,
				startDate, endDate);
		task.execute();
	}

	private void getDoctorVisitDetails(DoctorVisitBeanMobile doctorVisitBean) {
		selectedDoctorVisitBean = doctorVisitBean;
		GetDoctorVisitDetailsTask task = new GetDoctorVisitDetailsTask(this,
				this, doctorVisitBean.getDoctorVisitId());
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a RESULT_OK from the details screen reloads the list, using the range last
		// requested.
		if (requestCode == APPROVED_DONE) {
			if (resultCode == RESULT_OK) {
				getDoctorVisitList(selectedStartDate, selectedEndDate);
			}
		}
	}

	private void showFilterDialog() {
		LayoutInflater inflator = LayoutInflater.from(this);
		View view = inflator.inflate(R.layout.dialog_date_chooser, null);
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setView(view);
		final DatePicker startDatePicker = (DatePicker) view
				.findViewById(R.id.start_date_picker);
		final DatePicker endDatePicker = (DatePicker) view
				.findViewById(R.id.end_date_picker);
		view.findViewById(R.id.done_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// dates are sent as MM:dd:yyyy:00:00
						int day = startDatePicker.getDayOfMonth();
						// DatePicker months are zero-based, hence month + 1, and each part is
						// padded to two digits. For example, month index 8 and day 5 give "09:05:"
						// followed by the year and ":00:00".
						int month = startDatePicker.getMonth();
						int year = startDatePicker.getYear();

						selectedStartDate = "" + (month + 1 > 9 ? "" + (month + 1) : "0" + (month + 1)) + ":"
								+ (day > 9 ? "" + day : "0" + day) + ":" + year
								+ ":" + "00:00";
						Logger.print(selectedStartDate);

						day = endDatePicker.getDayOfMonth();
						month = endDatePicker.getMonth();
						year = endDatePicker.getYear();

						selectedEndDate = "" + (month + 1 > 9 ? "" + (month + 1) : "0" + (month + 1)) + ":"
								+ (day > 9 ? "" + day : "0" + day) + ":" + year
								+ ":" + "00:00";
						Logger.print(selectedEndDate);
						alertDialog.dismiss();
						// The chosen range stays in the fields, so later reloads reuse it.
						getDoctorVisitList(selectedStartDate, selectedEndDate);
					}
				});
		view.findViewById(R.id.cancel_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});
		alertDialog.show();
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		ResponseValidator responseValidator = new ResponseValidator();
		ValidateState validator = responseValidator.validateResponse(responseObject);
		// The method returns early when the base class's isErrorOccurred judges the validation
		// state an error; only other responses reach the request-ID branches.
		if (isErrorOccurred(validator)) {
			return;
		}
		if (responseObject.getRequestID() == GetDoctorVisitListTask.GET_DOCTOR_VISIT_LIST_REQUEST) {
			if (responseObject.getStatus()) {
				GetDoctorVisitListResponse doctorVisitListResponse = (GetDoctorVisitListResponse) responseObject
						.getData();
				// Status code 0 means success; any other code shows the server's status message
				// and leaves the list unchanged.
				if (doctorVisitListResponse.getStatusCode() == 0) {
					makeList(doctorVisitListResponse.getDoctorVisitList());
					// An empty but non-null list gives an empty screen with no alert.
					if (doctorVisitListResponse.getDoctorVisitList() == null) {
						showAlertMessage(Messages.ALERT_TITLE_WARNING,
								"No data found.", true);
					}
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							doctorVisitListResponse.getStatusMsg(), true);
				}
			}

		} else if (responseObject.getRequestID() == GetDoctorVisitDetailsTask.GET_DOC_VISIT_DETAILS_REQUEST) {
			if (responseObject.getStatus()) {
				GetDoctorVisitDetailsResponse doctorVisitDetailsResponse = (GetDoctorVisitDetailsResponse) responseObject
						.getData();
				if (doctorVisitDetailsResponse.getStatusCode() == 0) {
					startDoctorVisitDetailsActivity(doctorVisitDetailsResponse
							.getDoctorVisitDetails());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							doctorVisitDetailsResponse.getStatusMsg(), true);
				}
			}
		}
	}

	private void startDoctorVisitDetailsActivity(
			DoctorVisitDetailsBean doctorVisitDetailsBean) {
		Intent intent = new Intent();
		// The fetched details and the tapped list entry travel together. The screen is started for
		// a result so that RESULT_OK triggers the reload in onActivityResult.
		intent.putExtra("APPOINTMENT_DETAILS", doctorVisitDetailsBean);
		intent.putExtra("DOCTOR_VISIT_BEAN", selectedDoctorVisitBean);
		intent.setClass(this, DoctorVisitDetailsActivity.class);
		startActivityForResult(intent, APPROVED_DONE);
	}
}
