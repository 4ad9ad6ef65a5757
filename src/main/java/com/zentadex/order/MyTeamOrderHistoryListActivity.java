/*
 * Lists a team's orders for a date range and opens a chosen order's details. onCreate wires the
 * list, search box and filter button, then requests the last seven days. Each date choice, or a
 * RESULT_OK return from the details screen, repeats the list request with the stored range. The
 * list and details requests finish asynchronously in serverResponse, which either rebuilds the
 * adapter or starts OrderDetailsActivity. The getUnverifiedOrderList flag picks both the list task
 * and an extra passed to the details screen.
 */
package com.zentadex.order;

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
import com.zentadex.requesttask.GetOrderDetailsTask;
import com.zentadex.requesttask.GetTeamOrderListTask;
import com.zentadex.requesttask.GetUnverifiedOrderListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetOrderDetailsResponse;
import com.zentadex.response.GetOrderListResponse;
import com.zentadex.response.GetTeamOrderListResponse;
import com.zentadex.response.beans.OrderBean;
import com.zentadex.response.beans.OrderSummaryBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyTeamOrderHistoryListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	/**
	 * Chooses between GetUnverifiedOrderListTask and GetTeamOrderListTask in getOrderList, and
	 * adds a marker extra in startOrderDetailsActivity when true.
	 */
	Boolean getUnverifiedOrderList = false;
	
	/**
	 * Request code for OrderDetailsActivity; onActivityResult reloads the list only for this code
	 * combined with RESULT_OK.
	 */
	public static final int APPROVED_DONE = 100;
	
	private ListView list;
	/**
	 * Last requested range, kept so a return from the details screen can repeat the same query.
	 */
	private String selectedStartDate, selectedEndDate;
	private GetOrderListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_my_team_order_history_list);

		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter is always set here, because a row can only exist after makeList has
				// run.
				getOrderDetails(adapter.getItem(position).getOrderId());
			}
		});

		EditText editText = (EditText) findViewById(R.id.editTxt);
		editText.addTextChangedListener (new TextWatcher() {
			public void afterTextChanged(Editable s) {}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The adapter is null until the first list response arrives, so typing before then
				// filters nothing.
				if (adapter != null) {
					adapter.getFilter().filter(s.toString());
				}
			}
		});

		findViewById(R.id.order_filter_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFilterDialog();
			}
		});

		// Default range: the last seven days
		Calendar mycal = Calendar.getInstance();
		// The end date is formatted before the calendar is moved back, then the start is taken
		// seven days earlier; Calendar.add rolls across month and year boundaries.
		selectedEndDate = Constants.SERVER_DATE_FORMAT.format(mycal.getTime());
		mycal.add(Calendar.DAY_OF_MONTH, -7);
		selectedStartDate = Constants.SERVER_DATE_FORMAT.format(mycal.getTime());
		getOrderList(selectedStartDate, selectedEndDate);
	}


	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}


	private void makeList(List<OrderSummaryBean> orderList) {
		// A null list becomes an empty one so the adapter and its filter always have data to work
		// on.
		if (orderList == null) {
			orderList = new ArrayList<OrderSummaryBean>();
		}

		// Each response replaces the adapter, so clicks and text filtering act on the newest
		// result.
		adapter = new GetOrderListAdapter(this, orderList);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	
	private void getOrderList(String startTime, String endTime) {
		if (getUnverifiedOrderList) {
			GetUnverifiedOrderListTask getProfileTask = new GetUnverifiedOrderListTask(this, this, startTime, endTime);
			getProfileTask.execute();
		}else{
			GetTeamOrderListTask getProfileTask = new GetTeamOrderListTask(this, this, startTime, endTime,false);
			getProfileTask.execute();
		}
	}


	private void getOrderDetails(long orderID) {
		GetOrderDetailsTask getOrderDetailsTask = new GetOrderDetailsTask(this, this, orderID);
		getOrderDetailsTask.execute();
	}

	
	
	private void showFilterDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_date_chooser, null);

		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(view);

		final DatePicker startDatePicker = (DatePicker) view.findViewById(R.id.start_date_picker);
		final DatePicker endDatePicker = (DatePicker) view.findViewById(R.id.end_date_picker);

		view.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dates are sent as MM:dd:yyyy:00:00
				int day = startDatePicker.getDayOfMonth();
				int month = startDatePicker.getMonth();
				int year = startDatePicker.getYear();
				// DatePicker months are zero-based, so a picked March gives 2, becoming "03"; day
				// 5 becomes "05", producing "03:05:<year>:00:00".
				selectedStartDate = new StringBuilder().append(month + 1 > 9 ? month + 1 + "" : "0" + (month + 1)).append(":")
						.append(day > 9 ? day + "" : "0" + day).append(":").append(year).append(":00:00").toString();
				Logger.print(selectedStartDate);

				day = endDatePicker.getDayOfMonth();
				month = endDatePicker.getMonth();
				year = endDatePicker.getYear();
				selectedEndDate = new StringBuilder().append(month + 1 > 9 ? month + 1 + "" : "0" + (month + 1)).append(":")
						.append(day > 9 ? day + "" : "0" + day).append(":").append(year).append(":00:00").toString();
				Logger.print(selectedEndDate);

				dialog.dismiss();

				// The dialog is dismissed first, then the list is reloaded with the new range.
				getOrderList(selectedStartDate, selectedEndDate);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == APPROVED_DONE && resultCode == RESULT_OK) {
			getOrderList(selectedStartDate, selectedEndDate);
		}
	}


	@Override
	public void serverResponse(ResponseObject responseObject) {
		ResponseValidator responseValidator = new ResponseValidator();

		// Any failure the validator reports ends handling here, before the data is cast.
		if (isErrorOccurred(responseValidator.validateResponse(responseObject))) {
			return;
		}

		// The team list is parsed only when the transport status is true; a status code of 0 means
		// success, and anything else shows the server's message.
		if (responseObject.getRequestID() == GetTeamOrderListTask.GET_TEAM_ORDER_LIST_REQUEST && responseObject.getStatus()) {
			GetTeamOrderListResponse response = (GetTeamOrderListResponse) responseObject.getData();

			if (response.getStatusCode() == 0) {
				makeList(response.getOrderList());
				if(response.getOrderList() == null || response.getOrderList().size() == 0) {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
				}
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
			}
		}


		// A separate if, not an else, so each response is also checked against the unverified list
		// and details IDs.
		if (responseObject.getRequestID() == GetUnverifiedOrderListTask.GET_ORDER_LIST_REQUEST) {
			if (responseObject.getStatus()) {
				GetOrderListResponse response = (GetOrderListResponse) responseObject.getData();
				
				if (response.getStatusCode() == 0) {
					makeList(response.getOrderList());
					if(response.getOrderList() == null || response.getOrderList().size() == 0) {
						showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
					}
				}else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				}
			}
		}else if (responseObject.getRequestID() == GetOrderDetailsTask.GET_ORDER_DETAILS_REQUEST) {
			if (responseObject.getStatus()) {
				GetOrderDetailsResponse response = (GetOrderDetailsResponse) responseObject.getData();
				
				if (response.getStatusCode() == 0) {
					startOrderDetailsActivity(response.getOrder());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				}
			}
		}
	}


	private void startOrderDetailsActivity(OrderBean order) {
		Intent i = new Intent();
		if (getUnverifiedOrderList) {
			i.putExtra("getUnverifiedOrderList", "getUnverifiedOrderList");
		}
		i.putExtra("ORDER_DETAILS_INFO", order);
		i.putExtra("FF_ORDER_DETAILS", true);
		i.putExtra("IS_TEAM_ORDER", true);
		i.setClass(this, OrderDetailsActivity.class);
		// Started for a result so a RESULT_OK return triggers a reload through onActivityResult.
		startActivityForResult(i, APPROVED_DONE);
	}
}
