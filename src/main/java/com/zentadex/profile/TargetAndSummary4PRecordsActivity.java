/*
 * Lets the user pick a month and a cycle, requests 4P sales records for them from the server, and
 * lists each returned record as a table row. mYear and mMonth start at the current month and
 * change through the date picker, while mCycle follows the spinner. onClickRequest4PData sends
 * these three values through send4PInfoRequest. serverResponse stores the returned list in
 * salesP4InfoList, and showDoctors4PInformation rebuilds the table from it. The table is cleared
 * when a request is sent, so stale rows never remain beside a new result.
 */
package com.zentadex.profile;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetP4SalsesInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetP4SalesInfoResponse;
import com.zentadex.response.beans.P4SalesInfoBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TargetAndSummary4PRecordsActivity extends BizMotionActionBarActivity
implements ServerResponseListener {
	
	/**
	 * Month is kept in Calendar form, zero-based (January is 0), and passed to the request in that
	 * form.
	 */
	private Integer mMonth;
	private Integer mYear;
	/**
	 * Cycle chosen in the spinner, shifted by one; see the spinner listener for the mapping.
	 */
	private Integer mCycle;
	
	/**
	 * Last list returned by the server; it is read by showDoctors4PInformation and replaced on
	 * each successful response.
	 */
	private List<P4SalesInfoBean> salesP4InfoList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("4P Records");
		try {
			this.getSupportActionBar().setDisplayShowHomeEnabled(true);
			this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		setContentView(R.layout.activity_target_summary_4p_records);
		
		this.findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		final Calendar c = Calendar.getInstance();
        // The button label shows the selected month, for example "March, 2024", and opens the
        // picker when tapped.
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM, yyyy");
        String month_name = month_date.format(c.getTime());
        Button openCalendar = (Button) this.findViewById(R.id.calendar_button);
        openCalendar.setText(month_name);
        
        Spinner quarter_spinner = (Spinner) this.findViewById(R.id.spinner_quarter);
        quarter_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Spinner position minus one: "All" gives -1, "Monthly" gives 0, and "Cycle 1"
				// through "Cycle 5" give 1 through 5.
				mCycle = arg2-1;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
        	
		});
        // The order here sets the positions the listener maps to cycle values, so inserting or
        // reordering items changes what is sent.
        List<String> quarters = new ArrayList<String>();
        quarters.add("All");
        quarters.add("Monthly");
        quarters.add("Cycle 1");
        quarters.add("Cycle 2");
        quarters.add("Cycle 3");
        quarters.add("Cycle 4");
        quarters.add("Cycle 5"); 
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, quarters);
     
        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
     
        // attaching data adapter to spinner
        quarter_spinner.setAdapter(dataAdapter);
        
        // Defaults to the current year and month, so a request made without using the picker asks
        // for this month.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	DatePickerDialog.OnDateSetListener dateSetListener =
			new DatePickerDialog.OnDateSetListener() {
	    @Override
	    public void onDateSet(DatePicker view, int year,
	            int monthOfYear, int dayOfMonth) {
	    	
	    	// Updates are applied only while the picker view is on screen.
	    	if (view != null && view.isShown()) {
		    	Calendar c = Calendar.getInstance();
		    	// Day is set to 1 first so that setting the month cannot roll over, for example
		    	// from the 31st into a month with 30 days.
		    	c.set(Calendar.DAY_OF_MONTH, 1);
		    	c.set(Calendar.YEAR, year);
		    	c.set(Calendar.MONTH, monthOfYear);
		    	
		    	SimpleDateFormat month_date = new SimpleDateFormat("MMMM, yyyy");
			    String month_name = month_date.format(c.getTime());
			    Button openCalendar = (Button) findViewById(R.id.calendar_button);
			    openCalendar.setText(month_name);
			    
			    mYear = c.get(Calendar.YEAR);
			    mMonth = c.get(Calendar.MONTH);
		    }
	    }
	};
	
	/**
	 * The picker always opens on today's date rather than on the month already selected.
	 */
	public void onClickCalendarButton(View view) {
		
		final Calendar c = Calendar.getInstance();
        int mYear_temp = c.get(Calendar.YEAR);
        int mMonth_temp = (c.get(Calendar.MONTH));
        int mDay_temp = c.get(Calendar.DAY_OF_MONTH);
		
		DatePickerDialog dd = new DatePickerDialog(this, dateSetListener,
				mYear_temp, mMonth_temp, mDay_temp);
		dd.show();
	}
	
	/**
	 * Sends the currently selected year, month and cycle.
	 */
	public void onClickRequest4PData(View view) {
		send4PInfoRequest(mYear, mMonth, mCycle);
	}
	
	@Override
	public void serverResponse(ResponseObject responseObject)
	{
		//stop if the response reports an error
		if (this.isErrorOccurred(new ResponseValidator().validateResponse(responseObject)))
			return;
		
		// Only a successful 4P response is handled; other request IDs are ignored.
		if(responseObject.getRequestID()==GetP4SalsesInfoTask.P4_SALES_VISIT_INFO && responseObject.getStatus())
		{	
			GetP4SalesInfoResponse response = (GetP4SalesInfoResponse)responseObject.getData();
			
			if(response.getStatusCode() == 0) {
				salesP4InfoList = response.getP4SalesInfoList();
				
				// A null list shows a toast and leaves the table empty, because send4PInfoRequest
				// already cleared it; an empty list simply adds no rows.
				if (salesP4InfoList == null) {
					Toast.makeText(this, "No 4P records found", Toast.LENGTH_SHORT).show();
					return;
				} else {
					this.showDoctors4PInformation();
				}
				
			} else {
				this.showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
			}
		}
	}
	
	private void showDoctors4PInformation() {
		TableLayout contentContainer = (TableLayout)findViewById(R.id.fourPRecordItemContainer);
		// Clearing first keeps rows from a previous response from adding up.
		contentContainer.removeAllViews();
		if (salesP4InfoList == null) return;
		
		for (P4SalesInfoBean bean : salesP4InfoList) {
			// Each record gets a freshly inflated row; absent values are shown as empty text, and
			// a missing employee code hides its field.
			View itemView = LayoutInflater.from(this).inflate(R.layout.layout_target_summary_four_p_item, null);
			
			if (bean.getMarketPersonCode() != null) {
				itemView.findViewById(R.id.tvEmployeeId).setVisibility(View.VISIBLE);
				((TextView)itemView.findViewById(R.id.tvEmployeeId)).setText("" + bean.getMarketPersonCode());
			} else {
				itemView.findViewById(R.id.tvEmployeeId).setVisibility(View.GONE);
			}
			
			if (bean.getMarketingPersonName() != null) {
				((TextView)itemView.findViewById(R.id.tvEmployeeName)).setText("" + bean.getMarketingPersonName());	
			} else {
				((TextView)itemView.findViewById(R.id.tvEmployeeName)).setText("");
			}
			
			if (bean.getTotalSales() != null) {
				((TextView)itemView.findViewById(R.id.tvBase)).setText("" + bean.getTotalSales());
			} else {
				((TextView)itemView.findViewById(R.id.tvBase)).setText("");
			}
			
			if (bean.getGPLRank() != null) {
				((TextView)itemView.findViewById(R.id.tvGPLRank)).setText("" + bean.getGPLRank());
			} else {
				((TextView)itemView.findViewById(R.id.tvGPLRank)).setText("");
			}
			
			((TextView)itemView.findViewById(R.id.tvGPLVisitPercentage)).setText(bean.getGPLPercentage() + "%");
			
			// Each rank cell shows the company name and, on the next line, its value; when the
			// name is null the cell is blank even if a value exists.
			if (bean.getRank1Company() != null) {
				((TextView)itemView.findViewById(R.id.tvRank1Company)).setText(bean.getRank1Company() + "\n" + bean.getRank1Value());
			} else {
				((TextView)itemView.findViewById(R.id.tvRank1Company)).setText("");
			}
			
			if (bean.getRank2Company() != null) {
				((TextView)itemView.findViewById(R.id.tvRank2Company)).setText(bean.getRank2Company() + "\n" + bean.getRank2Value());
			} else {
				((TextView)itemView.findViewById(R.id.tvRank2Company)).setText("");
			}
			
			if (bean.getRank3Company() != null) {
				((TextView)itemView.findViewById(R.id.tvRank3Company)).setText(bean.getRank3Company() + "\n" + bean.getRank3Value());
			} else {
				((TextView)itemView.findViewById(R.id.tvRank3Company)).setText("");
			}
			
			if (bean.getRank4Company() != null) {
				((TextView)itemView.findViewById(R.id.tvRank4Company)).setText(bean.getRank4Company() + "\n" + bean.getRank4Value());
			} else {
				((TextView)itemView.findViewById(R.id.tvRank4Company)).setText("");
			}
			
			if (bean.getRank5Company() != null) {
				((TextView)itemView.findViewById(R.id.tvRank5Company)).setText(bean.getRank5Company() + "\n" + bean.getRank5Value());
			} else {
				((TextView)itemView.findViewById(R.id.tvRank5Company)).setText("");
			}
			
			if (bean.getRank6Company() != null) {
				((TextView)itemView.findViewById(R.id.tvRank6Company)).setText(bean.getRank6Company() + "\n" + bean.getRank6Value());
			} else {
				((TextView)itemView.findViewById(R.id.tvRank6Company)).setText("");
			}
			
			if (bean.getRank7Company() != null) {
				((TextView)itemView.findViewById(R.id.tvRank7Company)).setText(bean.getRank7Company() + "\n" + bean.getRank7Value());
			} else {
				((TextView)itemView.findViewById(R.id.tvRank7Company)).setText("");
			}
			
			if (bean.getRank8Company() != null) {
				((TextView)itemView.findViewById(R.id.tvRank8Company)).setText(bean.getRank8Company() + "\n" + bean.getRank8Value());
			} else {
				((TextView)itemView.findViewById(R.id.tvRank8Company)).setText("");
			}
			
			if (bean.getTargetMarket() != null) {
				((TextView)itemView.findViewById(R.id.tvMarket)).setText("" + bean.getTargetMarket());	
			} else {
				((TextView)itemView.findViewById(R.id.tvMarket)).setText("");
			}
			
			contentContainer.addView(itemView);
		}
		// Forces a redraw of the rebuilt table and its enclosing container.
		contentContainer.invalidate();
		
		findViewById(R.id.fourPListContainer).invalidate();
	}
	
	/**
	 * Clears the table right away, so old rows disappear while the new request is in progress.
	 */
	private void send4PInfoRequest(Integer year , Integer month, Integer cycle) {
		
		((TableLayout)findViewById(R.id.fourPRecordItemContainer)).removeAllViews();
		
		// a negative cycle ("All") is sent as no cycle
		cycle = cycle < 0 ? null : cycle;
		// Month comes before year in this call, opposite to the order of this method's parameters.
		GetP4SalsesInfoTask task = new GetP4SalsesInfoTask(this, this,
				month, year, cycle);
		task.execute();
	}
}
