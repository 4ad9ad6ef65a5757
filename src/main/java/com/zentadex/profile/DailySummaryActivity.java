/*
 * Shows a one-day summary of the signed-in user's orders and doctor visits, with a date picker to
 * switch days. onCreate fills the name and role header, sets the date button to today and requests
 * today's summary; picking a date sends the same request for that day. serverResponse validates
 * each reply, clears the old rows, and stores the response in fieldForcesSummary. populateUI then
 * builds one row per order and one per DCR entry from that stored response. fieldForcesSummary is
 * only assigned in serverResponse, just before populateUI reads it, so the list builders must not
 * run before a successful reply.
 */
package com.zentadex.profile;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.requesttask.GetSalesManInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetFieldForceActivitySummaryResponse;
import com.zentadex.response.beans.DoctorVisitSmallBean;
import com.zentadex.response.beans.OrderSummaryBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DailySummaryActivity extends BizMotionActionBarActivity implements ServerResponseListener{

	/**
	 * Holds the latest successful summary reply; it stays null until the first reply with a true
	 * status arrives.
	 */
	private GetFieldForceActivitySummaryResponse fieldForcesSummary;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("Daily Summary");
		
		// If the activity has no support action bar, the first call throws; the exception is only
		// logged, so the screen still opens without the up arrow.
		try{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);	
		}catch(Exception e){
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_daily_summary);
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		((TextView)findViewById(R.id.user_name_tv)).setText(UserSessionInfo.getInstance().getUserFullName(getApplicationContext()));
		String roll = SharedPrefManager.getInstance().getUserRoll(this);
		// Calling equals on the constant side keeps a null role from throwing. Any role other than
		// MPO or SURVEYOR, null included, is shown as AM.
		if(UserRole.MPO.getName().equals(roll)){
			((TextView)findViewById(R.id.user_designation_tv)).setText(UserRole.MPO.getDisplayName());
		}else if(UserRole.SURVEYOR.getName().equals(roll)){
			((TextView)findViewById(R.id.user_designation_tv)).setText(UserRole.SURVEYOR.getDisplayName());
		}else{
			((TextView)findViewById(R.id.user_designation_tv)).setText(UserRole.AM.getDisplayName());
		}
		
		Calendar cal = Calendar.getInstance();
		
		// The button shows the date in the client format, while the request uses the server
		// format.
		String clientStartDate = Constants.CLIENT_DATE_FORMAT.format(cal.getTime());
		String startDate = Constants.SERVER_DATE_FORMAT.format(cal.getTime());
		// The start and end dates are identical, so the request covers a single day.
		String endDate = Constants.SERVER_DATE_FORMAT.format(cal.getTime());
		
		((Button)findViewById(R.id.calendar_button)).setText(clientStartDate);
		
		sendSalesForcesInfoRequest(UserSessionInfo.getInstance().getPersonId(getApplicationContext()), startDate, endDate);
	}
	
	/*
	 * This method provides the implementation for up button action.
	 * 
	 */
	@Override
	public boolean onSupportNavigateUp() {		
		// Returning true tells the framework that up navigation was handled here, as a back press.
		onBackPressed();
		return true;
	}
	
	/**
	 * DatePicker months are zero-based, like Calendar.MONTH, so month 0 (January) passes straight
	 * through. Only year, month and day are replaced, so the current time of day stays on the
	 * calendar. That does not matter because only the formatted dates are used.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker arg0, int year, int month, int day) {
			Calendar calendar = Calendar.getInstance();

			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month);
			calendar.set(Calendar.DAY_OF_MONTH, day);
			
			String clientStartDate = Constants.CLIENT_DATE_FORMAT.format(calendar.getTime());
			
			((Button)findViewById(R.id.calendar_button)).setText(clientStartDate);
			
			String startDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
			String endDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
			
			sendSalesForcesInfoRequest(UserSessionInfo.getInstance().getPersonId(getApplicationContext()), startDate, endDate);
		};
	};
	
	/**
	 * The picker always opens on today's date, not on the date last chosen. The View argument is
	 * not read.
	 */
	public void onClickCalendarButton(View view){
		Calendar calendar = Calendar.getInstance();

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dialog = new DatePickerDialog(
				this, dateSetListener, year, month, day);

		dialog.show();
	}
	
	/**
	 * Orders are built before DCR rows, and both read fieldForcesSummary.
	 */
	private void populateUI(){
		makeOrderList();
		makeDCRList();
	}

	/**
	 * Each visit becomes a horizontal row of three weighted cells (DCR id, doctor name, visit
	 * time) separated by 1-pixel dark grey lines, appended to dcr_ll. Tapping a row only writes a
	 * log line.
	 */
	private void makeDCRList() {
		List<DoctorVisitSmallBean> doctorVisitList = fieldForcesSummary.getDoctorVisitList();
		
		for (DoctorVisitSmallBean doctorVisitSmallBean : doctorVisitList) {
			LinearLayout layout = new LinearLayout(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			layout.setLayoutParams(layoutParams);
			layout.setBackgroundResource(R.drawable.divider);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER);
			layout.setPadding(5, 5, 5, 5);
			layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.e("Test", "DCR Details activity");
				}
			});
			
			// This params object is shared by all three text cells in the row, so they get the
			// same 0.33 weight and 3-pixel margins.
			LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams1.weight = 0.33f;
			layoutParams1.setMargins(3, 3, 3, 3);
			TextView view1 = new TextView(this);
			view1.setLayoutParams(layoutParams1);
			view1.setText(doctorVisitSmallBean.getDCRId().toString());
			view1.setGravity(Gravity.CENTER);
			view1.setTextColor(0xFF63BEF2);
			layout.addView(view1);
			
			View line = new View(this);
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
			line.setLayoutParams(layoutParams2);
			line.setBackgroundColor(Color.DKGRAY);
			layout.addView(line);
			
			TextView view2 = new TextView(this);
			view2.setLayoutParams(layoutParams1);
			view2.setText(doctorVisitSmallBean.getDoctorName());
			view2.setGravity(Gravity.CENTER);
			view2.setTextColor(0xFF63BEF2);
			layout.addView(view2);
			
			View line2 = new View(this);
			LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
			line2.setLayoutParams(layoutParams3);
			line2.setBackgroundColor(Color.DKGRAY);
			layout.addView(line2);
			
			TextView view3 = new TextView(this);
			view3.setLayoutParams(layoutParams1);
			
			try {
				// The visit time arrives in the server format and is shown in the client format.
				// If parsing fails, the cell stays blank but the row is still added.
				Date date = Constants.SERVER_DATE_FORMAT.parse(doctorVisitSmallBean.getDCRTime());
				String dateTime = Constants.CLIENT_DATE_FORMAT.format(date);
				view3.setText(dateTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			view3.setGravity(Gravity.CENTER);
			view3.setTextColor(0xFF63BEF2);
			layout.addView(view3);
			
			((LinearLayout) findViewById(R.id.dcr_ll)).addView(layout);
		}
		
	}

	/**
	 * Builds one row per order (id, chemist name, amount) in order_ll, using the same cell layout
	 * as the DCR rows, and then writes the count and the amount total.
	 */
	private void makeOrderList() {
		List<OrderSummaryBean> orderList = fieldForcesSummary.getOrderList();
		
		double amoutTotal = 0;
		int chemistCount = 0;
		
		for (OrderSummaryBean orderSummaryBean : orderList) {
			// Declared final so the click listener can capture it for its log message.
			final Long orderId = orderSummaryBean.getOrderId();
			
			LinearLayout layout = new LinearLayout(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			layout.setLayoutParams(layoutParams);
			layout.setBackgroundResource(R.drawable.divider);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER);
			layout.setPadding(5, 5, 5, 5);
			layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.e("Test", "Order Details activity : " + String.valueOf(orderId));
				}
			});
			
			LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams1.weight = 0.33f;
			layoutParams1.setMargins(3, 3, 3, 3);
			TextView view1 = new TextView(this);
			view1.setLayoutParams(layoutParams1);
			view1.setText(orderSummaryBean.getOrderId().toString());
			view1.setGravity(Gravity.CENTER);
			view1.setTextColor(0xFF63BEF2);
			layout.addView(view1);
			
			View line = new View(this);
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
			line.setLayoutParams(layoutParams2);
			line.setBackgroundColor(Color.DKGRAY);
			layout.addView(line);
			
			TextView view2 = new TextView(this);
			view2.setLayoutParams(layoutParams1);
			view2.setText(orderSummaryBean.getChemistName());
			view2.setGravity(Gravity.CENTER);
			view2.setTextColor(0xFF63BEF2);
			layout.addView(view2);
			
			View line2 = new View(this);
			LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
			line2.setLayoutParams(layoutParams3);
			line2.setBackgroundColor(Color.DKGRAY);
			layout.addView(line2);
			
			TextView view3 = new TextView(this);
			view3.setLayoutParams(layoutParams1);
			
			view3.setText(String.valueOf(orderSummaryBean.getTotalAmount()));
			view3.setGravity(Gravity.CENTER);
			view3.setTextColor(0xFF63BEF2);
			layout.addView(view3);
			
			((LinearLayout) findViewById(R.id.order_ll)).addView(layout);
			
			// The count goes up once per order row, not once per distinct chemist. For example,
			// orders of 150.0 and 250.5 give a count of 2 and a total of 400.5. The total is shown
			// through string concatenation of the double.
			amoutTotal += orderSummaryBean.getTotalAmount();
			chemistCount++;
		}
		
		((TextView) findViewById(R.id.chemistCount)).setText(""+chemistCount);
		((TextView) findViewById(R.id.amountTotal)).setText(""+amoutTotal);
	}
	
	public void serverResponse(ResponseObject responseObject) {
		ResponseValidator responseValidator = new ResponseValidator();
		
		// Validation failures stop processing here, so no views are cleared or rebuilt.
		if(isErrorOccurred(responseValidator.validateResponse(responseObject))){
			return;
		}
		
		// Only the sales-man info request is handled; replies with other request IDs are ignored.
		if(responseObject.getRequestID() == GetSalesManInfoTask.GET_SALES_MAN_INFO_REQUEST){
			// Clearing happens before the status check, so a reply with a false status or a
			// non-zero status code still empties the previous day's rows and totals.
			clearViews();
			if(responseObject.getStatus()){
				this.fieldForcesSummary = (GetFieldForceActivitySummaryResponse) responseObject.getData();
								
				// A status code of 0 is the only case that fills the lists. Any other code shows
				// the server's status message as a warning.
				if(this.fieldForcesSummary.getStatusCode() == 0){
					populateUI();					
				}else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, fieldForcesSummary.getStatusMsg(), false);
				}
			}
		}
	}
	
	/**
	 * A new task is created for every request; its reply is expected back in serverResponse, which
	 * matches it by request ID.
	 */
	private void sendSalesForcesInfoRequest(Long personId, String startDate, String endDate){
		GetSalesManInfoTask task = new GetSalesManInfoTask(this, this, personId, startDate, endDate);
		task.execute();
	}
	
	/**
	 * Needed because each date change adds rows to the same containers; without it rows from
	 * earlier days would pile up.
	 */
	private void clearViews(){
		((LinearLayout)findViewById(R.id.order_ll)).removeAllViews();
		((LinearLayout)findViewById(R.id.dcr_ll)).removeAllViews();
		((TextView)findViewById(R.id.chemistCount)).setText("");
		((TextView)findViewById(R.id.amountTotal)).setText("");
	}

}
