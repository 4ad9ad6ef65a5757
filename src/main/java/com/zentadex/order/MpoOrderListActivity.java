/*
 * Shows the user's orders for a date range in a searchable list, opens one order's details, and
 * approves or cancels checked orders in bulk. Three request tasks report back through
 * serverResponse, which tells them apart by request ID. The order list response rebuilds the
 * adapter, the details response opens OrderDetailsActivity, and the approve/cancel response drops
 * the processed orders from the local list. The activity's orderList is handed to each new
 * adapter, so check marks set through the adapter land on the same beans that
 * getSelectedOrderIdList reads. A bulk action runs in a fixed order: the button click captures the
 * checked ids, a confirmation dialog asks, then the task sends them.
 */
package com.zentadex.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.ApproveDisapproveOrderTask;
import com.zentadex.requesttask.GetOrderDetailsTask;
import com.zentadex.requesttask.GetOrderListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.GetOrderDetailsResponse;
import com.zentadex.response.GetOrderListResponse;
import com.zentadex.response.beans.OrderBean;
import com.zentadex.response.beans.OrderSummaryBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MpoOrderListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Same list object each new adapter keeps as its unfiltered source. makeList turns a null list
	 * into an empty one, and the approve response removes processed entries from it in place.
	 */
	private List<OrderSummaryBean> orderList;
	private ListView list;
	private MpoOrderListAdapter adapter;
	private OrderItemSelectedListener orderSelectListener;
	/**
	 * Current range, in the format of whichever path set it last: SERVER_DATE_FORMAT on start, or
	 * the dialog's hand-built string after a filter. It is reused whenever the list is refreshed.
	 */
	private String selectedStartDate;
	private String selectedEndDate;
	/**
	 * Ids captured when a bulk button is clicked; the dialog sends them and the approve response
	 * removes them from orderList. Set to null when the dialog is declined.
	 */
	private List<Long> processedMpoOrderIdList;
	/**
	 * True for the approve button and false for cancel; it chooses the dialog text and the flag
	 * sent to the task.
	 */
	private boolean isApproveOperation = false;
	private boolean isApproveAll = false;
	/**
	 * Request code for the details screen; a RESULT_OK under this code reloads the list.
	 */
	public static final int APPROVED_DONE=100;

	public MpoOrderListActivity() {
		super();
		// Created before any view exists, but it reads adapter and finds the buttons only when a
		// check box changes, which can only happen once a list is shown.
		orderSelectListener = new OrderItemSelectedListener() {

			@Override
			public void orderItemSelected(int position, boolean isSelected) {
				// The position is within the adapter's filtered list, so getItem picks the right
				// bean even during a search; the flag lives on that bean, which orderList also
				// holds.
				adapter.getItem(position).setSelected(isSelected);
			
				// Counts checks across the whole orderList, so orders hidden by the search still
				// keep the bulk buttons enabled.
				if (getSelectedOrderIdList().size() > 0) {
					findViewById(R.id.approve_selected_button).setEnabled(true);
					findViewById(R.id.cancel_selected_button).setEnabled(true);
				} else {
					findViewById(R.id.approve_selected_button).setEnabled(false);
					findViewById(R.id.cancel_selected_button).setEnabled(false);
				}

			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("My MPO Order List");
		// A failure here is only printed, so the screen still gets its layout and list.
		try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

		setContentView(R.layout.activity_mpo_order_list_new);

		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Details are first requested from the server; the details screen starts only when
				// that response arrives.
				getOrderDetails(adapter.getItem(position).getOrderId());
			}
		});


		EditText filterEditText = ((EditText) findViewById(R.id.editTxt));
		filterEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The adapter only exists after the first order list response, so text typed
				// before then is applied when the list is built.
				if (adapter != null) {
					adapter.getFilter().filter(s.toString());
				}
			}
		});

		findViewById(R.id.order_filter_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

                showFilterDialog();
			}
		});
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				finish();
			}
		});
		View.OnClickListener bulkListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both bulk buttons share this listener; the clicked view's id decides between
				// approve and cancel.
				isApproveOperation = view.getId() == R.id.approve_selected_button;
				// Snapshot taken now, so checks changed while the dialog is open are not sent.
				processedMpoOrderIdList = getSelectedOrderIdList();
				showConfirmationDialog();
			}
		};
		findViewById(R.id.approve_selected_button).setOnClickListener(bulkListener);
		findViewById(R.id.cancel_selected_button).setOnClickListener(bulkListener);

		// Default range is the last seven days: the end is now and the start is now minus seven
		// days, both formatted with SERVER_DATE_FORMAT.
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
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads with the range in use when the details screen reports RESULT_OK; other results
		// are ignored.
		if(requestCode==APPROVED_DONE && resultCode==RESULT_OK){
			getOrderList(selectedStartDate, selectedEndDate);
		}
	}

	/**
	 * A new adapter is built on every call, and the current search text is applied to it again.
	 * A null list becomes an empty one so the adapter can count it.
	 */
	private void makeList() {
		 if(orderList == null)
		 orderList = new ArrayList<>();
        adapter = new MpoOrderListAdapter(this, orderList,
				orderSelectListener);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// An empty box is skipped, because the new adapter already shows every order.
		CharSequence filterText = ((EditText) findViewById(R.id.editTxt)).getText();
		if (filterText.length() > 0)
			adapter.getFilter().filter(filterText.toString());
	}

	private void getOrderList(String fromDate, String toDate) {
		// The task is given this activity as its listener, so the answer arrives in serverResponse
		// under GET_ORDER_LIST_REQUEST.
		GetOrderListTask task = new GetOrderListTask(this, this, fromDate, toDate, null, true);
		task.execute();
	}

	private void getOrderDetails(long orderId) {
		GetOrderDetailsTask task = new GetOrderDetailsTask(this, this, orderId);
		task.execute();
	}

	private void showFilterDialog() {

		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.dialog_date_chooser, null);
		final AlertDialog dateDialog = new AlertDialog.Builder(this).create();
		dateDialog.setView(dialogView);
		
		final DatePicker startDatePicker = (DatePicker) dialogView.findViewById(R.id.start_date_picker);
		final DatePicker endDatePicker = (DatePicker) dialogView.findViewById(R.id.end_date_picker);
		
		dialogView.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Builds MM:dd:yyyy:00:00 by hand. getMonth is zero-based, so one is added, and
				// single digits get a leading zero; month index 2, day 7 and year Y give
				// 03:07:Y:00:00.
				int startDate = startDatePicker.getDayOfMonth();
				int startMonth = startDatePicker.getMonth();
				int startYear = startDatePicker.getYear();

				selectedStartDate = (startMonth + 1 > 9 ? "" + (startMonth + 1) : "0" + (startMonth + 1)) + ":"
						+ (startDate > 9 ? "" + startDate : "0" + startDate) + ":" + startYear + ":00:00";
				Logger.print(selectedStartDate);

				int endDate = endDatePicker.getDayOfMonth();
				int endMonth = endDatePicker.getMonth();
				int endYear = endDatePicker.getYear();

				selectedEndDate = (endMonth + 1 > 9 ? "" + (endMonth + 1) : "0" + (endMonth + 1)) + ":"
						+ (endDate > 9 ? "" + endDate : "0" + endDate) + ":" + endYear + ":00:00";

				Logger.print(selectedEndDate);


				dateDialog.dismiss();

				// The range is stored before the request, so a later reload from onActivityResult
				// reuses it.
				getOrderList(selectedStartDate, selectedEndDate);
			}
		});
		dialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Cancel keeps the previous range and sends no request.
				dateDialog.dismiss();

			}
		});
		dateDialog.show();
	}


	
	@Override
	public void serverResponse(ResponseObject response) {

		// Validation runs first for every request type; when isErrorOccurred returns true,
		// handling stops here.
		ResponseValidator responseValidator = new ResponseValidator();
		ValidateState errorCode = responseValidator.validateResponse(response);

		if (isErrorOccurred(errorCode)) {
			return;
		}

		// The request ID tells which task answered, and each branch casts getData to that task's
		// response type. A false status passes through every branch without a message.
		if (response.getRequestID() == GetOrderListTask.GET_ORDER_LIST_REQUEST) {

			if (response.getStatus()) {
				GetOrderListResponse responseData = (GetOrderListResponse) response.getData();
				// Status code 0 leads to the list; any other code shows the server's message
				// instead.
				if (responseData.getStatusCode() == 0) {
					orderList = responseData.getOrderList();
					makeList();
					// makeList has already replaced a null list with an empty one, so this check
					// never meets null.
					if(orderList.isEmpty()){

						showAlertMessage(Messages.ALERT_TITLE_WARNING,"No data found.", true);
					}
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, responseData.getStatusMsg(), true);
				}
			}

		}else if (response.getRequestID() == GetOrderDetailsTask.GET_ORDER_DETAILS_REQUEST) {

			if (response.getStatus()) {
				GetOrderDetailsResponse responseData = (GetOrderDetailsResponse) response.getData();
				if (responseData.getStatusCode() == 0) {
					startOrderDetailsActivity(responseData.getOrder());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, responseData.getStatusMsg(), true);
				}
			}

		}else if (response.getRequestID() == ApproveDisapproveOrderTask.APPROVE_ORDER_REQUEST) {
			if (response.getStatus()) {
			  Log.e("","APPROVE_ORDER_REQUEST is success");
				BaseResponse responseData = (BaseResponse) response.getData();
				if (responseData.getStatusCode() == 0) {
						// For each processed id, removes the first order with that id from
						// orderList; the break ends the scan right after the removal, so shifted
						// indices are never walked. With orders 5, 8 and 9 and ids 8 and 9, only 5
						// remains.
						for(Long orderId:processedMpoOrderIdList){
							for(int i=0; orderList.size()>0 && i<orderList.size();i++){
								if(orderList.get(i).getOrderId().equals(orderId)){
									orderList.remove(i);  //removing the order as it is already processed
									break;
								}
							}
						}
					
					makeList(); //Populating the list with updated data
					// Buttons follow the checks that remain; in that example, if order 5 was
					// unchecked, both buttons turn off.
					boolean hasSelection = getSelectedOrderIdList().size() > 0;
					findViewById(R.id.approve_selected_button).setEnabled(hasSelection);
					findViewById(R.id.cancel_selected_button).setEnabled(hasSelection);

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, responseData.getStatusMsg(), true);
				}
			}
		}

	}

	/**
	 * Delegate to {@link OrderDetailsActivity}
	 */
	private void startOrderDetailsActivity(OrderBean order) {
		// Started for result under APPROVED_DONE, so a RESULT_OK from the details screen reloads
		// this list.
		Intent intent = new Intent();
		intent.putExtra("ORDER_DETAILS_INFO", order);
		intent.putExtra("FF_ORDER_DETAILS", true);
		intent.putExtra("IS_TEAM_ORDER", false);
		intent.setClass(this, OrderDetailsActivity.class);
		startActivityForResult(intent, APPROVED_DONE);
	}
	
	private void showConfirmationDialog() {

		AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
		confirmDialog.setTitle("Confirm");

		// The text follows isApproveOperation as set by the button that opened this dialog.
		if (isApproveOperation) {
			if (isApproveAll) {
				confirmDialog.setMessage("Are you sure to approve all the Order?");
			} else {
				confirmDialog.setMessage("Are you sure to approve the selected Order?");
			}
		} else {
			confirmDialog.setMessage("Are you sure to cancel the selected Order?");
		}
		
		confirmDialog.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();

						// Approve and cancel go through the same task; only the boolean differs.
						if (isApproveOperation) {
							processMpoOrderList(processedMpoOrderIdList, true);
						} else {
							processMpoOrderList(processedMpoOrderIdList, false);
						}
					}
				});
		confirmDialog.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						// Declining clears the captured ids, but the check marks on the orders
						// stay.
						processedMpoOrderIdList = null;
					}
				});

		confirmDialog.create().show();
	}
	
	/**
	 * Reads the full orderList, not the adapter's filtered view, so checked orders hidden by the
	 * search are included. A new list is returned on each call.
	 */
	private List<Long> getSelectedOrderIdList() {
		List<Long> orderIdList = new ArrayList<Long>();

		for (OrderSummaryBean order : orderList) {
			if (order.isSelected()) {
				orderIdList.add(order.getOrderId());
			}
		}
		return orderIdList;
	}
	
	/**
	 * Collects every order id in orderList, in list order, whether checked or not.
	 */
	private List<Long> getAllOrderIdList() {
		List<Long> orderIdList = new ArrayList<Long>();

		for (OrderSummaryBean order : orderList) {
			orderIdList.add(order.getOrderId());
		}
		return orderIdList;
	}

	private void processMpoOrderList(List<Long> processedMpoOrderIdList,Boolean isApprove) {
		// Sends the ids with the approve flag; a success answered under APPROVE_ORDER_REQUEST
		// removes those ids from the list.
		ApproveDisapproveOrderTask task = new ApproveDisapproveOrderTask(this, MpoOrderListActivity.this,
				processedMpoOrderIdList, isApprove);

		task.execute();
		
	}

}
