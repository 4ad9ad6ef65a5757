/*
 * Shows a team's orders for a date range and lets the user open, approve or cancel them. onCreate
 * loads the last seven days through GetTeamOrderListTask, and every server reply comes back to
 * serverResponse. serverResponse tells the three request kinds apart by request ID and either
 * rebuilds the list through makeList, opens OrderDetailsActivity, or removes processed orders.
 * Approval and cancellation share one confirmation dialog: the button handler sets
 * isApproveOperation and isApproveAll and stores the order IDs in processedMpoOrderIdList. YES
 * sends those IDs, and the success branch later uses them to drop rows. Selection is kept on the
 * OrderSummaryBean objects themselves, so it stays in place while the search text filters the
 * rows.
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
import com.zentadex.requesttask.GetTeamOrderListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.GetOrderDetailsResponse;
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

public class TeamMpoOrderListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	
	/**
	 * Full order list from the last list response. The adapter is built over this same list
	 * object, and approve/cancel IDs and selection checks are read from it, not from the filtered
	 * rows.
	 */
	private List<OrderSummaryBean> orderList;
	private ListView list;
	/**
	 * Dates of the current query, kept so a reload after the details screen uses the same range.
	 * They are in SERVER_DATE_FORMAT after onCreate and in the dialog's own MM:dd:yyyy:00:00 form
	 * after a range is picked.
	 */
	private String selectedStartDate, selectedEndDate;
	/**
	 * Set by the three button handlers before the confirmation dialog opens. The dialog reads them
	 * to pick its message and to choose approve (true) or cancel (false).
	 */
	private boolean isApproveOperation = false, isApproveAll = false;
	/**
	 * IDs captured when a button is pressed. They are sent when YES is tapped and set to null on
	 * NO; on a successful reply, each ID removes its matching row.
	 */
	private List<Long> processedMpoOrderIdList;
	private TeamMpoOrderListAdapter adapter;
	
	/**
	 * Request code for the details screen; a RESULT_OK return with this code reloads the list.
	 */
	public static final int APPROVED_DONE = 100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setTitle("My Team Order List");
		// Show the Up button in the action bar.
		try {
			// Any failure here, such as having no action bar, only loses the Up button and lets
			// the rest of onCreate run.
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_team_mpo_order_list);
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// adapter.getItem reads the filtered rows, so the tapped position maps to the
				// order actually shown.
				getOrderDetails(adapter.getItem(position).getOrderId());
			}
			
		});
		((EditText) findViewById(R.id.editTxt)).addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(TeamMpoOrderListActivity.this.adapter!=null){
					// The adapter is only created once the first list response arrives, so text
					// typed before then is applied when the list is built.
					TeamMpoOrderListActivity.this.adapter.getFilter().filter(s.toString());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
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
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		/*default date range: the last seven days*/
		Calendar cal = Calendar.getInstance();
		// End is today and start is seven days earlier, both formatted for the server before the
		// first request is sent.
		selectedEndDate = Constants.SERVER_DATE_FORMAT.format(cal.getTime());
		cal.add(Calendar.DAY_OF_MONTH, -7);
		selectedStartDate = Constants.SERVER_DATE_FORMAT.format(cal.getTime());
		getOrderList(selectedStartDate, selectedEndDate);

	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	/**
	 * Builds a new adapter over orderList, swapping a null list for an empty one so the adapter
	 * and the ID helpers always have a list to read. A new adapter starts unfiltered, so any
	 * current search text is applied again.
	 */
	private void makeList() {
		if(orderList==null){
			orderList = new ArrayList<OrderSummaryBean>();
		}
		adapter = new TeamMpoOrderListAdapter(TeamMpoOrderListActivity.this, orderList, orderSelectListener);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		CharSequence filterText = ((EditText) findViewById(R.id.editTxt)).getText();
		if(filterText.length()>0){
			adapter.getFilter().filter(filterText.toString());
		}
	}
	
	private void getOrderList(String startDate, String endDate) {
		// The reply is delivered to serverResponse under GET_TEAM_ORDER_LIST_REQUEST.
		new GetTeamOrderListTask(this, this, startDate, endDate, null, true).execute();
	}
	
	private void getOrderDetails(long orderId) {
		// The reply goes to serverResponse, which opens the details screen when the status code is
		// 0.
		new GetOrderDetailsTask(this, this, orderId).execute();
	}
	
	private void showFilterDialog() {
		
		LayoutInflater li = LayoutInflater.from(this);
		View dialogView = li.inflate(R.layout.dialog_date_chooser, null);
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(dialogView);

		final DatePicker startDatePicker = (DatePicker) dialogView.findViewById(R.id.start_date_picker);
		final DatePicker endDatePicker = (DatePicker) dialogView.findViewById(R.id.end_date_picker);
		
		dialogView.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				/*date format is 'MM:dd:yyyy:00:00'*/
				int selectedDate = startDatePicker.getDayOfMonth();
				int selectedMonth = startDatePicker.getMonth();
				int selectedYear = startDatePicker.getYear();
				// DatePicker months are zero-based, so one is added, and month and day are padded
				// to two digits. For example, month index 2 and day 7 give "03:07:", followed by
				// the year and ":00:00".
				selectedStartDate = (selectedMonth+1 > 9 ? ""+(selectedMonth+1) : "0"+(selectedMonth+1)) + ":" + (selectedDate > 9 ? ""+selectedDate : "0"+selectedDate) + ":" + selectedYear + ":00:00";
				Logger.print(selectedStartDate);
				
				selectedDate = endDatePicker.getDayOfMonth();
				selectedMonth = endDatePicker.getMonth();
				selectedYear = endDatePicker.getYear();
				selectedEndDate = (selectedMonth+1 > 9 ? ""+(selectedMonth+1) : "0"+(selectedMonth+1)) + ":" + (selectedDate > 9 ? ""+selectedDate : "0"+selectedDate) + ":" + selectedYear + ":00:00";
				Logger.print(selectedEndDate);
				
				dialog.dismiss();
				// The new range replaces the stored one, so a later reload from onActivityResult
				// uses it too.
				getOrderList(selectedStartDate, selectedEndDate);
			}
		});
		
		dialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK return from the details screen reloads, using the range currently
		// shown.
		if(requestCode == APPROVED_DONE && resultCode == RESULT_OK){
			getOrderList(selectedStartDate, selectedEndDate);
		}
	}
	
	@Override
	public void serverResponse(ResponseObject serverResponse) {
		ResponseValidator validator = new ResponseValidator();
		// When isErrorOccurred reports a failure, none of the branches below run.
		if(isErrorOccurred(validator.validateResponse(serverResponse))){
			return;
		}
		/*
		 * Response Type:
		 * GET_TEAM_ORDER_LIST_REQUEST --> GetTeamOrderListResponse
		 * GET_ORDER_DETAILS_REQUEST --> GetOrderDetailsResponse
		 * APPROVE_ORDER_REQUEST --> BaseResponse
		 */
		if(serverResponse.getRequestID()==GetTeamOrderListTask.GET_TEAM_ORDER_LIST_REQUEST){
			// A false status skips the reply with no message; within a reply, a status code of 0
			// means success.
			if(serverResponse.getStatus()){

				GetTeamOrderListResponse response = (GetTeamOrderListResponse)serverResponse.getData();
				if(response.getStatusCode()==0){
					orderList = response.getOrderList();
					// Checked before makeList, which swaps a null list for an empty one, so the
					// warning still shows over the empty list.
					boolean noData = orderList == null;
					makeList();
					if(noData){
						showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
					}
				}else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				}
			}
			
		}else if(serverResponse.getRequestID()==GetOrderDetailsTask.GET_ORDER_DETAILS_REQUEST){
			if(serverResponse.getStatus()){
				
				GetOrderDetailsResponse response = (GetOrderDetailsResponse)serverResponse.getData();
				if(response.getStatusCode()==0){
					// The details screen is started for a result, so an approval made there can
					// trigger a reload here.
					startOrderDetailsActivity(response.getOrder());
					
				}else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				}
			}
		}
		else if(serverResponse.getRequestID()==ApproveDisapproveOrderTask.APPROVE_ORDER_REQUEST){
			if(serverResponse.getStatus()){
				Log.e("", "APPROVE_ORDER_REQUEST is success");
				BaseResponse response = (BaseResponse) serverResponse.getData();
				if(response.getStatusCode()==0){
					/*processedMpoOrderIdList used when response is successful*/
					for(Long id : processedMpoOrderIdList){
						// Each ID removes at most the first order with an equal ID, then the
						// search moves to the next ID. For example, IDs [5, 9] over orders 3, 5, 9
						// leave only 3. The size check also ends the search once the list is
						// empty.
						for(int i=0;orderList.size()>0 && i<orderList.size();i++){
							if(orderList.get(i).getOrderId().equals(id)){
								orderList.remove(i);
								break;
							}
						}
					}
					// The adapter is rebuilt on the trimmed list, and the search text is applied
					// to it again.
					makeList();
					// Selections on the remaining orders still count, so both buttons follow
					// whatever stays selected.
					boolean hasSelection = getSelectedOrderIdList().size()>0;
					findViewById(R.id.approve_selected_button).setEnabled(hasSelection);
					findViewById(R.id.cancel_selected_button).setEnabled(hasSelection);
				}else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				}
			}
				
		}
	}
	
	private void startOrderDetailsActivity(OrderBean orderBean){
		Intent intent = new Intent();
		intent.putExtra("ORDER_DETAILS_INFO", orderBean);
		intent.putExtra("FF_ORDER_DETAILS", true);
		intent.putExtra("IS_TEAM_ORDER", true);
		intent.setClass(TeamMpoOrderListActivity.this, OrderDetailsActivity.class);
		startActivityForResult(intent, APPROVED_DONE);
	}
	
	/**
	 * Takes every order in the full list, including rows hidden by the search text. With no
	 * orders, no dialog is shown.
	 */
	public void onClickApproveAllButton(View view){
		isApproveOperation = true;
		isApproveAll = true;
		//ApproveDisapproveOrderTask :: processedMpoOrderIdList used when response is successful
		processedMpoOrderIdList = getAllOrderIdList();
		if(processedMpoOrderIdList.size()>0){
			showConfirmationDialog();
		}
	}
	
	/**
	 * Takes only orders whose selected flag is set, whether or not they are currently visible.
	 */
	public void onClickApproveSelectedButton(View view){
		isApproveOperation = true;
		isApproveAll = false;
		//ApproveDisapproveOrderTask :: processedMpoOrderIdList used when response is successful
		processedMpoOrderIdList = getSelectedOrderIdList();
		showConfirmationDialog();
	}
	
	/**
	 * The message depends on the flags set just before the call. YES sends processedMpoOrderIdList
	 * with approve true for an approve operation and false for a cancel.
	 */
	private void showConfirmationDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(TeamMpoOrderListActivity.this);
		dialogBuilder.setTitle("Confirm");
		if(isApproveOperation){
			if(isApproveAll){
				dialogBuilder.setMessage("Are you sure to approve all the Order?");
			}else{
				dialogBuilder.setMessage("Are you sure to approve the selected Order?");
			}
		}else{
			dialogBuilder.setMessage("Are you sure to cancel the selected Order?");
		}
		dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if(isApproveOperation){
					processMpoOrderList(processedMpoOrderIdList, true);
				}else{
					processMpoOrderList(processedMpoOrderIdList, false);
				}
			}
		});
		dialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				//clear processedMpoOrderIdList for further operation call
				processedMpoOrderIdList = null;
			}
		});
		AlertDialog dialog = dialogBuilder.create();
		dialog.show();
	}
	
	public void onClickCancelSelectedButton(View view){
		isApproveOperation = false;
		isApproveAll = false;
		//ApproveDisapproveOrderTask :: processedMpoOrderIdList used when response is successful
		processedMpoOrderIdList = getSelectedOrderIdList();
		// As with approval, cancelling asks for confirmation before the request is sent.
		showConfirmationDialog();
	}
	
	/**
	 * Collects the IDs of selected orders in list order, giving an empty list when none is
	 * selected.
	 */
	private List<Long> getSelectedOrderIdList(){
		List<Long> orderIdList = new ArrayList<>();
		for(OrderSummaryBean oBean : orderList){
			if(oBean.isSelected()){
				orderIdList.add(oBean.getOrderId());
			}
		}
		return orderIdList;
	}
	
	private List<Long> getAllOrderIdList(){
		List<Long> orderIdList = new ArrayList<>();
		// A null list gives an empty result, which keeps approve-all from opening a dialog.
		if(orderList==null){
			return orderIdList;
		}
		for(OrderSummaryBean oBean : orderList){
			orderIdList.add(oBean.getOrderId());
		}
		return orderIdList;
	}
	
	/*
	 * call ApproveDisapproveOrderTask
	 */
	private void processMpoOrderList(List<Long> processedMpoOrderIdList, Boolean isApprove){
		// isApprove true approves and false cancels; the reply is handled under
		// APPROVE_ORDER_REQUEST.
		new ApproveDisapproveOrderTask(this, this, processedMpoOrderIdList, isApprove).execute();
	}
	
	/*handles order selection performed by the user*/
	private OrderItemSelectedListener orderSelectListener = new OrderItemSelectedListener() { 
		// Called by the adapter's checkbox listener with a position among the visible rows. The
		// flag is set on that bean, then both action buttons are enabled exactly when some order
		// in the full list is selected.
		@Override
		public void orderItemSelected(int indexPosition, boolean value) {
		
			/*indexPosition is a position in the (possibly filtered) adapter*/
			adapter.getItem(indexPosition).setSelected(value);
			
			if(getSelectedOrderIdList().size()>0){
				findViewById(R.id.approve_selected_button).setEnabled(true);
				findViewById(R.id.cancel_selected_button).setEnabled(true);
			}else{
				findViewById(R.id.approve_selected_button).setEnabled(false);
				findViewById(R.id.cancel_selected_button).setEnabled(false);
			}
		}
	};
	
	
}
