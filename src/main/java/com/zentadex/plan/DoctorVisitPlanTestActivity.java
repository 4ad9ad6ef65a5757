/*
 * Shows one month's doctor call plans as a table built in code and either lets the user edit and
 * submit them or, in approval mode, lets them pick another month and approve it. Plans arrive in
 * intent extras, live in doctorVisitPlanDetails and are redrawn by populateUI after every change.
 * Adding or editing goes through DoctorVisitPlanDetailsTestActivity, whose returned bean is merged
 * back by its index in onActivityResult. Submit, approve and month fetch run as server tasks that
 * report back to serverResponse, which dispatches on the request ID.
 */
package com.zentadex.plan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.CreateDoctorVisitPlanRequest;
import com.zentadex.requesttask.ApproveDoctorVisitTourPlanTask;
import com.zentadex.requesttask.CreateDoctorVisitPlanTask;
import com.zentadex.requesttask.GetDoctorVisitPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.CreateDoctorVisitPlanResponse;
import com.zentadex.response.GetDoctorVisitPlansResponse;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.DoctorVisitPlanRequestBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DoctorVisitPlanTestActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * mainLayout is emptied and refilled on every redraw; the other three are views from the XML
	 * layout that get re-attached to it each time.
	 */
	private LinearLayout mainLayout, buttonLayout, approveLayout, titleLayout;
	/**
	 * Owns the list of plans shown on screen; a successful month fetch replaces it wholesale, so
	 * anything kept from the old object goes stale.
	 */
	private GetDoctorVisitPlansResponse doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
	/**
	 * When true the screen is read-only for plans (no add, edit or delete) and shows the approve
	 * button and month picker instead of submit.
	 */
	private boolean isForAM = false;
	/**
	 * month is 1-based (1 to 12); it is reduced by one wherever it is given to Calendar.
	 */
	private int month, year;
	private long fieldForceId;

	/**
	 * Request code for the details screen; onActivityResult matches it by the literal 100, so both
	 * must change together.
	 */
	private int DOCTOR_VISIT_PLAN_REQ = 100;

	/**
	 * Reassigned for each row in populateUI, so after a redraw it points at the last row's product
	 * list.
	 */
	List<ProductBean> productBeanList;

	private TextView storeDe;
	private double storeForcastt;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("Call Plan");
		
		try 
		{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		
		setContentView(R.layout.activity_doctor_visit_plan_new);


		// Without extras the fields keep their defaults: an empty response, month and year 0 and
		// approval mode off.
		if(getIntent().getExtras() != null) {
			doctorVisitPlanDetails = (GetDoctorVisitPlansResponse) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
			month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO");
			year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
			isForAM = getIntent().getExtras().getBoolean("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
			fieldForceId = getIntent().getExtras().getLong("DOCTOR_VISIT_PLAN_FIELD_FORCE");
			// A missing plan extra is replaced so that later calls to getPlans and getApproved
			// have an object to work on.
			if(doctorVisitPlanDetails == null) {
				doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
			}
		}


		// The layouts must be found before populateUI runs, since it re-adds titleLayout,
		// buttonLayout and approveLayout to mainLayout.
		mainLayout = (LinearLayout) findViewById(R.id.main_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
		titleLayout = (LinearLayout) findViewById(R.id.title_ll);
		approveLayout = (LinearLayout) findViewById(R.id.aprrove_button_ll);

		findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new plan starts with empty day and product lists and index -1, which
				// onActivityResult reads as "append" rather than "replace".
				DoctorVisitPlanBean planBean = new DoctorVisitPlanBean();
				planBean.setScheduledVisitDays(new ArrayList<>());
				planBean.setPromotedProducts(new ArrayList<>());
				planBean.setIndex(-1);
				planBean.setScheduledForMonth(month);
				planBean.setScheduledForYear(year);
				planBean.setFieldForceId(UserSessionInfo.getInstance().getPersonId(DoctorVisitPlanTestActivity.this));
				startDoctorVisitPanDetails(planBean);
			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendDoctorVisitPlan();
			}
		});

		findViewById(R.id.approve_dv_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendApproveRequest();
			}
		});

		// Builds the table once from the extras; later changes call populateUI again.
		populateUI();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		// Item id 0 ties this menu entry to case 0 in onOptionsItemSelected; approval mode gets no
		// add entry.
		if(!isForAM) {
			menu.add(Menu.NONE, 0, Menu.NONE, "Add New").setIcon(android.R.drawable.ic_menu_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) 
		{
		case 0:
		{
			// Same blank plan as the add icon creates: index -1, current month and year, and the
			// session user's person id as field force.
			DoctorVisitPlanBean planBean = new DoctorVisitPlanBean();
			planBean.setScheduledVisitDays(new ArrayList<>());
			planBean.setPromotedProducts(new ArrayList<>());
			planBean.setIndex(-1);
			planBean.setScheduledForMonth(month);
			planBean.setScheduledForYear(year);
			planBean.setFieldForceId(UserSessionInfo.getInstance().getPersonId(this));
			startDoctorVisitPanDetails(planBean);
			return true;
		}


		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		this.onBackPressed();
		return true;
	}


	/**
	 * The plan bean carries its own index, so the details screen can hand it back and the list can
	 * be updated in place.
	 */
	private void startDoctorVisitPanDetails(DoctorVisitPlanBean info)
	{
		Intent intent = new Intent();
		intent.putExtra("DOCTOR_VISIT_PLAN_INFO", info);
		intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
		intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
		intent.setClass(this, DoctorVisitPlanDetailsTestActivity.class);
		startActivityForResult(intent, DOCTOR_VISIT_PLAN_REQ);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{

		// Only request 100 with RESULT_OK changes anything; a cancelled details screen leaves the
		// list as it was.
		switch (requestCode) {
		case (100):
		{
			if (resultCode == Activity.RESULT_OK)
			{
				DoctorVisitPlanBean planBean = (DoctorVisitPlanBean) data.getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
				// Index -1 marks a new plan and is appended; any other index replaces that row,
				// e.g. editing the third row sends index 2 and set(2, planBean) overwrites it.
				if(planBean.getIndex() == -1) {
					if(doctorVisitPlanDetails.getPlans() == null) {
						doctorVisitPlanDetails.setPlans(new ArrayList<DoctorVisitPlanBean>());
					}
					doctorVisitPlanDetails.getPlans().add(planBean);
				}
				else {
					doctorVisitPlanDetails.getPlans().set(planBean.getIndex(), planBean);
				}
				populateUI();
			}
		} 

		}
	}

	/**
	 * Rebuilds the whole table from doctorVisitPlanDetails: title, header, a divider, then one row
	 * plus divider per plan, then the month label and the action buttons.
	 */
	private void populateUI() {

		// Clearing first detaches titleLayout and the button layouts, which lets them be added
		// again without already having a parent.
		mainLayout.removeAllViews();

		mainLayout.addView(titleLayout);

		mainLayout.addView(getHeaderLayout());
		mainLayout.addView(getHorizontalView());

		if(doctorVisitPlanDetails != null && doctorVisitPlanDetails.getPlans() != null) {
			for(int i = 0; i < doctorVisitPlanDetails.getPlans().size(); i++) {
				final DoctorVisitPlanBean planInfo = doctorVisitPlanDetails.getPlans().get(i);
				LinearLayout layout = new LinearLayout(this);
				layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setGravity(Gravity.CENTER);
				final String name = planInfo.getDoctorName();
				// The row position is captured per row for the delete dialog; because every redraw
				// renumbers, deleting row 0 of three makes the old row 1 index 0.
				final int index = i;
				layout.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						if(!isForAM) {
							showDeleteAlert(name, index);
						}
						return true;
					}
				});
				if(!isForAM) {
					// Index is refreshed on each redraw so edits return to the plan's current
					// position, not its position when it was loaded.
					planInfo.setIndex(i);
					layout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							startDoctorVisitPanDetails(planInfo);
						}
					});
				}
				layout.addView(getTextView(planInfo.getDoctorName()));
				layout.addView(getVerticalView());
				String product = "";
				for(int j = 0; j < planInfo.getProductBeanList().size(); j++) {
					product = product + (planInfo.getProductBeanList().get(j).getProductId() + ",");
				}
				if (product.endsWith(",")) {
					product = product.substring(0, product.length() - 1);
				}
				// Each of these loops joins one field of the products with ", ", so products named
				// A and B give the cell text "A, B".
				String medicineCodes = "";
				for(int j = 0; j < planInfo.getProductBeanList().size(); j++) {
					if(j != 0) {
						medicineCodes = medicineCodes + ", ";
					}
					medicineCodes = medicineCodes + planInfo.getProductBeanList().get(j).getName();
				}
				String medicineQuantity = "";
				for(int j = 0; j < planInfo.getProductBeanList().size(); j++) {
					if(j != 0) {
						medicineQuantity = medicineQuantity + ", ";
					}
					medicineQuantity = medicineQuantity + planInfo.getProductBeanList().get(j).getQuantity();
				}

				String productType = "";
				for(int j = 0; j < planInfo.getProductBeanList().size(); j++) {
					if(j != 0) {
						productType = productType + ", ";
					}
					productType = productType + planInfo.getProductBeanList().get(j).getType();
				}
				productBeanList =planInfo.getProductBeanList();
				String dates = "";
				for(int j = 0; j < planInfo.getScheduledVisitDays().size(); j++) {
					if(j != 0) {
						dates = dates + ", ";
					}
					dates = dates + planInfo.getScheduledVisitDays().get(j);
				}
				// A row gets cells for doctor, dates, medicine names, quantities and types, in the
				// same order as the header labels.
				DecimalFormat df = new DecimalFormat("0.00");
				layout.addView(getTextView(dates));
				layout.addView(getVerticalView());
				layout.addView(getTextView(medicineCodes));
				layout.addView(getTextView(medicineQuantity));
				layout.addView(getTextView(productType));

				mainLayout.addView(layout);
				mainLayout.addView(getHorizontalView());
			}
		}

		// A fetched response can carry its own month and year; copying them here keeps the label,
		// the approve request and new plans on the month being shown.
		try {
			if(doctorVisitPlanDetails.getPlanForMonth() != null)
				month = doctorVisitPlanDetails.getPlanForMonth();
			if(doctorVisitPlanDetails.getPlanForYear() != null)
				year = doctorVisitPlanDetails.getPlanForYear();
			Calendar c = Calendar.getInstance();
			// Day is set to 1 before the month so that, for example, the 31st of one month moved
			// into a 30-day month does not roll over into the next month.
			c.set(Calendar.DAY_OF_MONTH,1);
			c.set(Calendar.MONTH,month-1);
			c.set(Calendar.YEAR,year);
			// %tB with Locale.US gives the full English month name, e.g. month 3 becomes "March".
			String monthString  = (String) String.format(Locale.US,"%tB", c);
			((TextView) findViewById(R.id.month_year_tv)).setText(monthString + " " + year);
		} catch (Exception e) {
			e.printStackTrace();
		}

		findViewById(R.id.add_iv).setVisibility(isForAM ? View.GONE : View.VISIBLE);
		findViewById(R.id.month_year_edit_iv).setVisibility(isForAM ? View.VISIBLE : View.GONE);

		// Once the plan is approved neither submit nor approve is offered.
		if(!doctorVisitPlanDetails.getApproved()) {
			mainLayout.addView(isForAM ? approveLayout : buttonLayout);
		}

	}
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int yearSelected,  int monthOfYear, int dayOfMonth) {
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, yearSelected);
			cal.set(Calendar.MONTH, monthOfYear);
			cal.set(Calendar.DATE, dayOfMonth);
			// DatePicker months are 0-based, so one is added to request the plans in the 1-based
			// month form; the result arrives in the fetch branch of serverResponse.
			new GetDoctorVisitPlanTask(DoctorVisitPlanTestActivity.this, DoctorVisitPlanTestActivity.this, monthOfYear + 1, yearSelected, fieldForceId).execute();
		}
	};

	/**
	 * Choose month and year from dialog
	 */
	public void onClickSelectMonthButton (View v) {
		// The month can only be changed in approval mode; elsewhere it stays fixed to what the
		// extras gave.
		if(!isForAM) return;

		Calendar cal = Calendar.getInstance();
		// month is 1-based, Calendar months are 0-based
		cal.set(year, month - 1,1);

		new DatePickerDialog(this, dateSetListener,
				cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * Header labels for the columns, on a blue background, with one-dip black dividers between
	 * them.
	 */
	private LinearLayout getHeaderLayout() {
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundColor(0xFF6CADDE);
		layout.addView(getTextView("Doctor"));
		layout.addView(getVerticalView());
		layout.addView(getTextView("Date"));
		layout.addView(getVerticalView());
		layout.addView(getTextView("Medicine"));
		layout.addView(getVerticalView());
		layout.addView(getTextView("Qty"));
		layout.addView(getVerticalView());
		layout.addView(getTextView("Type "));
		return layout;
	}

	/**
	 * Every cell gets the same 0.33 weight and 10 dip padding, so the columns share the row width
	 * equally.
	 */
	private TextView getTextView(String text) {
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.33f);
		int padding = convertingDipToPx(10);
		tv.setPadding(padding,padding,padding,padding);
		tv.setLayoutParams(textParam);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		return tv;
	}

	private View getVerticalView() {
		View view = new View(this);
		view.setLayoutParams(new LinearLayout.LayoutParams(convertingDipToPx(1), LayoutParams.FILL_PARENT));
		view.setBackgroundColor(Color.BLACK);
		return view;
	}
	private View getHorizontalView() {
		View view = new View(this);
		view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, convertingDipToPx(1)));
		view.setBackgroundColor(Color.BLACK);
		return view;
	}


	/**
	 * Converts dip to whole pixels using the screen density, e.g. 10 dip at density 2.0 gives 20
	 * px.
	 */
	private int convertingDipToPx(float dip) {
		Resources r = this.getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
		return Math.round(px);
	}

	private void showDeleteAlert(String name, final int index){
		AlertDialog.Builder deleteAlert = new AlertDialog.Builder(this)
		.setTitle(Messages.ALERT_TITLE_WARNING)
		.setCancelable(true)
		.setMessage("Are you sure want to delete visit plan of " + name + "?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Removes by the index captured at the last redraw, then redraws so the remaining
				// rows get new indices.
				doctorVisitPlanDetails.getPlans().remove(index);
				populateUI();
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		deleteAlert.create().show();
	}

	/**
	 * Refuses to submit an empty list; otherwise each plan is copied into a request bean that
	 * keeps only the product ids of its promoted products.
	 */
	private void sendDoctorVisitPlan() {
		if (doctorVisitPlanDetails.getPlans() == null || doctorVisitPlanDetails.getPlans().size() == 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please add visit plan." , true);
		} else {
			CreateDoctorVisitPlanRequest request = new CreateDoctorVisitPlanRequest(getApplicationContext());
			List<DoctorVisitPlanRequestBean> plans = new ArrayList<DoctorVisitPlanRequestBean>();
			for (int i = 0; i < doctorVisitPlanDetails.getPlans().size(); i++) {
				DoctorVisitPlanBean plan = doctorVisitPlanDetails.getPlans().get(i);
				DoctorVisitPlanRequestBean newPlan = new DoctorVisitPlanRequestBean();
				newPlan.setDoctorId(plan.getDoctorId());
				newPlan.setDoctorVisitPlanId(plan.getId());
				newPlan.setFieldForceId(plan.getFieldForceId());
				newPlan.setMonth(plan.getScheduledForMonth());
				newPlan.setYear(plan.getScheduledForYear());
				newPlan.setScheduledVisitDays(plan.getScheduledVisitDays());
				List<Long> promotedProductIds = new ArrayList<Long>();

				for(ProductBean productBean:plan.getProductBeanList())
				{
					promotedProductIds.add(productBean.getProductId());
				}
				newPlan.setPromotedProducts(promotedProductIds);
				plans.add(newPlan);
			}

			request.setDoctorVisitPlans(plans);
			new CreateDoctorVisitPlanTask(this, this, request).execute();
		}
	}

	private void sendApproveRequest () {
		// Approves the field force's plan for the month and year now held, which a month fetch may
		// have changed.
		ApproveDoctorVisitTourPlanTask approveDoctorVisitTourPlanTask = new ApproveDoctorVisitTourPlanTask(this, this, fieldForceId, month, year);
		approveDoctorVisitTourPlanTask.execute();
	}

	@Override
	public void serverResponse(ResponseObject response) {
		// Validation runs first; when isErrorOccurred reports an error the response is dropped and
		// none of the branches below run.
		ResponseValidator validator = new ResponseValidator();
		ValidateState errorCodes;
		errorCodes = validator.validateResponse(response);
		boolean isError = isErrorOccurred(errorCodes);
		if(isError)
		{
			return;
		}

		if(response.getRequestID() == CreateDoctorVisitPlanTask.CREATE_DOCTOR_VISIT_PLAN_REQUEST)
		{
			// For each request a true status with status code 0 means success; a non-zero code
			// shows the server's message and leaves the screen open.
			if(response.getStatus() == true)
			{
				CreateDoctorVisitPlanResponse tourPlanResponse = (CreateDoctorVisitPlanResponse) response.getData();
				if(tourPlanResponse.getStatusCode() == 0)
				{
					new AlertDialog.Builder(this)
							.setTitle("Success!")
							.setMessage("Doctor Call Plan has been submitted successfully.")
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									// After a successful submit the screen closes without setting
									// a result.
									finish();
								}
							})
							.create().show();
				}else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, tourPlanResponse.getStatusMsg() , false);
				}
			}
		}else if(response.getRequestID() == ApproveDoctorVisitTourPlanTask.APPROVE_DOCTOR_VISIT_PLAN_REQUEST) {
			if(response.getStatus() == true)
			{
				BaseResponse tourPlanResponse = (BaseResponse) response.getData();
				if(tourPlanResponse.getStatusCode() == 0)
				{
					new AlertDialog.Builder(this)
							.setTitle("Success")
							.setCancelable(false)
							.setMessage("Doctor Call Plan Approved successfully")
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									Intent data = new Intent();
									// RESULT_OK tells the calling screen the approval went
									// through.
									setResult(Activity.RESULT_OK, data);
									finish();
								}
							})
							.create().show();

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, tourPlanResponse.getStatusMsg(), false );
				}
			}
		}
		else if(response.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST) {
			if(response.getStatus() == true)
			{
				GetDoctorVisitPlansResponse tourPlanResponse = (GetDoctorVisitPlansResponse) response.getData();
				if(tourPlanResponse.getStatusCode() == 0)
				{
					// The fetched month replaces the shown plans, and populateUI then takes its
					// month and year from it.
					doctorVisitPlanDetails = tourPlanResponse;
					populateUI();
				}else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, tourPlanResponse.getStatusMsg(), false );
				}
			}
		}
	}
}
