/*
 * Lists the user's leaves fetched from the server and opens the leave application screen. The list
 * is requested once in onCreate and again whenever that screen returns RESULT_OK; each reply
 * refills the adapter and shows or hides the empty-list text.
 */
package com.zentadex.gplmotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.leave.ApplyForLeaveActivity;
import com.zentadex.leave.LeaveListAdapter;
import com.zentadex.requesttask.GetLeaveListRequestTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetLeaveListResponse;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

/**
 * Leave home: the user's leaves (all types) and the way to apply for a new one.
 */
public class LeaveHomeActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Request code that ties the application screen's result to onActivityResult.
	 */
	private static final int APPLY_LEAVE_REQ = 100;

	private LeaveListAdapter adapter;
	private TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave_home);
		setTitle("Leave");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		adapter = new LeaveListAdapter(this);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		emptyText = (TextView) findViewById(R.id.empty_tv);

		findViewById(R.id.apply_leave_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(LeaveHomeActivity.this, ApplyForLeaveActivity.class), APPLY_LEAVE_REQ);
			}
		});

		requestLeaveList();
	}

	private void requestLeaveList() {
		new GetLeaveListRequestTask(this, this, null).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled application, or any other result code, leaves the list as it was.
		if (requestCode == APPLY_LEAVE_REQ && resultCode == RESULT_OK) {
			requestLeaveList();
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	public void serverResponse(ResponseObject response) {
		if (isErrorOccurred(new ResponseValidator().validateResponse(response))) {
			return;
		}
		if (response.getRequestID() == GetLeaveListRequestTask.LEAVE_LIST_REQUEST && response.getStatus()) {
			GetLeaveListResponse leaveListResponse = (GetLeaveListResponse) response.getData();
			// A non-zero status shows the server's message and leaves the list and the empty text
			// untouched.
			if (leaveListResponse.getStatusCode() != 0) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, leaveListResponse.getStatusMsg(), true);
				return;
			}
			// A null list keeps the adapter's earlier rows.
			if (leaveListResponse.getLeaveList() != null) {
				adapter.setLeaveList(leaveListResponse.getLeaveList());
			}
			// Read from the adapter after the update: zero rows shows the empty text, any row
			// hides it.
			emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		}
	}
}
