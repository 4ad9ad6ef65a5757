/*
 * Shows one requisition passed in by the list screen and lets the user send remarks on it.
 * onCreate reads the bean from the "RequisitionBean" extra, fills the text fields and the feedback
 * list from it, and sets the submit button to run an UpdateRequisitionTask. The task reports back
 * to serverResponse, which shows a success alert or a warning. The bean field is set once in
 * onCreate and read again by the submit listener.
 */
package com.zentadex.gplmotion;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.doctors.RequisitionFeedbackListAdapter;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.UpdateRequisitionTask;
import com.zentadex.response.UpdateRequisitionAgreedStatusResponse;
import com.zentadex.response.beans.RequisitionBean;
import com.zentadex.response.beans.RequisitionFeedbackBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RequisitionManageActivity extends

BizMotionActionBarActivity implements ServerResponseListener {

	ListView lv_RequisitionManageActivity;
	EditText et_UpdateRequisition_Remarks;
	Button btn_UpdateRequisition_Submit;
	RequisitionBean requisitionBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTitle("Update Requisition");
		// Set up the action bar.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_requistion_manage);

		// Precondition: the launching intent carries this extra, as the row click in
		// RequisitionListActivity does. The code below uses the bean with no null check.
		requisitionBean = (RequisitionBean) getIntent().getSerializableExtra(
				"RequisitionBean");
        
		lv_RequisitionManageActivity = (ListView) findViewById(R.id.lv_RequisitionManageActivity);

		View back_iv = findViewById(R.id.back_iv);
		back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				RequisitionManageActivity.this.finish();
				
			}
		});

		// If parsing fails, the empty string stays, so the needed-within line shows blank while
		// the rest of the screen still fills in.
		String time = "";
		try {
			// The input pattern is month:day:year:hour:minute with 12-hour hh and no AM/PM marker.
			// For example, an input with month 03, day 15, hour 02 and minute 30 becomes "March
			// 15, 02:30 AM", because the hour parses as AM.
			Date date = new SimpleDateFormat("MM:dd:yyyy:hh:mm")
					.parse(requisitionBean.getNeededWithin());
			time = new SimpleDateFormat("MMMM dd").format(date) + ", "
					+ new SimpleDateFormat("hh:mm a").format(date);

		} catch (ParseException e2) {
			e2.printStackTrace();
		}

		TextView tv_RequisitionList_doctorname = (TextView) findViewById(R.id.tv_RequisitionList_doctorname);
		// String.valueOf shows a null name as the text "null" instead of throwing.
		tv_RequisitionList_doctorname.setText(String.valueOf(requisitionBean
				.getDoctorName()));

		TextView tv_RequisitionList_item = (TextView) findViewById(R.id.tv_RequisitionList_item);
		tv_RequisitionList_item.setText(String.valueOf(requisitionBean
				.getItemName()));

		TextView tv_RequisitionList_quantity = (TextView) findViewById(R.id.tv_RequisitionList_quantity);
		tv_RequisitionList_quantity.setText(String.valueOf(requisitionBean
				.getQuantity()));

		TextView tv_RequisitionList_needWithin = (TextView) findViewById(R.id.tv_RequisitionList_needWithin);
		tv_RequisitionList_needWithin.setText(String.valueOf(time));

		// The new empty list is replaced at once, so the adapter receives whatever
		// getRequisitionFeedbackList returns.
		List<RequisitionFeedbackBean> requisitionFeedbackList = new ArrayList<>();
		requisitionFeedbackList = requisitionBean.getRequisitionFeedbackList();

		RequisitionFeedbackListAdapter requisitionFeedbackListAdapter = new RequisitionFeedbackListAdapter(
				this, requisitionFeedbackList);

		lv_RequisitionManageActivity.setAdapter(requisitionFeedbackListAdapter);

		et_UpdateRequisition_Remarks = (EditText) findViewById(R.id.et_UpdateRequisition_Remarks);
		btn_UpdateRequisition_Submit = (Button) findViewById(R.id.btn_UpdateRequisition_Submit);
		btn_UpdateRequisition_Submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap starts a new task with the remarks text as it is at that moment, empty
				// text included, so repeated taps send repeated updates.
				new UpdateRequisitionTask(RequisitionManageActivity.this, RequisitionManageActivity.this,
						requisitionBean.getRequisitionId(), et_UpdateRequisition_Remarks.getText().toString()).execute();
			}
		});

	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {

		ResponseValidator validator = new ResponseValidator();
		ValidateState isError = validator.validateResponse(responseObject);
		if (isErrorOccurred(isError)) {
			return;
		}

		// Only a successful response from the update task is handled; other responses end here
		// silently.
		if (responseObject.getRequestID() == UpdateRequisitionTask.TASK_ID
				&& responseObject.getStatus()) {

			UpdateRequisitionAgreedStatusResponse updateRequisitionResponse = (UpdateRequisitionAgreedStatusResponse) responseObject
					.getData();
			// Code 0 shows a fixed success message; any other code shows the server's message. The
			// screen stays open in both cases, and the shown data is not reloaded.
			if (updateRequisitionResponse.getStatusCode() == 0) {
				showAlertMessage("Success",
						"Requisition Updated Successfully.", false);

			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING,
						updateRequisitionResponse.getStatusMsg(), false);
			}
		}
	}
}
