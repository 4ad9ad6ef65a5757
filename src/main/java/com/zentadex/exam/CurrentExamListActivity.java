/*
 * Lists the current exams fetched from the server and opens CurrentExamActivity for the one
 * tapped. Each list response stores the server's current-time string together with the device
 * clock at the moment it was handled, and both go to the adapter and to every exam screen that is
 * opened, so countdowns can age the server time. History opens ExamRecordListActivity, from either
 * a text view or an action-bar item. When an exam screen returns RESULT_OK, the list is fetched
 * again.
 */
package com.zentadex.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetExamListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetExamListResponse;
import com.zentadex.response.beans.ExamBean;
import com.zentadex.utils.Messages;

import java.util.List;

public class CurrentExamListActivity extends
		BizMotionActionBarActivity implements ServerResponseListener {

	private List<ExamBean> examList;
	private CurrentExamListAdapter examListAdapter;

	private ListView list;
	private static final int EXAM_DETAILS = 123;
	/**
	 * Device time in ms recorded when the last list response was handled; paired with
	 * current_time.
	 */
	private long lDeviceCurrentTime = 0;
	private String current_time = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_exam_list);
		setTitle("Exam List");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		list = (ListView) findViewById(R.id.list);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
					AdapterView<?> parent,
					View view, int position, long id) {
				// Guards taps that happen before the list arrives or that fall outside it.
				if(examList != null && examList.size() > position) {
					ExamBean item = examList.get(position);
					startExam(item);
				}
			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.exam_history_tv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(CurrentExamListActivity.this, ExamRecordListActivity.class);
				startActivity(intent);
			}
		});

		examListAdapter = new CurrentExamListAdapter(this);
		list.setAdapter(examListAdapter);
		sendGetExamListRequest();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the id matched in onOptionsItemSelected.
		menu.add(0,0,0,"History").setIcon(android.R.drawable.ic_menu_recent_history)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			Intent intent = new Intent();
			intent.setClass(CurrentExamListActivity.this, ExamRecordListActivity.class);
			startActivity(intent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
	}
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		// This method is called when the up button is pressed. Just pop the
		// back stack.
		onBackPressed();
		return true;
	}

	private void startExam(ExamBean exam) {
		Intent intent = new Intent();
        intent.setClass(this, CurrentExamActivity.class);
        intent.putExtra("exam_item",exam);
		intent.putExtra("server_current_time",current_time);
		intent.putExtra("device_referrer_time",lDeviceCurrentTime);
        // Started for a result so a completed exam triggers a reload in onActivityResult.
        startActivityForResult(intent,EXAM_DETAILS);
	}

	private void makeList(List<ExamBean> list, String current_time, long lDeviceCurrentTime) {
		// Stored here so that later taps send the same time pair the adapter was given.
		this.lDeviceCurrentTime = lDeviceCurrentTime;
		this.current_time = current_time;
		examListAdapter.setExamList(list, current_time ,lDeviceCurrentTime);
	}
	
	private void sendGetExamListRequest() {
        new GetExamListTask(this, this).execute();
    }
	
	@Override
	public void serverResponse(ResponseObject object) {

		if(object.getRequestID() == GetExamListTask.GET_EXAM_LIST) {
			if (object.getStatus()) {
				GetExamListResponse response = (GetExamListResponse) object.getData();
				if(response.getStatusCode() == 0){
					examList = response.getExamList();
					// The device clock is read while the response is handled, giving the reference
					// point for the server's reported time. makeList runs before the emptiness
					// check, so the adapter also receives an empty or null list.
					makeList(examList, response.getCurrentTime(), System.currentTimeMillis());
					if (examList == null || examList.size() == 0) {
		    			showAlertMessage(Messages.ALERT_TITLE_WARNING, "No Exam Currently .", true);
		    		} 
				}else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				}
			}
		}
	}
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case EXAM_DETAILS:
					// Only exam screens are started for a result, and a finished exam refreshes
					// the list and its server time.
					sendGetExamListRequest();
					break;
			}
		}
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(examListAdapter!=null) {
			// The adapter also receives the time pair through makeList, and its own onDestroy is
			// called here when the activity is destroyed.
			examListAdapter.onDestroy();
		}

	}
}
