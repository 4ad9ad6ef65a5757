/*
 * Lists chemist visit (CCR) records for a date range fetched from the server and opens the details
 * of a tapped visit. onCreate requests the last seven days, and the filter dialog replaces the
 * range and requests again. GetChemistVisitListTask and GetChemistVisitDetailsTask both report
 * back to serverResponse, which tells them apart by request ID and then either rebuilds the list
 * or launches the details screen. The tapped visit and the current range are kept in fields, so
 * the details screen gets the tapped row and a RESULT_OK return can reload the same range.
 */
package com.zentadex.chemist;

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
import com.zentadex.requesttask.GetChemistVisitDetailsTask;
import com.zentadex.requesttask.GetChemistVisitListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetChemistVisitDetailsResponse;
import com.zentadex.response.GetChemistVisitListResponse;
import com.zentadex.response.beans.ChemistVisitBeanMobile;
import com.zentadex.response.beans.ChemistVisitDetailsBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChemistCallHistoryListActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {

	/**
	 * Request code for the details screen; onActivityResult reloads the list only when a result
	 * with this code comes back as RESULT_OK.
	 */
	public static final int APPROVED_DONE = 100;

	private ListView list;
	private ChemistCallHistoryListAdapter adapter;

	/**
	 * Set when a row is tapped and read when the details response arrives, then passed to the
	 * details screen together with the fetched details; a later tap before that response replaces
	 * it.
	 */
	private ChemistVisitBeanMobile selectedChemistVisitBean;
	/**
	 * The range last requested, kept so the list can be fetched again after the details screen
	 * returns RESULT_OK.
	 */
	private String selectedStartDate, selectedEndDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("CCR History");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_chemist_history_list_new);

		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Takes the item from the adapter, whose positions follow the filtered rows on
				// screen, not the full list.
				getChemistVisitDetails(adapter.getItem(position));
			}
		});

		// filter the list by what the user types
		EditText searchText = (EditText) findViewById(R.id.editTxt);
		searchText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {

				// The adapter stays null until the first list response arrives, so typing before
				// then filters nothing.
				if (adapter != null) {
					adapter.getFilter().filter(cs.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});


		findViewById(R.id.filter_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showFilterDialog();
					}
				});

		// The end date is today and the start date is seven days earlier; Calendar moves across
		// month and year boundaries as needed.
		Calendar today = Calendar.getInstance();
		selectedEndDate = Constants.SERVER_DATE_FORMAT.format(today.getTime());
		today.add(Calendar.DATE, -7);
		selectedStartDate = Constants.SERVER_DATE_FORMAT.format(today
				.getTime());
		getChemistVisitList(selectedStartDate, selectedEndDate);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * A null list is swapped for an empty one, so an adapter is always set and any earlier rows
	 * are cleared; the new adapter starts with no text filter, even if the search box still holds
	 * text.
	 */
	private void makeList(List<ChemistVisitBeanMobile> chemistVisitList) {
		if (chemistVisitList == null) {
			chemistVisitList = new ArrayList<>();
		}
		adapter = new ChemistCallHistoryListAdapter(this, chemistVisitList);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void getChemistVisitList(String startDate, String endDate) {

		GetChemistVisitListTask getVisitListTask = new GetChemistVisitListTask(
				this, this, startDate, endDate);
		getVisitListTask.execute();

	}

	private void getChemistVisitDetails(ChemistVisitBeanMobile bean) {

		this.selectedChemistVisitBean = bean;
		GetChemistVisitDetailsTask getDetailsTask = new GetChemistVisitDetailsTask(
				this, this, bean.getChemistVisitId());
		getDetailsTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == APPROVED_DONE && resultCode == RESULT_OK) {
			getChemistVisitList(selectedStartDate, selectedEndDate);
		}
	}

	private void showFilterDialog() {
		LayoutInflater li = LayoutInflater.from(this);
		View view = li.inflate(R.layout.dialog_date_chooser, null);

		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(view);

		final DatePicker fromDatePicker = (DatePicker) view
				.findViewById(R.id.start_date_picker);
		final DatePicker toDatePicker = (DatePicker) view
				.findViewById(R.id.end_date_picker);

		view.findViewById(R.id.done_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						int day = fromDatePicker.getDayOfMonth();
						int month = fromDatePicker.getMonth();
						int year = fromDatePicker.getYear();

						// Builds month:day:year:00:00 with a two-digit month and day. DatePicker
						// months start at 0, so month 2 with day 5 becomes "03:05:" followed by
						// the year and ":00:00".
						selectedStartDate = ((month + 1) > 9 ? (month + 1)
								+ "" : "0" + (month + 1))
								+ ":"
								+ (day > 9 ? day + "" : "0" + day)
								+ ":"
								+ year + ":00:00";
						Logger.print(selectedStartDate);

						day = toDatePicker.getDayOfMonth();
						month = toDatePicker.getMonth();
						year = toDatePicker.getYear();
						selectedEndDate = ((month + 1) > 9 ? (month + 1) + ""
								: "0" + (month + 1))
								+ ":"
								+ (day > 9 ? day + "" : "0" + day)
								+ ":"
								+ year + ":00:00";
						Logger.print(selectedEndDate);

						dialog.dismiss();

						getChemistVisitList(selectedStartDate, selectedEndDate);

					}
				});

		view.findViewById(R.id.cancel_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		dialog.show();
	}

	@Override
	public void serverResponse(ResponseObject response) {

		ResponseValidator validator = new ResponseValidator();
		ValidateState returnStatus = validator.validateResponse(response);

		// Stops here when isErrorOccurred treats the validated response as an error.
		if (isErrorOccurred(returnStatus)) {
			return;
		}

		if (response.getRequestID() == GetChemistVisitListTask.GET_CHEMIST_VISIT_LIST_REQUEST) {
			if (response.getStatus()) {
				GetChemistVisitListResponse chemistVisitListResponse = (GetChemistVisitListResponse) response
						.getData();
				// Status code 0 means success; any other code shows the server's status message
				// instead.
				if (chemistVisitListResponse.getStatusCode() == 0) {
					makeList(chemistVisitListResponse.getChemistVisitList());
					// Only a null list shows this warning; an empty list just shows no rows.
					if (chemistVisitListResponse.getChemistVisitList() == null) {
						showAlertMessage(Messages.ALERT_TITLE_WARNING,
								"No data found.", true);
					}

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							chemistVisitListResponse.getStatusMsg(), true);
				}
			}
		} else if (response.getRequestID() == GetChemistVisitDetailsTask.GET_CHEMIST_VISIT_DETAILS_REQUEST) {
			if (response.getStatus()) {

				GetChemistVisitDetailsResponse chemistVisitDetailsListResponse = (GetChemistVisitDetailsResponse) response
						.getData();
				if (chemistVisitDetailsListResponse.getStatusCode() == 0) {
					startChemistVisitDetailsActivity(chemistVisitDetailsListResponse
							.getChemistVisitDetails());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							chemistVisitDetailsListResponse.getStatusMsg(),
							true);
				}
			}
		}
	}

	private void startChemistVisitDetailsActivity(ChemistVisitDetailsBean bean) {

		Intent intent = new Intent();
		intent.putExtra("CCR_DETAILS", bean);
		intent.putExtra("CHEMIST_VISIT_BEAN", this.selectedChemistVisitBean);
		intent.setClass(this, ChemistVisitDetailsActivity.class);

		ChemistCallHistoryListActivity.this.startActivityForResult(intent,
				APPROVED_DONE);
	}
}
