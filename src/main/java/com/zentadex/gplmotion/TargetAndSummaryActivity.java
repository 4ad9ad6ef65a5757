/*
 * Shows a user's sales target figures for a chosen month, lets them pick another date, and can
 * open the daily summary screen. onCreate fills the header from stored session data, puts today's
 * date on the calendar button and requests the current month's figures. Picking a date in the
 * DatePickerDialog clears the figures, relabels the button and requests the picked month. The
 * reply arrives in serverResponse, which validates it, clears the views and, when the status code
 * is 0, stores it in salesTargetInfo and copies its figures into the text views.
 */
package com.zentadex.gplmotion;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.zentadex.profile.DailySummaryActivity;
import com.zentadex.requesttask.GetSalesTargetInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetSalesTargetInfoResponse;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.Calendar;

public class TargetAndSummaryActivity extends BizMotionActionBarActivity implements ServerResponseListener{

	/**
	 * Last successful response body; serverResponse sets it just before populateUI reads it.
	 */
	private GetSalesTargetInfoResponse salesTargetInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Target and Summery");
		// getSupportActionBar returns null when the activity has no action bar, so these calls are
		// wrapped to let onCreate continue in that case.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_target_summary);
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		((TextView)findViewById(R.id.user_name_tv)).setText(UserSessionInfo.getInstance().getUserFullName(getApplicationContext()));
		// Any role other than MPO or SURVEYOR falls through to the AM title, including the null
		// that getUserRoll returns when no role was saved.
		String role = SharedPrefManager.getInstance().getUserRoll(this);
		if (UserRole.MPO.getName().equals(role)) {
            ((TextView) findViewById(R.id.user_designtion_tv)).setText(UserRole.MPO.getDisplayName());
        } else if (UserRole.SURVEYOR.getName().equals(role)) {
            ((TextView) findViewById(R.id.user_designtion_tv)).setText(UserRole.SURVEYOR.getDisplayName());
        } else {
            ((TextView) findViewById(R.id.user_designtion_tv)).setText(UserRole.AM.getDisplayName());
        }
		
		// Only the year and month go to the server. Calendar.MONTH is zero-based, so March gives 2
		// and the +1 sends 3.
		Calendar calendar = Calendar.getInstance();
		String todaysDate = Constants.CLIENT_DATE_FORMAT.format(calendar.getTime());
		Button btn = (Button) findViewById(R.id.calendar_button);
        btn.setText(todaysDate);
        sendSalesTargetInfoRequest(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
	}

	@Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
	
	/**
	 * The picker passes a zero-based month, like Calendar.MONTH.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int month,
                              int day) {


            // Clears the previous figures first, so they do not stay on screen while the request
            // runs or if the reply fails.
            clearViews(); 
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            String dateForButton = Constants.CLIENT_DATE_FORMAT.format(calendar.getTime());
            Button btn = (Button) findViewById(R.id.calendar_button);
            btn.setText(dateForButton);
            
            // The day only changes the button text. For example, day 15 with month index 6 sends
            // month 7, and the day is dropped.
            sendSalesTargetInfoRequest(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }
    };
    
    /**
     * Opens the picker set to today, not to the date currently shown on the button.
     */
    public void onClickCalendarButton(View v){
    	Calendar calendar = Calendar.getInstance();
		DatePickerDialog datePickerDialog = new DatePickerDialog(this, this.dateSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
    }
	
	public void onClickSummaryButton(View v){
		
		Intent summaryIntent = new Intent();
		summaryIntent.setClass(this, DailySummaryActivity.class);
		// Starts the summary screen with no extras.
		startActivity(summaryIntent);
	}
	
	@Override
	public void serverResponse(ResponseObject response) {
		ResponseValidator respValidator = new ResponseValidator();
		ValidateState validationResult = respValidator.validateResponse(response);
		// A validation error ends handling here and leaves the views as they were.
		if(isErrorOccurred(validationResult)){
			return;
		}
		
		// Only the sales target request is handled; replies with any other request id are ignored
		// after validation.
		if (response.getRequestID() == GetSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST) {
			// Clearing happens before the status check, so a false status leaves the fields blank
			// and shows no message.
			clearViews();
			if(response.getStatus()){
				salesTargetInfo = (GetSalesTargetInfoResponse)response.getData();
				// Only status code 0 fills the views; any other code shows the server's message as
				// a warning and leaves the fields blank.
				if (salesTargetInfo.getStatusCode() == 0) {
					populateUI();
				} else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, salesTargetInfo.getStatusMsg(), false);
				}
			}
        }
    }

	private void populateUI() {
		
		// Returns early when no response has been stored yet.
		if(salesTargetInfo == null) return;
		
		((TextView)findViewById(R.id.target_amount_tv)).setText(""+salesTargetInfo.getSalesTargetInfo().getOrderTargetAmount());
		((TextView)findViewById(R.id.new_product_target_amount_tv)).setText(""+salesTargetInfo.getSalesTargetInfo().getMonthlyInjTarget());
		((TextView)findViewById(R.id.achieved_amount_tv)).setText(""+salesTargetInfo.getSalesTargetInfo().getOrderAchievedAmount());
		((TextView)findViewById(R.id.percentage_tv)).setText(""+salesTargetInfo.getSalesTargetInfo().getOrderPercentage());
		((TextView)findViewById(R.id.rxp_target_amount_tv)).setText(""+salesTargetInfo.getSalesTargetInfo().getRxTarget());
		((TextView)findViewById(R.id.rxp_achieved_amount_tv)).setText(""+salesTargetInfo.getSalesTargetInfo().getRxCaptured());
		((TextView)findViewById(R.id.rxp_percentage_tv)).setText(""+salesTargetInfo.getSalesTargetInfo().getRxAchievement());
		((TextView)findViewById(R.id.total_chemist_count_tv)).setText(""+salesTargetInfo.getSalesTargetInfo().getChemistTarget());
		((TextView)findViewById(R.id.business_chemist_tv)).setText(""+salesTargetInfo.getSalesTargetInfo().getChemistAttended());
		((TextView)findViewById(R.id.business_chemist_percent_tv)).setText(""+salesTargetInfo.getSalesTargetInfo().getChemistPercentage());
	}
	
	private void clearViews(){
		((TextView)findViewById(R.id.target_amount_tv)).setText("");
		((TextView)findViewById(R.id.new_product_target_amount_tv)).setText("");
		((TextView)findViewById(R.id.achieved_amount_tv)).setText("");
		((TextView)findViewById(R.id.percentage_tv)).setText("");
		((TextView)findViewById(R.id.rxp_target_amount_tv)).setText("");
		((TextView)findViewById(R.id.rxp_achieved_amount_tv)).setText("");
		((TextView)findViewById(R.id.rxp_percentage_tv)).setText("");
		((TextView)findViewById(R.id.total_chemist_count_tv)).setText("");
		((TextView)findViewById(R.id.business_chemist_tv)).setText("");
		((TextView)findViewById(R.id.business_chemist_percent_tv)).setText("");
	}
	
	private void sendSalesTargetInfoRequest(int year, int month){
		// A new task is built for every request, so each call to execute runs on a fresh object.
		GetSalesTargetInfoTask salesTargetInfoReq = new GetSalesTargetInfoTask(this, this, year, month);
		salesTargetInfoReq.execute();
	}
}
