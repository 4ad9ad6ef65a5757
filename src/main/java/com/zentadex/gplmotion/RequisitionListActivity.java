/*
 * Shows the requisitions the server returns for a date range, and opens one of them for management
 * when it is tapped. onCreate builds a default range and sends the first request. The date dialog,
 * reached from the menu item or the date icon, rewrites the two shared date fields and sends the
 * request again. Each request runs a GetRequisitionListTask with this activity as its listener, so
 * results arrive in serverResponse, which fills the list or shows the no-data text or a warning.
 * Tapping a row passes that row's bean to RequisitionManageActivity.
 */
package com.zentadex.gplmotion;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.doctors.RequisitionListAdapter;
import com.zentadex.requesttask.GetRequisitionListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetRequisitionListResponse;
import com.zentadex.response.beans.RequisitionBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.Calendar;
import java.util.List;

public class RequisitionListActivity extends

BizMotionActionBarActivity implements ServerResponseListener {

	ListView lv_RequisitionList;
	TextView list_title_tv, tv_RequisitionList_nodata;
	RequisitionListAdapter requisitionListAdapter;

	/**
	 * Start and end of the range to request, already formatted with Constants.SERVER_DATE_FORMAT;
	 * onCreate and the dialog's done button write them, and sendRequisitionRequest reads them.
	 */
	String selectedStartDate, selectedEndDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_requisition_list);

		setTitle("Select Date Range  >>>");

		// Set up the action bar.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		View back_iv = findViewById(R.id.back_iv);
		back_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				RequisitionListActivity.this.finish();
				
			}
		});

		list_title_tv = (TextView) findViewById(R.id.list_title_tv);
		tv_RequisitionList_nodata = (TextView) findViewById(R.id.tv_RequisitionList_nodata);

		lv_RequisitionList = (ListView) findViewById(R.id.lv_RequisitionList);

		findViewById(R.id.iv_RequisitionList_date).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showFilterDialog();
					}
				});

		// default date
		Calendar cal = Calendar.getInstance();
		// The Calendar from getInstance is lenient, so an out-of-range day rolls into the next or
		// previous month. For example, on the 1st, day 1 - 1 = 0 becomes the last day of the
		// previous month.
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - 1);
		selectedStartDate = Constants.SERVER_DATE_FORMAT.format(cal.getTime());

		// Counts from the start date, which has already been shifted, so +8 lands seven days after
		// today. With the start on the 30th of a 30-day month, day 38 rolls to the 8th of the next
		// month.
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 8);

		selectedEndDate = Constants.SERVER_DATE_FORMAT.format(cal.getTime());

		// hit the server
		sendRequisitionRequest();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item id 0 is the value that onOptionsItemSelected matches to open the date dialog.
		MenuItem menuItem = menu.add(0, 0, 0, "Select Date").setIcon(
				R.drawable.ic_filter_list_white_48dp);

		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// Matches the id of the one item added in onCreateOptionsMenu; any other id falls through
		// to the superclass.
		case 0:
			showFilterDialog();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * The layout is inflated with no parent because the AlertDialog becomes its container through
	 * setView below.
	 */
	@SuppressLint("InflateParams")
	private void showFilterDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogLayout = inflater.inflate(R.layout.dialog_date_chooser, null);

		// Declared final so that both button listeners can dismiss this same dialog.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(dialogLayout);

		final DatePicker startDatePicker = (DatePicker) dialogLayout
				.findViewById(R.id.start_date_picker);
		final DatePicker endDatePicker = (DatePicker) dialogLayout
				.findViewById(R.id.end_date_picker);

		View doneButton = dialogLayout.findViewById(R.id.done_button);
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// DatePicker.getMonth is zero-based like Calendar.MONTH, so the values copy across
				// without adjustment. The lenient Calendar resolves all three fields together when
				// getTime is called.
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.DAY_OF_MONTH,
						startDatePicker.getDayOfMonth());
				calendar.set(Calendar.MONTH, startDatePicker.getMonth());
				calendar.set(Calendar.YEAR, startDatePicker.getYear());

				selectedStartDate = Constants.SERVER_DATE_FORMAT
						.format(calendar.getTime());

				// The same Calendar is reused for the end date; all three date fields are
				// overwritten, so no date part carries over from the start date.
				calendar.set(Calendar.DAY_OF_MONTH,
						endDatePicker.getDayOfMonth());
				calendar.set(Calendar.MONTH, endDatePicker.getMonth());
				calendar.set(Calendar.YEAR, endDatePicker.getYear());

				selectedEndDate = Constants.SERVER_DATE_FORMAT
						.format(calendar.getTime());

				// The dialog closes before the request starts, and the new request uses both
				// freshly written fields.
				dialog.dismiss();
				sendRequisitionRequest();
			}
		});
		View cancelButton = dialogLayout.findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * This activity is passed as both the context and the listener, so the task's result comes
	 * back through serverResponse. Each call starts a new task, and nothing here cancels an
	 * earlier one.
	 */
	void sendRequisitionRequest() {
		GetRequisitionListTask getRequisitionListTask = new GetRequisitionListTask(
				com.zentadex.gplmotion.RequisitionListActivity.this,
				com.zentadex.gplmotion.RequisitionListActivity.this,
				selectedStartDate, selectedEndDate);
		getRequisitionListTask.execute();
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {

		ResponseValidator validator = new ResponseValidator();
		// The inherited isErrorOccurred handles failed validation, and the method returns before
		// the payload is cast.
		ValidateState isError = validator.validateResponse(responseObject);
		if (isErrorOccurred(isError)) {
			return;
		}

		// Only a successful response from the list task is handled; any other request ID or a
		// false status is ignored without feedback.
		if (responseObject.getRequestID() == GetRequisitionListTask.TASK_ID
				&& responseObject.getStatus()) {

			GetRequisitionListResponse getRequisitionListResponse = (GetRequisitionListResponse) responseObject
					.getData();
			// A status code of 0 means success. Any other code shows the server's message as a
			// warning and leaves the list as it was.
			if (getRequisitionListResponse.getStatusCode() == 0) {

				final List<RequisitionBean> requisitionBeanList = getRequisitionListResponse
						.getRequisitionList();

				// A null list and an empty list are treated the same: the adapter is cleared and
				// the no-data text shows, so rows from an earlier range do not remain.
				if (requisitionBeanList != null
						&& requisitionBeanList.size() > 0) {

					tv_RequisitionList_nodata.setVisibility(View.GONE);

					// A new adapter is built for each response instead of updating the old one.
					requisitionListAdapter = new RequisitionListAdapter(this,
							requisitionBeanList);

					lv_RequisitionList.setAdapter(requisitionListAdapter);
					// handle for listview row click
					lv_RequisitionList
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									// The position indexes the same list the adapter was built
									// from. Because the list is captured as final, each response's
									// listener reads its own list.
									RequisitionBean clickedRequisitionBean = requisitionBeanList
											.get(position);
									Intent intent = new Intent(
											RequisitionListActivity.this,
											RequisitionManageActivity.class);
									// RequisitionManageActivity reads this bean back with
									// getSerializableExtra under the same "RequisitionBean" key.
									intent.putExtra("RequisitionBean",
											clickedRequisitionBean);
									startActivity(intent);
								}
							});
				} else {
					lv_RequisitionList.setAdapter(null);
					tv_RequisitionList_nodata.setVisibility(View.VISIBLE);
				}
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING,
						getRequisitionListResponse.getStatusMsg(), false);
			}
		}
	}
}
