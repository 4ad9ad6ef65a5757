/*
 * Three server tasks share one callback, serverResponse, which branches on the request id. The
 * list request rebuilds dcrList and the adapter, the details request opens
 * DoctorVisitDetailsActivity for the tapped row, and the approve/cancel request filters
 * processedDcrIdList out of dcrList. makeList recreates the adapter after every list change, so
 * ticks are cleared, and enableSelectionButtons keeps the selection buttons in step with the
 * ticks. The date range fields feed every list request, whether it comes from onCreate, the filter
 * dialog or a return from the details screen.
 */
package com.zentadex.doctors;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ListView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.ApproveDisapproveDCRTask;
import com.zentadex.requesttask.GetDoctorVisitDetailsTask;
import com.zentadex.requesttask.GetDoctorVisitListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.GetDoctorVisitDetailsResponse;
import com.zentadex.response.GetDoctorVisitListResponse;
import com.zentadex.response.beans.DoctorVisitBeanMobile;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The team's pending DCRs for a date range (last seven days at first). A row opens the DCR
 * details; the ticked DCRs, or all listed ones, are approved or cancelled through
 * approveDisapproveDoctorVisit and then leave the list.
 */
public class MpoDcrListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Request code for the details screen; a RESULT_OK from it reloads the list.
	 */
	public static final int APPROVED_DONE = 100;

	private ListView list;
	private MpoDcrListAdapter adapter;
	/**
	 * Each response replaces this list rather than editing it, and makeList must follow every
	 * replacement so the adapter shows the new list.
	 */
	private List<DoctorVisitBeanMobile> dcrList = new ArrayList<DoctorVisitBeanMobile>();
	/**
	 * Set when a row is tapped, then handed to the details screen together with the details
	 * response.
	 */
	private DoctorVisitBeanMobile selectedDoctorVisitBean;
	/**
	 * Both dates are kept in SERVER_DATE_FORMAT and sent unchanged with every list request.
	 */
	private String selectedStartDate;
	private String selectedEndDate;
	/**
	 * The ids sent with the pending approve or cancel request; they leave the list on success.
	 */
	private List<Long> processedDcrIdList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("MPO DCR");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_mpo_dcr_list);
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// The tapped row's bean is taken from the adapter, and its id selects which DCR's
				// details are fetched.
				selectedDoctorVisitBean = adapter.getItem(position);
				new GetDoctorVisitDetailsTask(MpoDcrListActivity.this, MpoDcrListActivity.this,
						selectedDoctorVisitBean.getDoctorVisitId()).execute();
			}
		});

		// Example: opened on the 10th, the range runs from the 3rd to the 10th.
		Calendar calendar = Calendar.getInstance();
		selectedEndDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
		calendar.add(Calendar.DATE, -7);
		selectedStartDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
		// makeList runs before the fetch, so the list starts empty and the selection buttons start
		// disabled.
		makeList();
		getDoctorVisitList();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	public void onClickFilterBtn(View view) {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_date_chooser, null);
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(dialogView);
		final DatePicker startDatePicker = (DatePicker) dialogView.findViewById(R.id.start_date_picker);
		final DatePicker endDatePicker = (DatePicker) dialogView.findViewById(R.id.end_date_picker);
		dialogView.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only Done changes the range and reloads the list; Cancel keeps the previous
				// range.
				selectedStartDate = formatDate(startDatePicker);
				selectedEndDate = formatDate(endDatePicker);
				dialog.dismiss();
				getDoctorVisitList();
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

	/**
	 * Takes every DCR currently listed, whether ticked or not.
	 */
	public void onClickApproveAllButton(View view) {
		List<Long> ids = new ArrayList<Long>();
		for (DoctorVisitBeanMobile bean : dcrList) {
			ids.add(bean.getDoctorVisitId());
		}
		confirmAndProcess(ids, true, "Are you sure to approve all the DCR?");
	}

	public void onClickApproveSelectedButton(View view) {
		confirmAndProcess(adapter.getSelectedIds(), true, "Are you sure to approve the selected DCR?");
	}

	public void onClickCancelSelectedButton(View view) {
		confirmAndProcess(adapter.getSelectedIds(), false, "Are you sure to cancel the selected DCR?");
	}

	private String formatDate(DatePicker picker) {
		Calendar calendar = Calendar.getInstance();
		// DatePicker months are 0-based like Calendar's, so they are passed through unchanged; the
		// time is set to 00:00.
		calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(), 0, 0);
		return Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
	}

	private void getDoctorVisitList() {
		new GetDoctorVisitListTask(this, this, selectedStartDate, selectedEndDate, true).execute();
	}

	private void makeList() {
		// The listener fires on each tick change, so the two buttons are enabled exactly when at
		// least one row is ticked.
		adapter = new MpoDcrListAdapter(this, dcrList, new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				enableSelectionButtons();
			}
		});
		list.setAdapter(adapter);
		enableSelectionButtons();
	}

	private void enableSelectionButtons() {
		boolean anySelected = adapter.getSelectedIds().size() > 0;
		findViewById(R.id.approve_selected_button).setEnabled(anySelected);
		findViewById(R.id.cancel_selected_button).setEnabled(anySelected);
	}

	private void confirmAndProcess(final List<Long> ids, final boolean approve, String message) {
		// An empty id list, for example Approve All on an empty list, shows a warning instead of
		// the confirmation.
		if (ids.isEmpty()) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "No DCR to process.", true);
			return;
		}
		new AlertDialog.Builder(this).setTitle("Confirm").setMessage(message)
				.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The ids are stored only on YES, just before the request, so the callback
						// removes exactly the ids that were sent.
						processedDcrIdList = ids;
						new ApproveDisapproveDCRTask(MpoDcrListActivity.this, MpoDcrListActivity.this, ids, approve)
								.execute();
					}
				}).setNegativeButton("NO", null).create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A details screen that finishes with RESULT_OK may have changed a DCR, so the list is
		// fetched again for the same range.
		if (requestCode == APPROVED_DONE && resultCode == RESULT_OK) {
			getDoctorVisitList();
		}
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		if (isErrorOccurred(new ResponseValidator().validateResponse(responseObject))) {
			return;
		}
		// A false status that passed validation is dropped without any message.
		if (!responseObject.getStatus()) {
			return;
		}
		if (responseObject.getRequestID() == GetDoctorVisitListTask.GET_DOCTOR_VISIT_LIST_REQUEST) {
			GetDoctorVisitListResponse response = (GetDoctorVisitListResponse) responseObject.getData();
			if (response.getStatusCode() != 0) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				return;
			}
			// A null list from the server is treated as an empty one.
			dcrList = response.getDoctorVisitList() == null ? new ArrayList<DoctorVisitBeanMobile>()
					: response.getDoctorVisitList();
			makeList();
			if (dcrList.isEmpty()) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
			}
		} else if (responseObject.getRequestID() == GetDoctorVisitDetailsTask.GET_DOC_VISIT_DETAILS_REQUEST) {
			GetDoctorVisitDetailsResponse response = (GetDoctorVisitDetailsResponse) responseObject.getData();
			if (response.getStatusCode() != 0) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				return;
			}
			Intent intent = new Intent(this, DoctorVisitDetailsActivity.class);
			intent.putExtra("APPOINTMENT_DETAILS", response.getDoctorVisitDetails());
			// The row tapped earlier is sent along with the details, so the next screen receives
			// both.
			intent.putExtra("DOCTOR_VISIT_BEAN", selectedDoctorVisitBean);
			startActivityForResult(intent, APPROVED_DONE);
		} else if (responseObject.getRequestID() == ApproveDisapproveDCRTask.APPROVE_DCR_REQUEST) {
			BaseResponse response = (BaseResponse) responseObject.getData();
			if (response.getStatusCode() != 0) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				return;
			}
			// Example: with 1, 2 and 3 listed and [2] processed, 1 and 3 remain. The list is
			// filtered here instead of being fetched from the server again.
			List<DoctorVisitBeanMobile> remaining = new ArrayList<DoctorVisitBeanMobile>();
			for (DoctorVisitBeanMobile bean : dcrList) {
				if (!processedDcrIdList.contains(bean.getDoctorVisitId())) {
					remaining.add(bean);
				}
			}
			dcrList = remaining;
			makeList();
		}
	}
}
