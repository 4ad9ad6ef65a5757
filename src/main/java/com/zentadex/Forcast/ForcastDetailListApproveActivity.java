/*
 * Shows one month's sales forecast for a field-force member and lets the user open it for editing
 * or viewing. onCreate reads the member id from the launching intent, sets the month button to the
 * current month, draws an empty table with populateUI and then calls sendForcastingRequest, which
 * reads the month back from that button and starts GetForcastingTask. serverResponse receives the
 * result, stores the forecast list and calls populateUI again to rebuild the table. The year and
 * month fields are shared by all these steps and are copied into every bean and intent the screen
 * builds.
 */
package com.zentadex.Forcast;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.requesttask.ApproveDoctorVisitTourPlanTask;
import com.zentadex.requesttask.GetForcastingTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorVisitPlansResponse;
import com.zentadex.response.GetForcastingResponse;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.FieldForceSummaryBean;
import com.zentadex.response.beans.ForcastingBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Receives both forecast and approval task results through serverResponse, because it passes
 * itself as the listener to each task.
 */
public class ForcastDetailListApproveActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private LinearLayout  mainLayout;
	private LinearLayout approveLayout;
	private LinearLayout  buttonLayout;
	private LinearLayout  titleLayout;

	
	/**
	 * Id of the field-force member whose forecast is shown; read once in onCreate and sent with
	 * both the forecast and the approval requests.
	 */
	private long                                fieldForceId;
	/**
	 * Starts as an empty response; populateUI reads its plan month, plan year and approved flag to
	 * choose the footer buttons.
	 */
	private GetDoctorVisitPlansResponse 		doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
	private TextView storeDe;
    private double storeForcastt;
	private int                                 year;
	/**
	 * Zero-based Calendar month (0 is January), taken from the month button; sendForcastingRequest
	 * adds one before sending.
	 */
	private int                                 month;

	/**
	 * Switches between the approving view (approve buttons, month edit icon, no row clicks) and
	 * the editing view (add icon, create buttons, clickable row, Add New menu item).
	 */
	private boolean                             isForAM = false;
	/**
	 * Forecast rows for the selected month from the last successful response; null until the first
	 * one arrives, and only its first entry is drawn.
	 */
	private List<ForcastingBean> forcstingList;
	
	List<ProductBean> productBeanList;
	
	/**
	 * Runs when a date is picked in either picker dialog; only month and year matter, since the
	 * label format drops the day.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Acts only while the picker view is on screen.
			if (view != null && view.isShown()) {
				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.YEAR, year);
				cal.set(Calendar.MONTH, monthOfYear);
				cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				// The button label holds the selection: sendForcastingRequest parses it back, so
				// the fields end up matching the picked month, e.g. any day in March gives month 2
				// and a request for month 3.
				String date = new SimpleDateFormat("MMMM, yyyy")
						.format(cal.getTime());
				((Button) findViewById(R.id.calendar_button)).setText(date);
				year = cal.get(Calendar.YEAR);
				month = cal.get(Calendar.MONTH);
				sendForcastingRequest();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("Forcast Detail");

		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_forcast_detail_list);
		// Expects the launching intent to carry a FieldForceSummaryBean under SALES_MAN_INFO;
		// without it this line throws and the screen does not open.
		fieldForceId = ((FieldForceSummaryBean) getIntent().getExtras()
				.getSerializable("SALES_MAN_INFO")).getFieldForceId();
		mainLayout = (LinearLayout) findViewById(R.id.main_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
		titleLayout  = (LinearLayout) findViewById(R.id.title_ll);
		approveLayout = (LinearLayout)findViewById(R.id.aprrove_button_ll);
		
		findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DoctorVisitPlanBean doctorVisitPlanBean = new DoctorVisitPlanBean();
				doctorVisitPlanBean.setScheduledVisitDays(new ArrayList<Integer>());
				doctorVisitPlanBean.setPromotedProducts(new ArrayList<>());
				doctorVisitPlanBean.setIndex(-1);
				doctorVisitPlanBean.setScheduledForMonth(month);
				doctorVisitPlanBean.setScheduledForYear(year);
				doctorVisitPlanBean.setFieldForceId(UserSessionInfo.getInstance().getPersonId(ForcastDetailListApproveActivity.this));
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent returnIntent;
              	returnIntent = new Intent(ForcastDetailListApproveActivity.this, DashboardActivity.class);

				startActivity(returnIntent);
			}
		});
		
		
		// Opens ViewForcastMainActivity with the loaded forecast list and the selected month and
		// year.
		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DoctorVisitPlanBean doctorVisitPlanBean = new DoctorVisitPlanBean();
				doctorVisitPlanBean.setForcastingBeanList(forcstingList);
				doctorVisitPlanBean.setScheduledVisitDays(new ArrayList<Integer>());
				doctorVisitPlanBean.setPromotedProducts(new ArrayList<>());
				doctorVisitPlanBean.setIndex(-1);
				doctorVisitPlanBean.setScheduledForMonth(month);
				doctorVisitPlanBean.setScheduledForYear(year);
				doctorVisitPlanBean.setFieldForceId(UserSessionInfo.getInstance().getPersonId(ForcastDetailListApproveActivity.this));
				startViewForcastMainLayout(doctorVisitPlanBean);
			}
		});
		
		// Sends the approval for the selected month and this member; its reply passes through
		// serverResponse, which only validates it.
		findViewById(R.id.approve_dv_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendApproveRequest();
			}
		});
		
		// Starts on the current month so the first request has a month to parse from the button.
		Calendar calendar = Calendar.getInstance();
		String startingMonthAndYear = new SimpleDateFormat("MMMM, yyyy")
				.format(calendar.getTime());
		((Button) findViewById(R.id.calendar_button))
				.setText(startingMonthAndYear);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		
		// Draws the header before any data arrives; the response handler calls populateUI again
		// once the list is loaded.
		populateUI();
		sendForcastingRequest();
	}
	
	
	/**
	 * Opens a picker at today's date whatever month is already selected; the choice goes through
	 * dateSetListener.
	 */
	public void onClickCalendarButton(View view) {

		Calendar calendar = Calendar.getInstance();
		DatePickerDialog ad = new DatePickerDialog(this, dateSetListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		ad.show();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The Add New item uses id 0, which onOptionsItemSelected checks for.
		if (!isForAM) {
			menu.add(0, 0, 0, "Add New")
					.setIcon(android.R.drawable.ic_menu_add)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, DashboardActivity.class));
            return false;
        }

		// Once a forecast list is loaded, every item other than home is consumed here without
		// action; only with no list does id 0 reach the Add New branch.
		if (forcstingList != null && forcstingList.size() != 0) {
			return true;
		} else if (item.getItemId() == 0) {
			DoctorVisitPlanBean doctorVisitPlanBean = new DoctorVisitPlanBean();
			doctorVisitPlanBean.setScheduledVisitDays(new ArrayList<Integer>());
			doctorVisitPlanBean.setPromotedProducts(new ArrayList<>());
			doctorVisitPlanBean.setIndex(-1);
			doctorVisitPlanBean.setScheduledForMonth(month);
			doctorVisitPlanBean.setScheduledForYear(year);
			doctorVisitPlanBean.setFieldForceId(UserSessionInfo.getInstance().getPersonId(ForcastDetailListApproveActivity.this));
			return true;
			
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
	
	
	  @Override
	    public boolean onSupportNavigateUp() {
		  	onBackPressed();
	        return true;
	    }
	
	/**
	 * Both launchers put the same three extras under the same request code; only the target
	 * activity differs.
	 */
	private void startViewForcastMainLayout(DoctorVisitPlanBean doctorVisitPlanBean) {
		Intent intent = new Intent();
		intent.putExtra("DOCTOR_VISIT_PLAN_INFO",doctorVisitPlanBean);
		intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
		intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
		intent.setClass(this,ViewForcastMainActivity.class);
		startActivityForResult(intent, APPROVE_FORCAST_PLAN_REQ);

	}
	
	
	
	private void startUpdateTableMainLayout(DoctorVisitPlanBean doctorVisitPlanBean) {
		Intent intent = new Intent();
		intent.putExtra("DOCTOR_VISIT_PLAN_INFO",doctorVisitPlanBean);
		intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
		intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
		intent.setClass(this,ApproveForcastMainActivity.class);
		startActivityForResult(intent, APPROVE_FORCAST_PLAN_REQ);

	}

	/**
	 * Rebuilds the table from scratch on each call: removeAllViews drops the old rows, and
	 * titleLayout from the inflated layout is added back first so it stays on top.
	 */
	private void populateUI() {

		mainLayout.removeAllViews();
		mainLayout.addView(titleLayout);
		mainLayout.addView(getHeaderLayout());
		mainLayout.addView(getHorizontalView());
		
		findViewById(R.id.cp_prev_fcast_button).setVisibility(View.GONE);
		
      // Only the first forecast entry is drawn, as one row with its month and year.
      if(forcstingList!=null  && forcstingList!=null && forcstingList.size()>0){
    	  
    	  ForcastingBean forcastingBean= forcstingList.get(0);
    	  
    	
          LinearLayout linearLayout = new LinearLayout(this);
    		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
    				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    		linearLayout.setGravity(Gravity.CENTER);

    		// These String locals shadow the int fields inside this block, which is why the click
    		// listener reaches the fields through ForcastDetailListApproveActivity.this.
    		String  month=forcastingBean.getXMonth().toString();
    		String year=forcastingBean.getXYear().toString();


    		if (!isForAM) {
    			linearLayout.setOnClickListener(new View.OnClickListener() {

    				@Override
    				public void onClick(View arg0) {
    					ForcastingBean forcastingBean=new ForcastingBean();
    					// The list is read again at click time, so the row acts on whatever
    					// response arrived last.
    					if(forcstingList!=null && forcstingList.size()>0){
    						forcastingBean=forcstingList.get(0);
    					}
    					
    					// An approved forecast only shows a notice; any other opens
    					// ApproveForcastMainActivity with the full list.
    					if(forcastingBean.isApproved()==true){
    						Toast toast = Toast.makeText(ForcastDetailListApproveActivity.this,"This Forcast Has Been Approved!", Toast.LENGTH_SHORT);
    						toast.setMargin(50, 50);
    						toast.show();
    						
    					}else{
    						DoctorVisitPlanBean doctorVisitPlanBean = new DoctorVisitPlanBean();
    						doctorVisitPlanBean.setForcastingBeanList(forcstingList);
    						doctorVisitPlanBean.setScheduledVisitDays(new ArrayList<Integer>());
    						doctorVisitPlanBean.setPromotedProducts(new ArrayList<>());
    						doctorVisitPlanBean.setIndex(-1);
    						doctorVisitPlanBean.setScheduledForMonth(ForcastDetailListApproveActivity.this.month);
    						doctorVisitPlanBean.setScheduledForYear(ForcastDetailListApproveActivity.this.year); 
    						doctorVisitPlanBean.setFieldForceId(UserSessionInfo.getInstance().getPersonId(ForcastDetailListApproveActivity.this));
    						startUpdateTableMainLayout(doctorVisitPlanBean);
    					}

    					
    				}

    			});
    		}

    		linearLayout.addView(getVerticalView());
    		linearLayout.addView(getTextView(month));
    		linearLayout.addView(getTextView(year));
    		

    		mainLayout.addView(linearLayout);
    		mainLayout.addView(getHorizontalView());
       	 

      }
    		
    		
   	 try{
	    	 // Outside the row block month and year are the int fields again; a plan month or
	    	 // year, when set, overwrites the selection.
	    	 if(doctorVisitPlanDetails.getPlanForMonth()!=null){
	    		 month = doctorVisitPlanDetails.getPlanForMonth();
	    	 }
	    	 if(doctorVisitPlanDetails.getPlanForYear()!=null){
	    		 year = doctorVisitPlanDetails.getPlanForYear();
	    	 }
	   }catch (Exception e) {
	      e.printStackTrace();
	   }
		
	   findViewById(R.id.add_iv).setVisibility(isForAM ? View.GONE : View.VISIBLE);
	   findViewById(R.id.month_year_edit_iv).setVisibility(isForAM ? View.VISIBLE : View.GONE);
						
	   // Footer buttons appear only for a plan not yet approved; the approving view gets
	   // approveLayout, the other gets buttonLayout.
	   if (!doctorVisitPlanDetails.getApproved()) {
		   mainLayout.addView(isForAM ? approveLayout : buttonLayout);
	   }
 
	}
	


	/**
	 * Only the approving view may change the month here; the picker opens on day 1 of the month
	 * already selected.
	 */
	public void onClickSelectMonthButton(View view) {
		if(!isForAM){
			return ;
		}
		Calendar calendar1 = Calendar.getInstance();
		calendar1.set(year, month, 1);
		DatePickerDialog ad = new DatePickerDialog(this,
				dateSetListener, calendar1.get(Calendar.YEAR),
				calendar1.get(Calendar.MONTH),
				calendar1.get(Calendar.DAY_OF_MONTH));
		ad.show();
	}
	
	
	/**
	 * Header row on a blue background with Month and Year columns split by a divider; the data row
	 * in populateUI uses the same helpers.
	 */
	private LinearLayout getHeaderLayout() {
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundColor(0xFF6CADDE);

		linearLayout.addView(getTextView("Month"));
		linearLayout.addView(getVerticalView());
		linearLayout.addView(getTextView("Year"));

		return linearLayout;
	}

	/**
	 * Each cell takes weight 0.33 and 10dp padding so the cells share the row width evenly.
	 */
	private TextView getTextView(String text) {
		TextView textView = new TextView(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.33f);
		int padding = convertingDipToPx(10);
		textView.setPadding(padding, padding, padding, padding);
		textView.setLayoutParams(layoutParams);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		return textView;
	}

	private View getVerticalView() {
		View verticalView = new View(this);
		verticalView.setLayoutParams(new LinearLayout.LayoutParams(convertingDipToPx(1),
				LinearLayout.LayoutParams.MATCH_PARENT));
		verticalView.setBackgroundColor(Color.BLACK);
		return verticalView;
	}

	private View getHorizontalView() {
		View horizontalView = new View(this);
		horizontalView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, convertingDipToPx(1)));
		horizontalView.setBackgroundColor(Color.BLACK);
		return horizontalView;
	}

	/**
	 * Converts density-independent pixels to pixels for this screen, e.g. 10dip at a density of
	 * 2.0 gives 20px after rounding.
	 */
	private int convertingDipToPx(float dip) {
		return Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dip, getResources()
						.getDisplayMetrics()));
	}
	

	
	
	/**
	 * Request code passed to startActivityForResult by both launchers.
	 */
	private int APPROVE_FORCAST_PLAN_REQ = 100;
	
	private void sendApproveRequest() {

		ApproveDoctorVisitTourPlanTask approveDoctorVisitTourPlanTask = new ApproveDoctorVisitTourPlanTask(
				this, this, fieldForceId, month, year);
		approveDoctorVisitTourPlanTask.execute();

		}
	
	/**
	 * Derives year and month from the button label rather than from the fields, so the request
	 * matches what the user sees.
	 */
	private void sendForcastingRequest() {
		ForcastDetailListApproveActivity forcastListApproveActivity = this;
        Calendar calendar = Calendar.getInstance();
     
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM, yyyy");
        Date todayDateBangla = new Date();
        String selectedMonth = ((Button) forcastListApproveActivity
                .findViewById(R.id.calendar_button)).getText().toString();
        
        try {
            // If parsing fails the date stays at now, so the current month is requested.
            todayDateBangla = sdf.parse(selectedMonth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        calendar.setTime(todayDateBangla);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        // Calendar months are zero-based
        int plusOnemonth=(month+1);
        new GetForcastingTask(this, this, plusOnemonth, year, fieldForceId)
                .execute();

		
	}
	
	
	@Override
	public void serverResponse(final ResponseObject responseObject) {

		ResponseValidator validator = new ResponseValidator();
		if (isErrorOccurred(validator.validateResponse(responseObject))) {
			return;
		}
	// Only the forecast request is handled further; other request ids, such as the approval task,
	// end after validation.
	if (responseObject.getRequestID() == GetForcastingTask.GET_FORCASTING_REQUEST
				&& responseObject.getStatus()) {

			GetForcastingResponse getForcastingResponse = (GetForcastingResponse) responseObject
					.getData();

			// Status code 0 means the list is usable; otherwise the server's status message is
			// shown as a warning and the old table stays.
			if (getForcastingResponse.getStatusCode() == 0) {

				startForcastingActivity(getForcastingResponse);
			} else {

				showAlertMessage(Messages.ALERT_TITLE_WARNING,
						getForcastingResponse.getStatusMsg(), false);
			}
		}
	}
	
	/**
	 * Replaces the previous list with the new one and redraws the table from it.
	 */
	private void startForcastingActivity(GetForcastingResponse getForcastingResponse) {
	 forcstingList = getForcastingResponse.getForcastingList();
		
		populateUI();
		
	}


	
}
