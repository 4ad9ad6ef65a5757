/*
 * Shows one month of doctor visit plans as a table, lets the user add or edit a plan in a details
 * screen, and sends the whole set to the server to be submitted or approved. onCreate reads the
 * plan set, month, year, AM flag and field-force id from the launching Intent. populateUI then
 * rebuilds every row from dailyWorkPlanDetails, the shared state that the details-screen result, a
 * filter reply and the approve check all read or replace. Per-day visit counts are recomputed on
 * each rebuild and passed to the details screen. Server replies come back through serverResponse,
 * which branches on the request id.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.CreateDailyWorkPlanRequest;
import com.zentadex.requesttask.ApproveDailyWorkPlanTask;
import com.zentadex.requesttask.CreateDailyWorkPlanTask;
import com.zentadex.requesttask.GetDailyWorkPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.CreateDailyWorkPlanResponse;
import com.zentadex.response.GetDailyWorkPlansResponse;
import com.zentadex.response.beans.DailyWorkPlanRequestBean;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.MPOMonthlyVisitPlanBean;
import com.zentadex.utils.KeyValuePair;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Implements ServerResponseListener so the create, approve and get tasks, each given this instance
 * as listener, deliver their replies to serverResponse.
 */
public class DailyWorkPlanActivity extends BizMotionActionBarActivity implements
		ServerResponseListener {

	/**
	 * Starts as an empty response so populateUI and isSubmitButtonActive have an object to read
	 * even when the Intent has no extras. A successful filter reply replaces it.
	 */
	private GetDailyWorkPlansResponse dailyWorkPlanDetails = new GetDailyWorkPlansResponse();
	/**
	 * One-based month (1 to 12); getDayOfMonth and the title code subtract 1 before handing it to
	 * Calendar.MONTH.
	 */
	private int month;
	private int year;

	/**
	 * Filled by the filter dialog in month:day:year:00:00 order with two-digit month and day, e.g.
	 * month index 2 and day 5 give "03:05:" followed by the year and ":00:00".
	 */
	private String selectedStartDate, selectedEndDate;
	/**
	 * When true, rows do not open the details screen, the add controls are hidden and the approve
	 * layout takes the submit layout's place.
	 */
	private boolean isForAM = false;
	/**
	 * Used only for filter queries and the approval request; new plans take the session person id
	 * instead.
	 */
	private long fieldForceId;
	/**
	 * One entry per day of the current month, at index day - 1, counting how many listed plans
	 * schedule a visit on that day.
	 */
	private List<MPOMonthlyVisitPlanBean> mpoMonthlyVisitPlanBeanList = new ArrayList<MPOMonthlyVisitPlanBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Work Plan");

		try {

			// getSupportActionBar can return null when the theme has no action bar; the try keeps
			// that from stopping onCreate.
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_daily_work_plan);

		// Without extras, month and year stay 0 and dailyWorkPlanDetails keeps its empty default.
		if (getIntent().getExtras() != null) {
			dailyWorkPlanDetails = (GetDailyWorkPlansResponse) getIntent()
					.getExtras().getSerializable(
							"DOCTOR_VISIT_PLAN_INFO");
			month = getIntent().getExtras().getInt(
					"DOCTOR_VISIT_PLAN_MONTH_INFO");
			year = getIntent().getExtras().getInt(
					"DOCTOR_VISIT_PLAN_YEAR_INFO");
			isForAM = getIntent().getExtras().getBoolean(
					"DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
			fieldForceId = getIntent().getExtras().getLong(
					"DOCTOR_VISIT_PLAN_FIELD_FORCE");

			// getSerializable returns null when the key is absent; this restores the non-null plan
			// set every later method relies on.
			if (dailyWorkPlanDetails == null) {
				dailyWorkPlanDetails = new GetDailyWorkPlansResponse();
			}
		}

		// populateUI clears mainLayout and then re-adds titleLayout and one of the button layouts,
		// so these references must be captured here before the first rebuild.
		mainLayout = (LinearLayout) findViewById(R.id.main_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
		titleLayout = (LinearLayout) findViewById(R.id.title_ll);
		approveLayout = (LinearLayout) findViewById(R.id.aprrove_button_ll);

		findViewById(R.id.add_iv).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DoctorVisitPlanBean docVisitInfo = new DoctorVisitPlanBean();
				docVisitInfo.setScheduledVisitDays(new ArrayList<Integer>());
				docVisitInfo.setPromotedProducts(new ArrayList<>());
				// Index -1 marks a new plan, so onActivityResult appends the returned bean instead
				// of replacing an existing row.
				docVisitInfo.setIndex(-1);
				docVisitInfo.setScheduledForMonth(month);
				docVisitInfo.setScheduledForYear(year);
				docVisitInfo.setFieldForceId(UserSessionInfo.getInstance()
						.getPersonId(DailyWorkPlanActivity.this));

				startDoctorVisitPanDetails(docVisitInfo);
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
					public void onClick(View arg0) {
						sendDailyWorkPlan();
					}
				});

		updateApproveButton();
		findViewById(R.id.daily_work_plan_filter_button).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						showFilterDialog();
					}
				});

		// Fills the counts for the Intent's month; populateUI clears and refills them once it has
		// settled the month and year.
		initPMOMonthlyVisitData(getDayOfMonth());
		populateUI();
	}

	/**
	 * Hidden by default; isSubmitButtonActive shows it only when the listed plans cover enough
	 * distinct doctors. The click handler is attached only if that holds. Runs at creation and
	 * again for the plans a filter reply loads.
	 */
	private void updateApproveButton() {
		findViewById(R.id.approve_dv_button).setVisibility(View.GONE);
		if (isSubmitButtonActive()) {
			findViewById(R.id.approve_dv_button).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							sendApproveRequest();
						}
					});
		}
	}

	/**
	 * The approve button becomes visible only when the number of distinct doctor ids across the
	 * plans is at least getUniqueDoctors. The market, medical and other branches all apply this
	 * same threshold. Only an empty plan list or a null working category id forces false. Example:
	 * plans for doctors 5, 5 and 9 give 2 distinct ids, so a threshold of 2 shows the button and a
	 * threshold of 3 hides it.
	 */
	private Boolean isSubmitButtonActive() {
		List<Long> categoryIds;

		if (dailyWorkPlanDetails.getPlans() == null
				|| dailyWorkPlanDetails.getPlans().size() <= 0) {
			return false;
		} else {

			Set<Long> uniqueDoctors;
			categoryIds = new ArrayList<>();
			for (DoctorVisitPlanBean bean : dailyWorkPlanDetails.getPlans()) {
				categoryIds.add(bean.getDoctorId());
			}

			// removing redundancy
			uniqueDoctors = new HashSet<>(categoryIds);
			categoryIds.clear();
			categoryIds.addAll(uniqueDoctors);

			// A null id means no working category is stored; the button then stays hidden.
			Long id = SharedPrefManager.getInstance().getWorkingCategoryId(
					this);
			if (id != null) {
				if (dailyWorkPlanDetails.getCategoryMarket().contains(id)) {
					if (uniqueDoctors.size() >= dailyWorkPlanDetails
							.getUniqueDoctors()) {
						findViewById(R.id.approve_dv_button).setVisibility(
								View.VISIBLE);
						return true;
					} else {
						findViewById(R.id.approve_dv_button).setVisibility(
								View.GONE);
						return false;
					}
				} else if (dailyWorkPlanDetails.getCategoryMedical().contains(
						id)) {
					if (uniqueDoctors.size() >= dailyWorkPlanDetails
							.getUniqueDoctors()) {
						findViewById(R.id.approve_dv_button).setVisibility(
								View.VISIBLE);
						return true;
					} else {
						findViewById(R.id.approve_dv_button).setVisibility(
								View.GONE);
						return false;
					}
				} else {

					if (uniqueDoctors.size() >= dailyWorkPlanDetails
							.getUniqueDoctors()) {
						findViewById(R.id.approve_dv_button).setVisibility(
								View.VISIBLE);
						return true;
					} else {
						findViewById(R.id.approve_dv_button).setVisibility(
								View.GONE);
						return false;
					}

				}

			} else {
				findViewById(R.id.approve_dv_button).setVisibility(View.GONE);
				return false;
			}

		}

	}

	/**
	 * Appends beans for days 1 to totalDays, each with count 0, so 30 days give indices 0 to 29.
	 * Because it appends, callers must start from an empty list or the day indices shift.
	 */
	private void initPMOMonthlyVisitData(int totalDays) {
		for (int i = 1; i <= totalDays; i++) {
			MPOMonthlyVisitPlanBean bean = new MPOMonthlyVisitPlanBean();
			bean.setDay(i);
			bean.setCount(0);
			mpoMonthlyVisitPlanBeanList.add(bean);
		}
	}

	/**
	 * Day is pinned to 1 so a current day like 31 cannot push a shorter month into the next one.
	 * Example: month 2 in a leap year yields 29. Month 0 sets MONTH to -1, which a lenient
	 * Calendar reads as December of the year before, giving 31.
	 */
	private int getDayOfMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.YEAR, year);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item id 0 is the case matched in onOptionsItemSelected.
		if (!isForAM) {
			menu.add(0, 0, 0, "Add New")
					.setIcon(android.R.drawable.ic_menu_add)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case 0:
			// Builds the same blank new-plan bean as the add icon in onCreate, with index -1 and
			// the current month and year.
			DoctorVisitPlanBean docVisitInfo = new DoctorVisitPlanBean();
			docVisitInfo.setScheduledVisitDays(new ArrayList<Integer>());
			docVisitInfo.setPromotedProducts(new ArrayList<>());
			docVisitInfo.setIndex(-1);
			docVisitInfo.setScheduledForMonth(month);
			docVisitInfo.setScheduledForYear(year);
			docVisitInfo.setFieldForceId(UserSessionInfo.getInstance()
					.getPersonId(this));

			startDoctorVisitPanDetails(docVisitInfo);

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	private void startDoctorVisitPanDetails(DoctorVisitPlanBean docVisitInfo) {
		Intent intent = new Intent();
		// The details screen receives the bean, the month and year, and the per-day counts as they
		// stood after the last populateUI. It returns the edited bean under the same key.
		intent.putExtra("DOCTOR_VISIT_PLAN_INFO", docVisitInfo);
		intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
		intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
		// The cast relies on the field's runtime type, an ArrayList, being Serializable.
		intent.putExtra("MPO_MONTHLY",
				(Serializable) mpoMonthlyVisitPlanBeanList);

		intent.setClass(this, DailyWorkPlanDetailsActivity.class);

		startActivityForResult(intent, DOCTOR_VISIT_PLAN_REQ);
	}

	/**
	 * Request code matched in onActivityResult. As an instance field it is set before any method
	 * can run.
	 */
	private int DOCTOR_VISIT_PLAN_REQ = 100;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == DOCTOR_VISIT_PLAN_REQ) {
			if (resultCode == Activity.RESULT_OK) {
				DoctorVisitPlanBean bean = (DoctorVisitPlanBean) data
						.getExtras().getSerializable(
								"DOCTOR_VISIT_PLAN_INFO");

				// A non-negative index is the row position that populateUI stored, and it must
				// still match the list position. populateUI runs again below and reassigns every
				// index.
				if (bean.getIndex() == -1) {
					if (dailyWorkPlanDetails.getPlans() == null) {
						dailyWorkPlanDetails.setPlans(new ArrayList<DoctorVisitPlanBean>());
					}

					dailyWorkPlanDetails.getPlans().add(bean);
				} else {
					dailyWorkPlanDetails.getPlans().set(bean.getIndex(), bean);
				}

				populateUI();
			}
		}
	}

	private void populateUI() {
		// The server may return a different month/year than the one passed in; later adds,
		// approvals, the per-day counts and the title then use the returned values.
		if (dailyWorkPlanDetails.getPlanForMonth() != null) {
			month = dailyWorkPlanDetails.getPlanForMonth();
		}
		if (dailyWorkPlanDetails.getPlanForYear() != null) {
			year = dailyWorkPlanDetails.getPlanForYear();
		}
		// The counts are rebuilt from zero for the possibly changed month, so per-day totals never
		// accumulate across rebuilds.
		mpoMonthlyVisitPlanBeanList.clear();
		initPMOMonthlyVisitData(getDayOfMonth());

		// Rebuild order is title, header, divider, then one row and divider per plan, and last the
		// button layout if the set is not approved.
		mainLayout.removeAllViews();
		mainLayout.addView(titleLayout);
		mainLayout.addView(getHeaderLayout());
		mainLayout.addView(getHorizontalView());

		if (dailyWorkPlanDetails != null
				&& dailyWorkPlanDetails.getPlans() != null) {

			for (int i = 0; i < dailyWorkPlanDetails.getPlans().size(); i++) {

				final DoctorVisitPlanBean docVisitInfo = dailyWorkPlanDetails
						.getPlans().get(i);

				LinearLayout linearLayout = new LinearLayout(this);

				linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.setGravity(Gravity.CENTER);

				String doctorName = docVisitInfo.getDoctorName();

				// Consumes every long press in either mode without further action.
				linearLayout.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View arg0) {
						if (isForAM) {
							return true;
						}
						return true;

					}
				});

				if (!isForAM) {
					// Stores the row position so an edit reply can replace this exact entry.
					docVisitInfo.setIndex(i);
					linearLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							startDoctorVisitPanDetails(docVisitInfo);
						}
					});
				}

				linearLayout.addView(getTextView(doctorName));
				linearLayout.addView(getVerticalView());

				// Joins the promoted product values with ", ", e.g. values A and B become "A, B".
				// getPromotedProducts must not be null; new beans start with an empty list.
				String promotedProdsts = "";
				for (int j = 0; j < docVisitInfo.getPromotedProducts().size(); j++) {
					if (j != 0) {
						promotedProdsts += ", ";
					}
					promotedProdsts += docVisitInfo.getPromotedProducts().get(j)
							.getValue();
				}

				String days = "";
				for (int j = 0; j < docVisitInfo.getScheduledVisitDays().size(); j++) {
					if (j != 0) {
						days += ", ";
					}
					days += docVisitInfo.getScheduledVisitDays().get(j);
				}

				// Each scheduled day must lie between 1 and the number of days in the month, or
				// the lookup at day - 1 is out of range. Example: plans with days [3, 10] and [3]
				// leave count 2 at index 2 and count 1 at index 9.
				for (int day : docVisitInfo.getScheduledVisitDays()) {
					mpoMonthlyVisitPlanBeanList.get(day - 1).setCount(
							mpoMonthlyVisitPlanBeanList.get(day - 1).getCount() + 1);
				}

				// The Visit column shows how many days are scheduled, not the day numbers, which
				// follow in the next cell.
				linearLayout.addView(getTextView(""
						+ docVisitInfo.getScheduledVisitDays().size()));
				linearLayout.addView(getVerticalView());
				linearLayout.addView(getTextView(days));
				linearLayout.addView(getVerticalView());
				linearLayout.addView(getTextView(docVisitInfo.getVisitShift()));
				linearLayout.addView(getVerticalView());

				// Creating P1 to 7th Brand string
				StringBuffer buff = new StringBuffer("");
				// A brand that is null or the placeholder "Select" is left out. P2 to P7 each add
				// their own leading separator.
				if (docVisitInfo.getProductBrandP1() != null
						&& !docVisitInfo.getProductBrandP1().equals("Select")) {
					buff.append(docVisitInfo.getProductBrandP1());
				}
				if (docVisitInfo.getProductBrandP2() != null
						&& !docVisitInfo.getProductBrandP2().equals("Select")) {
					buff.append(", " + docVisitInfo.getProductBrandP2());
				}
				if (docVisitInfo.getProductBrandP3() != null
						&& !docVisitInfo.getProductBrandP3().equals("Select")) {
					buff.append(", " + docVisitInfo.getProductBrandP3());
				}
				if (docVisitInfo.getProductBrandP4() != null
						&& !docVisitInfo.getProductBrandP4().equals("Select")) {
					buff.append(", " + docVisitInfo.getProductBrandP4());
				}
				if (docVisitInfo.getProductBrandP5() != null
						&& !docVisitInfo.getProductBrandP5().equals("Select")) {
					buff.append(", " + docVisitInfo.getProductBrandP5());
				}
				if (docVisitInfo.getProductBrandP6() != null
						&& !docVisitInfo.getProductBrandP6().equals("Select")) {
					buff.append(", " + docVisitInfo.getProductBrandP6());
				}
				if (docVisitInfo.getProductBrandP7() != null
						&& !docVisitInfo.getProductBrandP7().equals("Select")) {
					buff.append(", " + docVisitInfo.getProductBrandP7());
				}

				linearLayout.addView(getTextView(buff.toString()));

				mainLayout.addView(linearLayout);
				mainLayout.addView(getHorizontalView());
			}
		}

		try {
			Calendar cal = null;
			cal = Calendar.getInstance();
			cal.set(Calendar.DAY_OF_MONTH, 1);
			cal.set(Calendar.MONTH, month - 1);
			cal.set(Calendar.YEAR, year);

			// %tB gives the full English month name for the calendar, so month 3 shows "March"
			// followed by the year.
			String monthString = String.format(Locale.US, "%tB", cal);

			((TextView) findViewById(R.id.month_year_tv)).setText(monthString
					+ " " + year);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The add icon depends on the mode; the month edit icon is always hidden here.
		findViewById(R.id.add_iv).setVisibility(isForAM ? View.GONE : View.VISIBLE);
		findViewById(R.id.month_year_edit_iv).setVisibility(View.GONE);

		// An approved set gets no button layout. Otherwise the AM mode gets the approve layout and
		// the regular mode gets the submit layout.
		if (!dailyWorkPlanDetails.getApproved()) {
			mainLayout.addView(isForAM ? approveLayout : buttonLayout);
		}

	}

	private LinearLayout mainLayout;
	private LinearLayout buttonLayout, approveLayout;
	private LinearLayout titleLayout;

	/**
	 * Requests plans for the picked month, converted to one-based, with no start or end date.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			Calendar newDate = Calendar.getInstance();
			newDate.set(Calendar.YEAR, year);
			newDate.set(Calendar.MONTH, monthOfYear);
			newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			new GetDailyWorkPlanTask(DailyWorkPlanActivity.this,
					DailyWorkPlanActivity.this, monthOfYear + 1, year,
					fieldForceId, null, null).execute();
		}

	};

	/**
	 * Reads both pickers when Done is pressed, formats the dates and asks the server for plans in
	 * the end date's month and year within that range. The reply is handled by the get branch of
	 * serverResponse.
	 */
	private void showFilterDialog() {
		LayoutInflater li = LayoutInflater.from(this);
		View promptsView = li.inflate(R.layout.dialog_date_chooser, null);

		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(promptsView);
		final DatePicker startDatePicker, endDatePicker;

		startDatePicker = (DatePicker) promptsView
				.findViewById(R.id.start_date_picker);
		endDatePicker = (DatePicker) promptsView
				.findViewById(R.id.end_date_picker);

		promptsView.findViewById(R.id.done_button).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {

						// start date from dialog
						int dayOfMonth = startDatePicker.getDayOfMonth();
						int monthIndex = startDatePicker.getMonth();
						int startYear = startDatePicker.getYear();

						// Zero-pads month and day to two digits; getMonth is zero-based, so 1 is
						// added first.
						selectedStartDate = ((monthIndex + 1) > 9 ? (monthIndex + 1)
								+ ""
								: "0" + (monthIndex + 1))
								+ ":"
								+ (dayOfMonth > 9 ? dayOfMonth + "" : "0"
										+ dayOfMonth) + ":" + startYear + ":" + "00"
								+ ":" + "00";

						Logger.print(selectedStartDate);

						// end date from dialog
						int endDayOfMonth = endDatePicker.getDayOfMonth();
						int endMonthIndex = endDatePicker.getMonth();
						int endYear = endDatePicker.getYear();

						selectedEndDate = ((endMonthIndex + 1) > 9 ? (endMonthIndex + 1)
								+ ""
								: "0" + (endMonthIndex + 1))
								+ ":"
								+ (endDayOfMonth > 9 ? endDayOfMonth + ""
										: "0" + endDayOfMonth) + ":" + endYear
								+ ":" + "00" + ":" + "00";

						Logger.print(selectedEndDate);

						dialog.dismiss();

						Calendar newDate = Calendar.getInstance();
						newDate.set(Calendar.YEAR, endYear);
						newDate.set(Calendar.MONTH, endMonthIndex);
						newDate.set(Calendar.DAY_OF_MONTH, 1);

						// The fields are copied into locals before the task is built, so the
						// request keeps the values from this click.
						final String startDate = selectedStartDate;
						final String endDate = selectedEndDate;
						// Month and year come from the end picker, with the month made one-based.
						new GetDailyWorkPlanTask(DailyWorkPlanActivity.this,
								DailyWorkPlanActivity.this,
								(endMonthIndex + 1), endYear, fieldForceId,
								startDate, endDate).execute();

					}
				});

		promptsView.findViewById(R.id.cancel_button).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		dialog.show();
	}

	/**
	 * Public with a View parameter, the signature a layout onClick attribute needs. Outside AM
	 * mode it returns at once; in AM mode it only builds a Calendar.
	 */
	public void onClickSelectMonthButton(View view) {
		if (!isForAM) {
			return;
		}
		Calendar newCalendar = Calendar.getInstance();
		newCalendar.set(year, month, 1);
	}

	/**
	 * The header cells follow the same order as the row cells in populateUI: name, visit count,
	 * days, shift and brands, with a 1dp divider between each.
	 */
	private LinearLayout getHeaderLayout() {
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundColor(Color.rgb(108, 173, 222));

		linearLayout.addView(getTextView("Doctor"));
		linearLayout.addView(getVerticalView());
		linearLayout.addView(getTextView("Visit"));
		linearLayout.addView(getVerticalView());
		linearLayout.addView(getTextView("Date"));
		linearLayout.addView(getVerticalView());
		linearLayout.addView(getTextView("Session"));
		linearLayout.addView(getVerticalView());
		linearLayout.addView(getTextView("Brands"));

		return linearLayout;
	}

	/**
	 * Every cell gets the same 0.33 weight and 10dp padding, centred.
	 */
	private TextView getTextView(String label) {
		TextView textView = new TextView(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0.33f);

		int padding = convertingDipToPx(10);
		textView.setPadding(padding, padding, padding, padding);
		textView.setLayoutParams(layoutParams);
		textView.setGravity(Gravity.CENTER);
		textView.setText(label);
		return textView;
	}

	private View getVerticalView() {
		View view = new View(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				convertingDipToPx(1),
				LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(layoutParams);
		view.setBackgroundColor(Color.BLACK);
		return view;
	}

	private View getHorizontalView() {
		View view = new View(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, convertingDipToPx(1));
		view.setLayoutParams(layoutParams);
		view.setBackgroundColor(Color.BLACK);
		return view;
	}

	/**
	 * Rounds to the nearest pixel; at density 2.0, 10dp becomes 20px.
	 */
	private int convertingDipToPx(float dip) {
		Resources r = getResources();
		int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dip, r.getDisplayMetrics()));
		return px;
	}

	/**
	 * Yes removes the plan at position and rebuilds, which reassigns the row indices. position
	 * must be a current index in the plan list.
	 */
	private void showDeleteAlert(String name, final int position) {

		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this)
				.setTitle(Messages.ALERT_TITLE_WARNING)
				.setCancelable(true)
				.setMessage(
						"Are you sure want to delete visit plan of " + name
								+ "?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dailyWorkPlanDetails.getPlans().remove(position);
						populateUI();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		alertBuilder.create().show();
	}

	/**
	 * With no plans, a warning is shown and nothing is sent. Otherwise each plan is mapped to a
	 * request bean. Month, year and field-force id come from each plan, not from the activity's
	 * fields.
	 */
	private void sendDailyWorkPlan() {
		if (dailyWorkPlanDetails.getPlans() == null
				|| dailyWorkPlanDetails.getPlans().size() == 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING,
					"Please add work plan.", true);
		} else {

			CreateDailyWorkPlanRequest request = new CreateDailyWorkPlanRequest(
					getApplicationContext());

			List<DailyWorkPlanRequestBean> dailyWorkPlans = new ArrayList<>();

			for (int i = 0; i < dailyWorkPlanDetails.getPlans().size(); i++) {
				DoctorVisitPlanBean bean = dailyWorkPlanDetails.getPlans().get(
						i);

				DailyWorkPlanRequestBean requestBean = new DailyWorkPlanRequestBean();
				requestBean.setDoctorId(bean.getDoctorId());
				requestBean.setDoctorVisitPlanId(bean.getId());
				requestBean.setFieldForceId(bean.getFieldForceId());
				requestBean.setMonth(bean.getScheduledForMonth());
				requestBean.setYear(bean.getScheduledForYear());
				requestBean.setScheduledVisitDays(bean.getScheduledVisitDays());
				requestBean.setVisitShift(bean.getVisitShift());

				List<Long> prodIds = new ArrayList<Long>();
				// Only the product keys are sent; the display values stay on screen.
				for (KeyValuePair<Long, String> keyValuePair : bean.getPromotedProducts()) {
					prodIds.add(keyValuePair.getKey());
				}

				requestBean.setPromotedProducts(prodIds);
				requestBean.setProductBrandP1Id(bean.getProductBrandP1Id());
				requestBean.setProductBrandP2Id(bean.getProductBrandP2Id());
				requestBean.setProductBrandP3Id(bean.getProductBrandP3Id());
				requestBean.setProductBrandP4Id(bean.getProductBrandP4Id());
				requestBean.setProductBrandP5Id(bean.getProductBrandP5Id());
				requestBean.setProductBrandP6Id(bean.getProductBrandP6Id());
				requestBean.setProductBrandP7Id(bean.getProductBrandP7Id());
				requestBean.setProductBrandP1(bean.getProductBrandP1());
				requestBean.setProductBrandP2(bean.getProductBrandP2());
				requestBean.setProductBrandP3(bean.getProductBrandP3());
				requestBean.setProductBrandP4(bean.getProductBrandP4());
				requestBean.setProductBrandP5(bean.getProductBrandP5());
				requestBean.setProductBrandP6(bean.getProductBrandP6());
				requestBean.setProductBrandP7(bean.getProductBrandP7());

				dailyWorkPlans.add(requestBean);
			}

			request.setDailyWorkPlans(dailyWorkPlans);

			// The reply arrives in serverResponse under
			// CreateDailyWorkPlanTask.CREATE_DAILY_WORK_PLAN_REQUEST.
			new CreateDailyWorkPlanTask(this, this, request).execute();
		}
	}

	private void sendApproveRequest() {
		// Sends the activity's month and year, which populateUI may have replaced with the
		// server's values, together with the whole plan set.
		new ApproveDailyWorkPlanTask(this, this, fieldForceId, month, year,
				dailyWorkPlanDetails).execute();
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		ResponseValidator validator = new ResponseValidator();
		ValidateState errorMessage = validator.validateResponse(responseObject);
		// A reply is dispatched by request id only when isErrorOccurred is false. A false
		// getStatus in any branch shows nothing from this method.
		if (isErrorOccurred(errorMessage)) {

		} else {
			if (responseObject.getRequestID() == CreateDailyWorkPlanTask.CREATE_DAILY_WORK_PLAN_REQUEST) {

				if (responseObject.getStatus()) {
					CreateDailyWorkPlanResponse workPlanResponse = (CreateDailyWorkPlanResponse) responseObject
							.getData();
					// Status code 0 means success; any other code shows the server's message and
					// keeps the screen open.
					if (workPlanResponse.getStatusCode() == 0) {
						AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
								this)
								.setTitle("Success!")
								.setMessage(
										"Daily Work Plan has been submitted successfully.")
								.setPositiveButton("Ok",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// The activity closes only after the user confirms
												// the success dialog.
												DailyWorkPlanActivity.this
														.finish();

											}
										});

						alertBuilder.create().show();
					} else {
						// Alert
						showAlertMessage(Messages.ALERT_TITLE_WARNING,
								workPlanResponse.getStatusMsg(), false);
					}
				}
			} else if (responseObject.getRequestID() == ApproveDailyWorkPlanTask.APPROVE_DAILY_WORK_PLAN_REQUEST) {
				if (responseObject.getStatus()) {
					BaseResponse baseResponse = (BaseResponse) responseObject
							.getData();

					if (baseResponse.getStatusCode() == 0) {

						// Not cancelable, so Ok is the only way out. The caller receives RESULT_OK
						// when this activity finishes.
						AlertDialog alertDialog = new AlertDialog.Builder(this)
								.setTitle("Success")
								.setCancelable(false)
								.setMessage(
										"Daily Work Plan Approved successfully")
								.setPositiveButton("Ok",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Intent intent = new Intent();
												setResult(Activity.RESULT_OK,
														intent);
												finish();
											}
										}).create();

						alertDialog.show();
					} else {
						// Alert
						showAlertMessage(Messages.ALERT_TITLE_WARNING,
								baseResponse.getStatusMsg(), false);
					}

				}
			} else if (responseObject.getRequestID() == GetDailyWorkPlanTask.GET_DAILY_WORK_PLAN_REQUEST) {

				if (responseObject.getStatus()) {
					GetDailyWorkPlansResponse response = (GetDailyWorkPlansResponse) responseObject
							.getData();
					if (response.getStatusCode() == 0) {
						// Replacing the whole object drops any plans added locally but not yet
						// submitted. The rebuild runs before the approve check, so both see the
						// new plans, month and year.
						dailyWorkPlanDetails = response;
						populateUI();
						updateApproveButton();
					} else {
						// Alert
						showAlertMessage(Messages.ALERT_TITLE_WARNING,
								response.getStatusMsg(), false);
					}

				}
			}
		}
	}
}
