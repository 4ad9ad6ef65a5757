/*
 * Lists the user's past exam records and opens the details of one record when it is tapped.
 * onCreate sets up the list and asks the server for the records. Both requests report back through
 * serverResponse, which tells them apart by request id. A tap sends a second request for that
 * record's details, and a successful reply starts ExamRecordsDetailsActivity with the details
 * under the "exam_details" extra. Status code 0 counts as success, any other code shows the
 * server's message, and a reply whose status is false shows nothing.
 */
package com.zentadex.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetExamRecordDetailsTask;
import com.zentadex.requesttask.GetExamRecordListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetExamRecordDetailsResponse;
import com.zentadex.response.GetExamRecordListResponse;
import com.zentadex.response.beans.ExamRecordBean;
import com.zentadex.response.beans.ExamRecordDetailsBean;
import com.zentadex.utils.Messages;

import java.util.List;

public class ExamRecordListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private ListView list;
	/**
	 * Last list received from the server; item taps look records up here by position.
	 */
	private List<ExamRecordBean> examList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Exam History List");
		try {
			// A failure while configuring the action bar is only printed, so the screen still
			// loads.
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_exam_history_list);

		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Ignores taps made before the list arrives or past its end.
				if (examList != null && examList.size() > position) {
					startExam(examList.get(position));
				}
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		sendGetExamHistoryListRequest();
	}

	@Override
	public boolean onSupportNavigateUp() {
		// The up arrow behaves like the back button.
		onBackPressed();
		return true;
	}

	/**
	 * Requests the tapped record's details by its record id; the reply arrives in serverResponse
	 * under GET_EXAM_RECORD_DETAILS.
	 */
	private void startExam(ExamRecordBean examBean) {
		new GetExamRecordDetailsTask(this, this, examBean.getExamRecordId()).execute();
	}
	
	private void openExamRecordDetails(ExamRecordDetailsBean examBean){
		Intent intent=new Intent();
		intent.setClass(this, ExamRecordsDetailsActivity.class);
		// This key must match the one ExamRecordsDetailsActivity reads.
		intent.putExtra("exam_details", examBean);
		startActivity(intent);
	}

	private void makeList(List<ExamRecordBean> lst) {
		// A new adapter is built for each list reply, replacing any earlier one.
		ExamRecordsListAdapter cmalAdapter = new ExamRecordsListAdapter(this, lst);
		list.setAdapter(cmalAdapter);
		cmalAdapter.notifyDataSetChanged();
	}

	private void sendGetExamHistoryListRequest() {
		new GetExamRecordListTask(this, this).execute();
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		// Dispatches by request id; a reply with getStatus false leaves the screen unchanged.
		if (responseObject.getRequestID() == GetExamRecordListTask.GET_EXAM_RECORD_LIST) {
			if (responseObject.getStatus()) {
				GetExamRecordListResponse resp = (GetExamRecordListResponse) responseObject.getData();
				if (resp.getStatusCode() == 0) {
					examList = resp.getExamRecordList();
					makeList(examList);
					// The received list is handed to the adapter before this warning is shown.
					if(examList == null || examList.size() == 0){
						showAlertMessage(Messages.ALERT_TITLE_WARNING, "No Exam Currently .", true);
					}
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, resp.getStatusMsg(), true);
				}
			}
		} else if (responseObject.getRequestID() == GetExamRecordDetailsTask.GET_EXAM_RECORD_DETAILS) {
			if (responseObject.getStatus()) {
				GetExamRecordDetailsResponse resp = (GetExamRecordDetailsResponse) responseObject.getData();
				if (resp.getStatusCode() == 0) {
					openExamRecordDetails(resp.getExamRecordDetailsBean());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, resp.getStatusMsg(), true);
				}
			}
		}
	}
}
