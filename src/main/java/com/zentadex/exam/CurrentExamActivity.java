/*
 * Shows one exam's marks, question count and start and end times, and counts down to the start or
 * end every second. The countdown estimates the server's current time from the server time string
 * plus the device time stamped when that string arrived; both are passed in by
 * CurrentExamListActivity. A java.util.Timer fires on its own thread and posts a Runnable to a
 * main-thread Handler, which redraws the label and shows the start button only while the exam is
 * running. Pressing start fetches the exam details and opens CurrentExamDetailsActivity for a
 * result. A RESULT_OK from that screen is passed back to the caller, and onDestroy stops the timer
 * and any pending posts.
 */
package com.zentadex.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetExamDetailsTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetExamDetailsResponse;
import com.zentadex.response.beans.ExamBean;
import com.zentadex.response.beans.ExamDetailsBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class CurrentExamActivity extends
		BizMotionActionBarActivity implements ServerResponseListener {

	private ExamBean examItem;
	/**
	 * Turns the parsed server start and end times into hours:minutes labels.
	 */
	public final SimpleDateFormat ExamDateFormat = new SimpleDateFormat("HH:mm");
	
	private TextView remaining_time_tv;
	private static final int EXAM_DETAILS = 123;
	/**
	 * Device clock in ms at the moment current_time was received, used to age that server time.
	 */
	private long lDeviceCurrentTime = 0;
	private String current_time = "";
	private Timer timer;
	/**
	 * Created with the activity on the main thread, so posted runnables run where views may be
	 * changed.
	 */
	private Handler mHandler = new Handler(); 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Current Exam");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_current_exam);
		// All three extras must be present, since getExtras is not null-checked;
		// CurrentExamListActivity.startExam puts these keys.
		examItem = (ExamBean) getIntent().getExtras().getSerializable("exam_item");
		current_time = getIntent().getExtras().getString("server_current_time");
		lDeviceCurrentTime = getIntent().getExtras().getLong("device_referrer_time");
		((TextView) findViewById(R.id.exam_name_tv)).setText(examItem
				.getExamName());

		((TextView) findViewById(R.id.total_mark_tv)).setText("Total Marks : " + examItem
				.getTotalMarks());
		
		((TextView) findViewById(R.id.que_number_tv)).setText("Total Questions : " + examItem
				.getNumberOfQuestions());
		
		
		((TextView) findViewById(R.id.pass_mark_tv)).setText("Pass Marks : " + examItem
				.getPassMarks());
		remaining_time_tv = ((TextView) findViewById(R.id.remaining_time_tv));
		try {
			// If parsing fails, the start label is simply left unset; the end time below is
			// handled the same way.
			Date date = Constants.SERVER_DATE_FORMAT.parse(examItem.getStartTime());
			String view_time = ExamDateFormat.format(date);
			((TextView) findViewById(R.id.start_time_tv)).setText("Start Time : " + view_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			Date date = Constants.SERVER_DATE_FORMAT.parse(examItem.getEndTime());
			String view_time = ExamDateFormat.format(date);
			((TextView) findViewById(R.id.end_time_tv)).setText("End Time : " + view_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		startUpdateTimer();
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		// This method is called when the up button is pressed. Just pop the
		// back stack.
		onBackPressed();
		return true;
	}

    public void onClickStartExamButton(View view) {
        // Requests details for this exam's id and code; the reply comes back through
        // serverResponse.
        new GetExamDetailsTask(this, this,examItem.getExamId(),examItem.getExamCode()).execute();
    }
    
    @Override
	public void serverResponse(ResponseObject object) {

		// Only the exam-details request is handled, and a response whose status is false is
		// ignored. Status code 0 means success; a null details bean gets a warning instead of
		// opening the exam.
		if(object.getRequestID() == GetExamDetailsTask.GET_EXAM_DETAILS) {
			if (object.getStatus()) {
				GetExamDetailsResponse response = (GetExamDetailsResponse) object.getData();
				if(response.getStatusCode() == 0){
					ExamDetailsBean examDetails = response.getExamDetails();
					if (examDetails == null) {
		    			showAlertMessage(Messages.ALERT_TITLE_WARNING, "No Exam Currently .", true);
		    		} else {
		    			startExamDetails(examDetails);
		    		}
				}else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				}
			}
		}
	}
    
    private void startExamDetails(ExamDetailsBean examDetails) {
    	Intent intent = new Intent(this, CurrentExamDetailsActivity.class);
    	intent.putExtra("exam_details", examDetails);
    	// Started for a result so that a submitted exam can also close this screen in
    	// onActivityResult.
    	startActivityForResult(intent, EXAM_DETAILS);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	// A RESULT_OK from the details screen is passed on as RESULT_OK, which makes
    	// CurrentExamListActivity reload its list.
    	if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case EXAM_DETAILS:
					Intent result = new Intent();
					setResult(Activity.RESULT_OK, result);
					finish();
					break;
			}
		}        
    }

    private void startUpdateTimer() {
  	  timer = new Timer();


  	TimerTask tt = new TimerTask() {
  		@Override
          public void run() {
  			// TimerTask runs on the Timer's background thread, so the update is handed to the
  			// main-thread Handler before it touches any view.
  			mHandler.post(updateRemainingTimeRunnable);
          }
  	};

  	// First run has no delay, so the label fills at once and then refreshes every 1000 ms.
  	timer.schedule(tt, 0, 1000);

    }

     private Runnable updateRemainingTimeRunnable = new Runnable() {
          public void run() {
        	  updateTimeRemaining();
          }
    };

    public void updateTimeRemaining()
    {
    	long server_current_time = 0;
    	long start_time = 0;
    	long end_time = 0;

    	// time elapsed on the device since the server time was received
    	long now_time = System.currentTimeMillis();
	   	// Milliseconds that passed on the device since the server time was captured, added below
	   	// to estimate the server's time now.
	   	long offset = now_time-lDeviceCurrentTime;

    	try {
    		// The later parses sit in the same try block, so a failure here leaves all three
    		// values at 0.
    		server_current_time = Constants.SERVER_DATE_FORMAT.parse(current_time).getTime();
    		server_current_time = server_current_time + offset;

			start_time = Constants.SERVER_DATE_FORMAT.parse(
					examItem.getStartTime()).getTime();

			end_time = Constants.SERVER_DATE_FORMAT.parse(
					examItem.getEndTime()).getTime();


		} catch (ParseException e) {
			e.printStackTrace();
		}

		// After subtraction both values are milliseconds left until start and end, measured from
		// the estimated server time.
		start_time = start_time - server_current_time;
		end_time = end_time - server_current_time;

		if(start_time > 0) {
			// Splits the gap into day, hour, minute and second parts. Example: 90,061,000 ms gives
			// 90061 s, so 1 sec; 1501 min, so 1 min; 25 h, so 1 hrs and 1 day(s).
			int seconds = (int) (start_time / 1000) % 60;
			int minutes = (int) ((start_time / (1000 * 60)) % 60);
			int hours = (int) ((start_time / (1000 * 60 * 60)) % 24);
			int days = (int) ((start_time / (1000 * 60 * 60))/24);

			remaining_time_tv.setText("Exam will start after "+ days +" day(s) " + hours + " hrs " + minutes + " mins " + seconds + " sec");

			findViewById(R.id.btnStartExam).setVisibility(View.GONE);
		} else if (end_time < 0) {
			remaining_time_tv.setText("Exam already ended!");

			findViewById(R.id.btnStartExam).setVisibility(View.GONE);
		} else {
			int seconds = (int) (end_time / 1000) % 60;
			int minutes = (int) ((end_time / (1000 * 60)) % 60);
			int hours = (int) ((end_time / (1000 * 60 * 60)) % 24);
			int days = (int) ((end_time / (1000 * 60 * 60))/24);


			remaining_time_tv.setText("Exam started!\n will end after "+ days +" day(s) " + hours + " hrs " + minutes + " mins " + seconds + " sec");

			// The start button is visible only in this running window, between start and end.
			findViewById(R.id.btnStartExam).setVisibility(View.VISIBLE);
		}
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if(timer != null) {
				// cancel stops future ticks. Removing callbacks then drops any update already
				// posted, so none runs after destruction.
				timer.cancel();
				timer.purge();
				timer = null;
			}
			mHandler.removeCallbacks(updateRemainingTimeRunnable);
		} catch (Exception e) {
			Log.e("TEST",""+e.toString());
		}
		
	}
}
