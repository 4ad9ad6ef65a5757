/*
 * Lists orders fetched from the server for a date range, either all orders or only unverified ones
 * depending on an intent extra read once in onCreate. The initial range is the last seven days,
 * and the filter dialog can replace it. Each request runs as a task that reports back through
 * serverResponse, which either rebuilds the list adapter or opens the details screen for the
 * tapped order. When the details screen returns RESULT_OK, the list is requested again with the
 * last range used.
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
import com.zentadex.requesttask.GetOrderListTask;
import com.zentadex.requesttask.GetUnverifiedOrderListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetOrderDetailsResponse;
import com.zentadex.response.GetOrderListResponse;
import com.zentadex.response.beans.OrderBean;
import com.zentadex.response.beans.OrderSummaryBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderHistoryListActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {

	private ListView list;

	private GetOrderListAdapter adapter;

	/**
	 * Request code for the details screen, matched in onActivityResult to trigger a reload.
	 */
	public static final int APPROVED_DONE = 100;

	/**
	 * Holds the range of the most recent request so that a reload after the details screen repeats
	 * the same query.
	 */
	private String selectedStartDate;
	private String selectedEndDate;
	
	/**
	 * Chooses between the unverified-order task and the regular order-list task, and is forwarded
	 * to the details screen.
	 */
	Boolean getUnverifiedOrderList = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try
		{
			// When the extra is absent, getStringExtra returns null and the call throws; the catch
			// leaves the flag false, so a plain launch shows all orders.
			getUnverifiedOrderList = getIntent().getStringExtra("getUnverifiedOrderList").equalsIgnoreCase("getUnverifiedOrderList");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_order_history_list_new);
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows exist only after makeList has set an adapter, so adapter is non-null here
				// and the position indexes the adapter's current, possibly filtered, items.
				getOrderDetails(adapter.getItem(position).getOrderId());
			}
		});

		((EditText) findViewById(R.id.editTxt))
				.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// The adapter is null until the first list response arrives, so typing
						// before then does nothing.
						if (adapter != null)
							adapter.getFilter().filter(s.toString());
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
					}
				});

		findViewById(R.id.order_filter_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showFilterDialog();
					}
				});

		// The end date is now, and the start date is the same time moved back seven days;
		// Calendar.add carries the change across month and year boundaries.
		Calendar cal = Calendar.getInstance();
		selectedEndDate = Constants.SERVER_DATE_FORMAT.format(cal.getTime());
		cal.add(Calendar.DATE, -7);
		selectedStartDate = Constants.SERVER_DATE_FORMAT.format(cal.getTime());
		getOrderList(selectedStartDate, selectedEndDate);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * A new adapter is built on every list response, and a null list becomes an empty one so the
	 * view shows no rows instead of failing.
	 */
	private void makeList(List<OrderSummaryBean> list) {
		if (list == null)
			list = new ArrayList<OrderSummaryBean>();
		adapter = new GetOrderListAdapter(OrderHistoryListActivity.this, list);
		this.list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void getOrderList(String startDate, String endDate) {
		if(getUnverifiedOrderList)
		{
			// Both tasks receive this activity as the response listener, so their results come
			// back through serverResponse.
			new GetUnverifiedOrderListTask(this, this, startDate, endDate).execute();
		}
		else
		{
			new GetOrderListTask(this, this, startDate, endDate, false).execute();
		}
		
	}

	private void getOrderDetails(long orderId) {
		new GetOrderDetailsTask(this, this, orderId).execute();
	}

	private void showFilterDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_date_chooser, null);
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(view);
		final DatePicker startDatePicker = (DatePicker) view
				.findViewById(R.id.start_date_picker);
		final DatePicker endDatePicker = (DatePicker) view
				.findViewById(R.id.end_date_picker);
		view.findViewById(R.id.done_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Builds an "MM:dd:yyyy:00:00" string with zero padding; for example,
						// month index 2, day 9 and year Y give "03:09:Y:00:00".
						int day = startDatePicker.getDayOfMonth();
						int month = startDatePicker.getMonth();
						int year = startDatePicker.getYear();

						selectedStartDate = new StringBuilder()
						// Month is 0 based so add 1
								.append(month + 1 > 9 ? month + 1 + "" : "0"
										+ (month + 1))
								.append(":")
								.append(day > 9 ? day + "" : "0" + day)
								.append(":").append(year).append(":00:00")
								.toString();
						Logger.print(selectedStartDate);

						int eDay = endDatePicker.getDayOfMonth();
						int eMonth = endDatePicker.getMonth();
						int eYear = endDatePicker.getYear();

						selectedEndDate = new StringBuilder()
						// Month is 0 based so add 1
								.append(eMonth + 1 > 9 ? eMonth + 1 + "" : "0"
										+ (eMonth + 1))
								.append(":")
								.append(eDay > 9 ? eDay + "" : "0" + eDay)
								.append(":").append(eYear).append(":00:00")
								.toString();
						Logger.print(selectedEndDate);

						// The dialog closes before the request starts, and the new range stays in
						// the fields for later reloads.
						dialog.dismiss();
						getOrderList(selectedStartDate, selectedEndDate);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == APPROVED_DONE && resultCode == RESULT_OK) {
			// The range reused here is either the seven-day default or the last range chosen in
			// the dialog.
			getOrderList(selectedStartDate, selectedEndDate);
		}
	}

	@Override
	public void serverResponse(ResponseObject result) {
		// Any response that fails validation stops here, and isErrorOccurred decides what the user
		// sees.
		ResponseValidator validator = new ResponseValidator();

		if (isErrorOccurred(validator.validateResponse(result))) {
			return;
		}

		// A status code of 0 counts as success; any other code shows the server's status message
		// instead.
		if (result.getRequestID() == GetOrderListTask.GET_ORDER_LIST_REQUEST
				&& result.getStatus()) {
			GetOrderListResponse orderListResponse = (GetOrderListResponse) result
					.getData();
			if (orderListResponse.getStatusCode() == 0) {
				// The list is rebuilt before the empty-data warning, so the screen is cleared even
				// when no orders come back.
				makeList(orderListResponse.getOrderList());
				if (orderListResponse.getOrderList() == null
						|| orderListResponse.getOrderList().size() == 0) {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							"No data found.", true);
				}
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING,
						orderListResponse.getStatusMsg(), true);
			}
		}
		
		if (result.getRequestID() == GetUnverifiedOrderListTask.GET_ORDER_LIST_REQUEST) {
			if (result.getStatus()) {
					GetOrderListResponse orderListResponse = (GetOrderListResponse) result
							.getData();
					if (orderListResponse.getStatusCode() == 0) {
						makeList(orderListResponse.getOrderList());
						if (orderListResponse.getOrderList() == null
								|| orderListResponse.getOrderList().size() == 0) {
							showAlertMessage(Messages.ALERT_TITLE_WARNING,
									"No data found.", true);
						}
					} else {
						showAlertMessage(Messages.ALERT_TITLE_WARNING,
								orderListResponse.getStatusMsg(), true);
					}
				
			} 
		}
		
		else if (result.getRequestID() == GetOrderDetailsTask.GET_ORDER_DETAILS_REQUEST
				&& result.getStatus()) {
			GetOrderDetailsResponse orderDetailsResponse = (GetOrderDetailsResponse) result
					.getData();
			if (orderDetailsResponse.getStatusCode() == 0) {
				// Opening the details screen is the only action here; the order bean comes from
				// the server response, not from the list row.
				startOrderDetailsActivity(orderDetailsResponse.getOrder());
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING,
						orderDetailsResponse.getStatusMsg(), true);
			}
		}
	}

	private void startOrderDetailsActivity(OrderBean orderBean) {
		Intent intent = new Intent();
		// The mode extra is passed on so the details screen knows the order came from the
		// unverified list.
		if(getUnverifiedOrderList)
			intent.putExtra("getUnverifiedOrderList", "getUnverifiedOrderList");
		intent.putExtra("ORDER_DETAILS_INFO", orderBean);
		intent.putExtra("FF_ORDER_DETAILS", true);
		intent.setClass(OrderHistoryListActivity.this, OrderDetailsActivity.class);
		// It is started for a result with APPROVED_DONE so that a RESULT_OK return reloads this
		// list.
		this.startActivityForResult(intent, APPROVED_DONE);
	}
}
