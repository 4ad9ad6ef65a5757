/*
 * Shows, edits and submits the signed-in person's institute visit plans for one month and year.
 * onCreate reads month and year from the launching intent, draws an empty table and starts a
 * fetch. serverResponse swaps in the fetched list and redraws it. Adding or tapping a row opens
 * InstituteVisitPlanDetailsActivity for a result, and onActivityResult inserts or replaces the
 * returned bean before redrawing; a long press can delete a row. Every path changes the one held
 * GetInstituteVisitPlanListResponse, which populateUI renders and sendInstituteVisitPlan posts.
 */
package com.zentadex.plan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ManageInstituteVisitPlanRequest;
import com.zentadex.requesttask.GetInstituteVisitPlanListTask;
import com.zentadex.requesttask.ManageInstituteVisitPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetInstituteVisitPlanListResponse;
import com.zentadex.response.ManageInstituteVisitPlanResponse;
import com.zentadex.response.beans.InstituteVisitPlanBean;
import com.zentadex.response.beans.InstituteVisitPlanRequestBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the ServerResponseListener for both tasks it starts, so serverResponse tells the two
 * replies apart by request ID.
 */
public class InstituteVisitPlanActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {

	/**
	 * Month is 1-based, since populateUI subtracts one for Calendar. Both values start from the
	 * intent extras and are overwritten from the response whenever populateUI finds a non-null
	 * plan month or year there.
	 */
	private int month;
	private int year;

	/**
	 * Holds the working list of plans. It is created non-null up front so populateUI and
	 * onActivityResult can use it before the fetch returns. A successful fetch replaces the whole
	 * object, which drops any edits made before the reply arrived.
	 */
	private GetInstituteVisitPlanListResponse getInstituteVisitPlanListResponse = new GetInstituteVisitPlanListResponse();

	private LinearLayout mainLayout;
	private LinearLayout buttonLayout;
	private LinearLayout titleLayout;
	private LinearLayout approveLayout;
	/**
	 * When true, rows cannot be opened or deleted, the menu has no Add New item and the add icon
	 * is hidden.
	 */
	private boolean isForAM = false;

	/**
	 * Person id from the session, sent with the list fetch.
	 */
	private long fieldForceId;
	
	/**
	 * Request code that onActivityResult checks to recognise results from the details screen.
	 */
	private final int INSTITUTE_VISIT_PLAN_REQ = 111;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Institute Visit Plan");

		// The action bar calls are wrapped, so a missing support action bar only logs and setup
		// goes on.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_institute_visit_plan);

		mainLayout = (LinearLayout) findViewById(R.id.main_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
		titleLayout = (LinearLayout) findViewById(R.id.title_ll);
		approveLayout = (LinearLayout) findViewById(R.id.aprrove_button_ll);

		// A missing extra leaves 0.
		month = getIntent().getIntExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", 0);
		year = getIntent().getIntExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", 0);

		// Seeded into the response object because populateUI copies month and year back out of it.
		getInstituteVisitPlanListResponse.setPlanForMonth(month);
		getInstituteVisitPlanListResponse.setPlanForYear(year);

		fieldForceId = UserSessionInfo.getInstance().getPersonId(this);

		// A new plan gets index -1 and an empty day list, which onActivityResult treats as an
		// append.
		findViewById(R.id.add_iv).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				InstituteVisitPlanBean instituteVisitPlanBean = new InstituteVisitPlanBean();
				instituteVisitPlanBean
						.setScheduledVisitDays(new ArrayList<Integer>());
				instituteVisitPlanBean.setIndex(-1);
				instituteVisitPlanBean.setScheduledForMonth(month);
				instituteVisitPlanBean.setScheduledForYear(year);
				instituteVisitPlanBean.setFieldForceId(UserSessionInfo
						.getInstance().getPersonId(InstituteVisitPlanActivity.this));
				startInstituteVisitPlanDetails(instituteVisitPlanBean);
			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.submit_button).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						sendInstituteVisitPlan();
					}
				});

		findViewById(R.id.approve_dv_button).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});

		// Drawn once before the fetch, so the header, month label and buttons show while the list
		// is still null.
		populateUI();

		// The result arrives in serverResponse.
		new GetInstituteVisitPlanListTask(this, this, month, year, fieldForceId)
				.execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The Add New item uses Menu.NONE (0) as its ID, which onOptionsItemSelected matches.
		if (!isForAM) {
			menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Add New")
					.setIcon(android.R.drawable.ic_menu_add)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Any item whose ID is 0 lands here. The up button has its own ID and goes to the default
		// branch.
		case Menu.NONE:
			InstituteVisitPlanBean instituteVisitPlanBean = new InstituteVisitPlanBean();
			instituteVisitPlanBean.setScheduledVisitDays(new ArrayList<Integer>());
			instituteVisitPlanBean.setIndex(-1);
			instituteVisitPlanBean.setScheduledForMonth(month);
			instituteVisitPlanBean.setScheduledForYear(year);
			instituteVisitPlanBean.setFieldForceId(UserSessionInfo.getInstance().getPersonId(this));
			startInstituteVisitPlanDetails(instituteVisitPlanBean);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up behaves like Back and returns to the screen below instead of starting a parent
		// activity.
		onBackPressed();
		return true;
	}
	
	private void startInstituteVisitPlanDetails(InstituteVisitPlanBean instituteVisitPlanBean) {
		// The bean carries its list index, so the details screen's result can say which row to
		// replace.
		Intent intent = new Intent();
		intent.putExtra("INSTITUTE_VISIT_PLAN_INFO", instituteVisitPlanBean);
		intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
		intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);		
		intent.setClass(InstituteVisitPlanActivity.this,
				InstituteVisitPlanDetailsActivity.class);			
		startActivityForResult(intent, INSTITUTE_VISIT_PLAN_REQ);		
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Canceled results and other request codes leave the list unchanged.
		if(requestCode == INSTITUTE_VISIT_PLAN_REQ && resultCode == RESULT_OK){
			Bundle bundle = data.getExtras();
			InstituteVisitPlanBean instituteVisitPlanBean = (InstituteVisitPlanBean) bundle
					.getSerializable("INSTITUTE_VISIT_PLAN_INFO");
			// The list starts out null until the server returns one, so it is created on the
			// first local change.
			if(getInstituteVisitPlanListResponse.getPlans() == null)
				getInstituteVisitPlanListResponse.setPlans(new ArrayList<InstituteVisitPlanBean>());
			// Index -1 means the details screen was opened for a new plan. Any other value is a
			// position that populateUI assigned; if the current list has no such slot, for
			// example after the activity was recreated, the plan is appended instead.
			if(instituteVisitPlanBean.getIndex() == -1
					|| instituteVisitPlanBean.getIndex() >= getInstituteVisitPlanListResponse.getPlans().size()){
				getInstituteVisitPlanListResponse.getPlans().add(instituteVisitPlanBean);
			}else{
				getInstituteVisitPlanListResponse.getPlans().set(instituteVisitPlanBean.getIndex(), instituteVisitPlanBean);
			}
			populateUI();
		} 
	}
	
	private void populateUI() {
		// Clearing first detaches the title and button rows defined in the layout, so they can be
		// added again at the top and bottom. A view that still has a parent cannot be added again.
		mainLayout.removeAllViews();
		mainLayout.addView(titleLayout);
		mainLayout.addView(getHeaderLayout());
		mainLayout.addView(getHorizontalView());

		// Rows are drawn only once a plan list exists.
		if (getInstituteVisitPlanListResponse != null
				&& getInstituteVisitPlanListResponse.getPlans() != null)
			for (int i = 0; i < getInstituteVisitPlanListResponse.getPlans()
					.size(); i++) {

				final InstituteVisitPlanBean instituteVisitPlanBean = getInstituteVisitPlanListResponse
						.getPlans().get(i);

				LinearLayout linearLayout = new LinearLayout(this);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
						1.0f);
				linearLayout.setLayoutParams(layoutParams);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.setGravity(Gravity.CENTER);

				final String name = instituteVisitPlanBean.getInstituteName();
				// Captured per row so the delete dialog removes the right entry. Positions stay
				// current because every list change ends in a fresh populateUI.
				final int position = i;

				linearLayout.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View arg0) {

						if (!isForAM)
							showDeleteAlert(name, position);

						return true;
					}
				});

				if (!isForAM) {
					// Stores the row position in the bean so a later edit replaces this slot
					// instead of appending.
					instituteVisitPlanBean.setIndex(i);
					linearLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							startInstituteVisitPlanDetails(instituteVisitPlanBean);
						}
					});
				}

				linearLayout.addView(getTextView(instituteVisitPlanBean
						.getInstituteName()));

				linearLayout.addView(getVerticalView());

				// Joins the scheduled days in order; for example, [3, 10, 17] becomes "3, 10, 17".
				// An empty list gives an empty cell.
				String visitDays = "";
				for (int j = 0; j < instituteVisitPlanBean
						.getScheduledVisitDays().size(); j++) {
					if (j != 0) {
						visitDays += ", ";
					}
					visitDays += instituteVisitPlanBean.getScheduledVisitDays()
							.get(j);
				}
				linearLayout.addView(getTextView(visitDays));
				linearLayout.addView(getVerticalView());
				mainLayout.addView(linearLayout);
				mainLayout.addView(getHorizontalView());
			}
		try {
			// Fetched responses carry their own plan month and year, which replace the activity's
			// fields and flow into later requests and intents.
			if (getInstituteVisitPlanListResponse.getPlanForMonth() != null) {
				month = getInstituteVisitPlanListResponse.getPlanForMonth();
			}

			if (getInstituteVisitPlanListResponse.getPlanForYear() != null) {
				year = getInstituteVisitPlanListResponse.getPlanForYear();
			}

			Calendar cal = Calendar.getInstance();
			// The day is fixed at 1 so a current date such as the 31st cannot roll over when the
			// target month is shorter. Month 2 becomes Calendar.MONTH 1, and %tB with Locale.US
			// formats it as February.
			cal.set(Calendar.DATE, 1);
			cal.set(Calendar.MONTH, month - 1);
			cal.set(Calendar.YEAR, year);
			String _month = String.format(Locale.US, "%tB", cal);

			TextView textView = (TextView) findViewById(R.id.month_year_tv);
			textView.setText(_month + " " + year);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (isForAM) {
			findViewById(R.id.add_iv).setVisibility(View.GONE);
		} else {
			findViewById(R.id.add_iv).setVisibility(View.VISIBLE);
		}

		// The button row goes back at the end, below the last divider.
		mainLayout.addView(buttonLayout);

	}

	/**
	 * Header cells match the data rows: text cells weighted 0.33 with a 1dp black divider between
	 * them.
	 */
	private LinearLayout getHeaderLayout() {
		LinearLayout linearLayout = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundColor(0xff6CADDE);

		linearLayout.addView(getTextView("Institute"));
		linearLayout.addView(getVerticalView());
		linearLayout.addView(getTextView("Date"));
		return linearLayout;
	}

	private TextView getTextView(String text) {
		TextView textView = new TextView(this);
		LinearLayout.LayoutParams vertical = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.33f);
		int padding = convertingDipToPx(10.0f);
		textView.setPadding(padding, padding, padding, padding);
		textView.setLayoutParams(vertical);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		return textView;
	}

	private View getVerticalView() {
		View view = new View(this);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				convertingDipToPx(1.0f), LayoutParams.MATCH_PARENT));
		view.setBackgroundColor(Color.BLACK);
		return view;
	}

	private View getHorizontalView() {
		View view = new View(this);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, convertingDipToPx(1.0f)));
		view.setBackgroundColor(Color.BLACK);
		return view;
	}

	/**
	 * Rounds to whole pixels. For example, 10dp at density 2.0 gives 20px, and 1dp at density 1.5
	 * gives 2px.
	 */
	private int convertingDipToPx(float dp) {
		int px = Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
						.getDisplayMetrics()));
		return px;
	}

	private void showDeleteAlert(String instituteName, final int position) {
		AlertDialog deleteDialog;
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(Messages.ALERT_TITLE_WARNING);
		alertDialogBuilder.setCancelable(true)
				.setMessage(
						"Are you sure want to delete visit plan of "
								+ instituteName + "?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Removes by the captured index and redraws, which renumbers the remaining
						// rows' stored indexes.
						getInstituteVisitPlanListResponse.getPlans().remove(position);
						populateUI();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});
		deleteDialog = alertDialogBuilder.create();
		deleteDialog.show();
	}

	private void sendInstituteVisitPlan() {
		// A null or empty list shows a warning instead of sending anything.
		if (getInstituteVisitPlanListResponse.getPlans() != null && getInstituteVisitPlanListResponse.getPlans().size()!=0) {
			ManageInstituteVisitPlanRequest managePlanRequest = new ManageInstituteVisitPlanRequest(getApplicationContext());
			List<InstituteVisitPlanRequestBean> list = new ArrayList<InstituteVisitPlanRequestBean>();
			for (int i = 0; i < getInstituteVisitPlanListResponse.getPlans().size(); i++) {
				InstituteVisitPlanBean instituteVisitPlanBean = getInstituteVisitPlanListResponse.getPlans().get(i);
				// Each plan maps to one request bean carrying its institute id, plan id,
				// field-force id and visit days. The month and year sent are the activity's
				// current values.
				InstituteVisitPlanRequestBean instituteVisitPlanRequestBean = new InstituteVisitPlanRequestBean();
				instituteVisitPlanRequestBean.setVisitableInstituteId(instituteVisitPlanBean.getInstituteId());
				instituteVisitPlanRequestBean.setInstituteVisitPlanId(instituteVisitPlanBean.getId());
				instituteVisitPlanRequestBean.setFieldForceId(instituteVisitPlanBean.getFieldForceId());
				instituteVisitPlanRequestBean.setMonth(instituteVisitPlanBean.getScheduledForMonth());
				instituteVisitPlanRequestBean.setYear(instituteVisitPlanBean.getScheduledForYear());
				instituteVisitPlanRequestBean.setMonth(month);
				instituteVisitPlanRequestBean.setYear(year);
				instituteVisitPlanRequestBean.setScheduledVisitDays(instituteVisitPlanBean
						.getScheduledVisitDays());
				list.add(instituteVisitPlanRequestBean);
			}
			managePlanRequest.setInstituteVisitPlans(list);
			managePlanRequest.setPlanForMonth(month);
			managePlanRequest.setPlanForYear(year);
			// The reply arrives in serverResponse under ManageInstituteVisitPlanTask.TASK_ID.
			new ManageInstituteVisitPlanTask(this, this, managePlanRequest)
					.execute();
		}else{
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please add visit plan.", true);
		}
	}



	@Override
	public void serverResponse(ResponseObject responseObject) {
		ResponseValidator responseValidator = new ResponseValidator();
		ValidateState isError = responseValidator.validateResponse(responseObject);
		// Replies that fail validation stop here; the branches below run only for replies that
		// pass.
		if (isErrorOccurred(isError)) {
			return;
		} else if (responseObject.getRequestID() == ManageInstituteVisitPlanTask.TASK_ID) {
			// A false status ends handling without any message, in both branches.
			if (responseObject.getStatus()) {
				ManageInstituteVisitPlanResponse dVPlanResponse = (ManageInstituteVisitPlanResponse) responseObject
						.getData();
				// Status code 0 means success. The dialog's Ok button closes this screen, and any
				// other code shows the server's message.
				if (dVPlanResponse.getStatusCode() == 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Success!")
							.setMessage(
									"Institute Visit Plan has been submitted successfully.")
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog, int id) {
											finish();
										}
									});

					AlertDialog alert = builder.create();
					alert.show();

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							dVPlanResponse.getStatusMsg(), false);
				}
			}
		} else if (responseObject.getRequestID() == GetInstituteVisitPlanListTask.TASK_ID) {
			if (responseObject.getStatus()) {
				GetInstituteVisitPlanListResponse dvplanListResponse = (GetInstituteVisitPlanListResponse) responseObject
						.getData();
				if (dvplanListResponse.getStatusCode() == 0) {
					// Replacing the whole object also brings in the server's plan month and year,
					// which populateUI copies into the fields.
					this.getInstituteVisitPlanListResponse = dvplanListResponse;
					populateUI();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							dvplanListResponse.getStatusMsg(), false);
				}
			}
		}
	}
}
