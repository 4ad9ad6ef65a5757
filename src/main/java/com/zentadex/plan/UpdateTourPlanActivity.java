/*
 * Shows and edits one month's tour plan as a list of day rows, each split into a morning cell and
 * an evening cell. onCreate reads a month offset and any earlier plan from the intent, builds one
 * blank TourPlanBean per day in tourPlanList, and starts two server tasks. serverResponse routes
 * their results: it rebuilds the day list from the current plan and redraws it with populateUI, or
 * it replaces subMarketList. Tapping a cell marks the matching entries of the shared subMarketList
 * active and opens SubMarketListDialog on the shared tourPlanList, and updateTourPlanList takes a
 * list back and redraws. Submit sends, through ManageTourPlansTask, only the days that carry
 * details.
 */
package com.zentadex.plan;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.database.dao.TourPlanDao;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.requesttask.CurrentTourPlanTask;
import com.zentadex.requesttask.GetSubMarketListTask;
import com.zentadex.requesttask.ManageTourPlansTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CurrentTourPlanResponse;
import com.zentadex.response.GetSubMarketListResponse;
import com.zentadex.response.ManageTourPlansResponse;
import com.zentadex.response.beans.SubMarketBean;
import com.zentadex.response.beans.TourPlanBean;
import com.zentadex.response.beans.TourPlanDetailsBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.utils.SubMarketType;
import com.zentadex.utils.TourPlanQuarterType;
import com.zentadex.utils.TourPlanType;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements ServerResponseListener so the three request tasks created here report back through
 * serverResponse on this same instance.
 */
public class UpdateTourPlanActivity extends BizMotionActionBarActivity implements ServerResponseListener{
	private LinearLayout mainLayout;
	private LinearLayout buttonLayout;
	private LinearLayout discardButtonLayout;
	/**
	 * Plan entries received before the days are rebuilt, first from the intent extra and later
	 * from the current-tour-plan response; initializeTourPlan copies their details onto the
	 * matching days.
	 */
	private List<TourPlanBean> previousTourPlanList;
	/**
	 * Names of every SubMarketType constant, filled by initializeSubMarketType in the enum's
	 * declaration order.
	 */
	String[] subMarketTypeArray;
	
	/**
	 * One bean per calendar day of the shown month, so index i holds day i+1; the dialogs receive
	 * this same list, and updateTourPlanList may swap it out wholesale.
	 */
	private ArrayList<TourPlanBean> tourPlanList;
	/**
	 * Sub-markets offered in the dialogs, with the five pseudo-entries from addDefaultSubMarket
	 * appended last; their isActive flags are rewritten before every dialog opens.
	 */
	private ArrayList<SubMarketBean> subMarketList;

	/**
	 * Year and 1-based month (1 to 12) of the shown plan, both derived in onCreate from the
	 * intent's month index.
	 */
	private int year;
	private int month;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Tour Plan");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_update_tour_plan);

		try {
			// The extra may hold an earlier plan; if the extras bundle is missing, the exception
			// is caught below and month and year keep their default 0.
			final CurrentTourPlanResponse tourPlanBean = (CurrentTourPlanResponse) getIntent().getExtras().getSerializable("TOUR_PLAN_BEAN");
			if (tourPlanBean != null) {
				previousTourPlanList = tourPlanBean.getTourPlans();
			}

			int monthIndex = getIntent().getExtras().getInt("KEY_MONTH_INDEX");
			Calendar calendar = Calendar.getInstance();
			// The index offsets the current month: in March with index 1 the calendar moves to
			// April, and the zero-based Calendar.MONTH value 3 plus one stores month 4; add also
			// rolls the year, so index 1 in December gives January of the next year.
			calendar.add(Calendar.MONTH, monthIndex);
			month = calendar.get(Calendar.MONTH)+1;
			year = calendar.get(Calendar.YEAR);    



			// %tB with Locale.US renders the full English month name whatever the device locale
			// is.
			String monthName = String.format(Locale.US,"%tB", calendar);
			((TextView) findViewById(R.id.list_title_tv)).setText("Tour Plan - "	+ monthName);
			setTitle("Tour Plan - " + monthName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mainLayout = (LinearLayout) findViewById(R.id.main_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
		discardButtonLayout = (LinearLayout) findViewById(R.id.discard_button_layout);

		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleSubmit();
			}
		});

		findViewById(R.id.save_order_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleSave();
			}
		});

		findViewById(R.id.discard_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleDiscard();
			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		 // The list must exist before addDefaultSubMarket appends to it; the server reply later
		 // replaces it and appends the defaults again.
		 subMarketList = new ArrayList<SubMarketBean>();
		 addDefaultSubMarket();
		// Both requests run asynchronously and the rows are first drawn only in serverResponse;
		// initializeTourPlan runs here as well, so tourPlanList is already filled from the
		// intent's plan before any button can be pressed.
		getSubMarket();
		initializeTourPlan();
		initializeSubMarketType();
		sendCurrentTourPlanRequest(month,year);

	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	private void sendCurrentTourPlanRequest(int month,int year){
		new CurrentTourPlanTask(this, this, UserSessionInfo.getInstance()
				.getPersonId(getApplicationContext()),
				month,year).execute();
	}
	
	/**
	 * Clears every row kept by TourPlanDao, then shows a non-cancelable success dialog whose Ok
	 * closes the screen; nothing from tourPlanList is sent or stored here.
	 */
	private void handleSave() {
		new TourPlanDao(this).deleteAllData();
			
			 new AlertDialog.Builder(this).setTitle("Success!").setCancelable(false)
				.setMessage("Tour Plan has been saved successfully.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).create().show();
	}

	/**
	 * Asks for confirmation; Yes finishes the activity without sending anything, and No only
	 * dismisses the dialog.
	 */
	private void handleDiscard() {
		new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(false)
				.setMessage("Do you want to discard this Tour Plan?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create().show();
	}

	/**
	 * Collects the days whose details list is non-null, where an empty list still counts. It sends
	 * them with the first day's tour date, which initializeTourPlan sets to day 1 of the month.
	 */
	private void handleSubmit() {
		
		List<TourPlanBean> tourPlansToManage = new ArrayList<TourPlanBean>();

		for (int i = 0; i < tourPlanList.size(); i++) {
			if (tourPlanList.get(i).getTourPlanDetails() != null){
					tourPlansToManage.add(tourPlanList.get(i));
				}
			}
		
		new ManageTourPlansTask(this, this, tourPlanList.get(0).getTourDate(), tourPlansToManage).execute();
	}

	/**
	 * Rebuilds tourPlanList from scratch, so edits made before this call are dropped, then
	 * overlays the details from previousTourPlanList.
	 */
	private void initializeTourPlan() {
		// Month is 1-based but GregorianCalendar wants a 0-based month, hence month-1;
		// getActualMaximum gives, for example, 30 for a 30-day month, which produces 30 beans.
		int days = new GregorianCalendar(year, month-1, 1).getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
		Logger.print("days: " + days + " year: " + year);

		tourPlanList = new ArrayList<TourPlanBean>();
		
		for (int i = 0; i < days; i++) {
			TourPlanBean singleTourPlanBean = new TourPlanBean();
			// Dates use month:day:year:00:00 without zero padding; for month 4 and i 0 the string
			// starts with 4:1: followed by the year.
			singleTourPlanBean.setTourDate(month+":"+(i+1)+":"+year+":00:00");
			tourPlanList.add(singleTourPlanBean);
		}
		if(previousTourPlanList != null){
			for (int i = 0; i < previousTourPlanList.size(); i++) {
				try {
					// Parses the server date with Constants.SERVER_DATE_FORMAT and keeps only its
					// two-digit day, so 07 becomes 7 and fills index 6. The month is ignored, a
					// later entry for the same day overwrites an earlier one, and a parse failure
					// skips just that entry.
					int day = Integer.parseInt((String) DateFormat.format("dd", Constants.SERVER_DATE_FORMAT.parse(previousTourPlanList.get(i).getTourDate())));
					tourPlanList.get(day - 1).setTourPlanDetails(previousTourPlanList.get(i).getTourPlanDetails());
					Logger.print(i+ " :" + day);
					Logger.print(i+ " :" + day);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void getSubMarket(){
		new GetSubMarketListTask(this, this).execute();
	}

	/**
	 * Drops all rows and inflates one per day: column a shows the day number, b the morning count
	 * and c the evening count, and each of the two halves opens its dialog when tapped.
	 */
	private void populateUI(){
		mainLayout.removeAllViews();
		for (int i = 0; i < tourPlanList.size(); i++) {
			final TourPlanBean singleTourPlanBean = tourPlanList.get(i);
			View convertView = LayoutInflater.from(this).inflate(R.layout.listitem_tourplan, null);
			((TextView) convertView.findViewById(R.id.tv_tourplan_a)).setText((i + 1) + "");
			// Counts are captured in final locals at draw time, so the dialog receives the count
			// as of the last redraw; two MQ entries give the label 2 SubMarket Selected, and zero
			// leaves the cell empty.
			final int morningSubMarketNo = getSelectedMorningSubMarketNumber(singleTourPlanBean.getTourPlanDetails());
			String morningSubMarketText = "";
			if(morningSubMarketNo == 0){
				morningSubMarketText = "";
			}else{
				morningSubMarketText = morningSubMarketNo+" SubMarket Selected";
			}
			final int morningTourPlanIndex = i;
			((TextView) convertView.findViewById(R.id.tv_tourplan_b)).setText(morningSubMarketText);
			((TextView) convertView.findViewById(R.id.tv_tourplan_b)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startMoringSubMarketDialog(morningSubMarketNo, morningTourPlanIndex);
				}
			});
			final int eveningSubMarketNo = getSelectedEveningSubMarketNumber(singleTourPlanBean.getTourPlanDetails());
			String eveningSubMarketText = "";
			if(eveningSubMarketNo == 0){
				eveningSubMarketText = "";
			}else{
				eveningSubMarketText = eveningSubMarketNo+" SubMarket Selected";
			}
			final int eveningTourPlanIndex = i;
			((TextView) convertView.findViewById(R.id.tv_tourplan_c)).setText(eveningSubMarketText);
			((TextView) convertView.findViewById(R.id.tv_tourplan_c)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startEveningSubMarketDialog(eveningSubMarketNo,eveningTourPlanIndex);
				}
			});

			// A fresh calendar is set to the row's day, month and year only to read its weekday,
			// so its time fields don't matter.
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.DAY_OF_MONTH, i+1);
			calendar.set(Calendar.MONTH, month-1);
			calendar.set(Calendar.YEAR, year);
			// Friday rows get the same green on the day number, both halves and the divider.
			if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
				// 6 is Friday
				convertView.findViewById(R.id.tv_tourplan_a).setBackgroundColor(Color.parseColor("#50BB54"));
				convertView.findViewById(R.id.tv_tourplan_b).setBackgroundColor(Color.parseColor("#50BB54"));
				convertView.findViewById(R.id.view_tourplan).setBackgroundColor(Color.parseColor("#50BB54"));
				convertView.findViewById(R.id.tv_tourplan_c).setBackgroundColor(Color.parseColor("#50BB54"));
			}
			// Entries are applied in list order: a HOLIDAY or WEEKEND entry blanks both halves,
			// but a MEETING or OTHERS entry later in the list writes its type name back into its
			// half.
			if(singleTourPlanBean.getTourPlanDetails() != null && singleTourPlanBean.getTourPlanDetails().size() > 0){
				List<TourPlanDetailsBean> tourPlanDetailsBeans = singleTourPlanBean.getTourPlanDetails();
				for (TourPlanDetailsBean tourPlanDetailsBean : tourPlanDetailsBeans) {
					if (tourPlanDetailsBean.getTourPlanType().equals(TourPlanType.HOLIDAY) || tourPlanDetailsBean.getTourPlanType().equals(TourPlanType.WEEKEND)) {
						((TextView) convertView.findViewById(R.id.tv_tourplan_b)).setText("");
						((TextView) convertView.findViewById(R.id.tv_tourplan_c)).setText("");
						convertView.findViewById(R.id.tv_tourplan_b).setBackgroundColor(Color.parseColor("#FFFFAA00"));
						convertView.findViewById(R.id.view_tourplan).setBackgroundColor(Color.parseColor("#FFFFAA00"));
						convertView.findViewById(R.id.tv_tourplan_c).setBackgroundColor(Color.parseColor("#FFFFAA00"));
					}else{
						// MEETING and OTHERS entries show their type name in white on an
						// orange-red cell; an MQ entry uses the morning cell, and every other
						// quarter type uses the evening cell.
						if (tourPlanDetailsBean.getTourPlanType().equals(TourPlanType.MEETING)|| tourPlanDetailsBean.getTourPlanType().equals(TourPlanType.OTHERS)) {
							 if(tourPlanDetailsBean.getTourPlanQuarterType().equals(TourPlanQuarterType.MQ)){
				               convertView.findViewById(R.id.tv_tourplan_b).setBackgroundColor(Color.parseColor("#FF5733"));
								   ((TextView)convertView.findViewById(R.id.tv_tourplan_b)).setTextColor(Color.parseColor("#"+"ffffff"));
								   ((TextView)convertView.findViewById(R.id.tv_tourplan_b)).setText(tourPlanDetailsBean.getTourPlanType().name());
				            	 }else{
								 convertView.findViewById(R.id.tv_tourplan_c).setBackgroundColor(Color.parseColor("#FF5733"));
								 ((TextView)convertView.findViewById(R.id.tv_tourplan_c)).setTextColor(Color.parseColor("#"+"ffffff"));
								 ((TextView)convertView.findViewById(R.id.tv_tourplan_c)).setText(tourPlanDetailsBean.getTourPlanType().name());
								 }
							}

					}
				}
			}
			mainLayout.addView(convertView);
		}
		// removeAllViews also detached the two button bars, so they are re-added after the day
		// rows to keep them at the bottom.
		mainLayout.addView(buttonLayout);
		mainLayout.addView(discardButtonLayout);
	}

	/**
	 * Counts the details whose quarter type is MQ, and null or empty input gives 0; the evening
	 * variant below is identical except that it counts EQ.
	 */
	private int getSelectedMorningSubMarketNumber(List<TourPlanDetailsBean> singleTourPlanBeans) {
		int selectedSubMarketNumber = 0;
		if(singleTourPlanBeans != null && singleTourPlanBeans.size() > 0){
			for(TourPlanDetailsBean singleTourPlanBean : singleTourPlanBeans){
				if(singleTourPlanBean.getTourPlanQuarterType() == TourPlanQuarterType.MQ){
					selectedSubMarketNumber++;
				}
			}
		}
		return selectedSubMarketNumber;
	}

	private int getSelectedEveningSubMarketNumber(List<TourPlanDetailsBean> singleTourPlanBeans) {
		int selectedSubMarketNumber = 0;
		if(singleTourPlanBeans != null && singleTourPlanBeans.size() > 0){
			for(TourPlanDetailsBean singleTourPlanBean : singleTourPlanBeans){
				if(singleTourPlanBean.getTourPlanQuarterType() == TourPlanQuarterType.EQ){
					selectedSubMarketNumber++;
				}
			}
		}
		return selectedSubMarketNumber;
	}

	/**
	 * Resets every isActive flag on the shared subMarketList, then reactivates the sub-markets
	 * this day already has outside the evening quarter, so the dialog opens with them
	 * pre-selected.
	 */
	private void startMoringSubMarketDialog(int selectedSubMarketNumber,int tourPlanIndex) {
		for(int i = 0; i < subMarketList.size(); i++) {
			subMarketList.get(i).setIsActive(false);
		}
		if(selectedSubMarketNumber > 0 && tourPlanList.get(tourPlanIndex).getTourPlanDetails() != null) {

			for (int k = 0; k < tourPlanList.get(tourPlanIndex).getTourPlanDetails().size(); k++) {
				if (tourPlanList.get(tourPlanIndex).getTourPlanDetails().get(k).getTourPlanQuarterType() != TourPlanQuarterType.EQ) {
					TourPlanDetailsBean tourPlanDetailsBean = tourPlanList.get(tourPlanIndex).getTourPlanDetails().get(k);
					for (int l = 0; l < subMarketList.size(); l++) {
						// Real sub-markets match by numeric id through longValue, because the ids
						// are objects and == would compare references; the pseudo-entries from
						// addDefaultSubMarket have null ids and match by case-insensitive name
						// instead.
						if (tourPlanDetailsBean.getSubMarketId() != null && subMarketList.get(l).getSubMarketId() != null && tourPlanDetailsBean.getSubMarketId().longValue() == subMarketList.get(l).getSubMarketId().longValue())
							subMarketList.get(l).setIsActive(true);
						else if (tourPlanDetailsBean.getSubMarketId() == null && subMarketList.get(l).getSubMarketId() == null)
							if (tourPlanDetailsBean.getSubMarketName().equalsIgnoreCase(subMarketList.get(l).getSubMarketName()))
							{
								subMarketList.get(l).setIsActive(true);
							}
					}
				}
			}
		}
		// Clears any earlier fragment under the same tag before the new dialog is shown under that
		// tag.
		dismissDialog("dialog");
		// The dialog receives the shared lists themselves, not copies, along with the day index
		// and quarter MQ.
		SubMarketListDialog.newInstance(subMarketList,TourPlanQuarterType.MQ,tourPlanList,tourPlanIndex).show(getFragmentManager(), "dialog");

	}
	/**
	 * Pops the fragment back stack and, when a fragment with the tag exists, queues its removal on
	 * a new transaction.
	 */
	public void dismissDialog(String tag) {
		getFragmentManager().popBackStack();
		FragmentTransaction ft
				= getFragmentManager().beginTransaction();
		Fragment prev = getFragmentManager().findFragmentByTag(tag);
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
	}
	/**
	 * Mirror of the morning method: entries outside MQ are pre-selected and the dialog opens with
	 * quarter EQ.
	 */
	private void startEveningSubMarketDialog(int selectedSubMarketNumber,int tourPlanIndex) {
		for(int i = 0; i < subMarketList.size(); i++) {
			subMarketList.get(i).setIsActive(false);
		}
		if(selectedSubMarketNumber > 0 && tourPlanList.get(tourPlanIndex).getTourPlanDetails() != null) {

			for (int k = 0; k < tourPlanList.get(tourPlanIndex).getTourPlanDetails().size(); k++) {
				if (tourPlanList.get(tourPlanIndex).getTourPlanDetails().get(k).getTourPlanQuarterType() != TourPlanQuarterType.MQ) {
					TourPlanDetailsBean tourPlanDetailsBean = tourPlanList.get(tourPlanIndex).getTourPlanDetails().get(k);
					for (int l = 0; l < subMarketList.size(); l++) {
						if (tourPlanDetailsBean.getSubMarketId() != null && subMarketList.get(l).getSubMarketId() != null && tourPlanDetailsBean.getSubMarketId().longValue() == subMarketList.get(l).getSubMarketId().longValue())
							subMarketList.get(l).setIsActive(true);
						else if (tourPlanDetailsBean.getSubMarketId() == null && subMarketList.get(l).getSubMarketId() == null)
							if (tourPlanDetailsBean.getSubMarketName().equalsIgnoreCase(subMarketList.get(l).getSubMarketName()))
							{
								subMarketList.get(l).setIsActive(true);
							}
					}
				}
			}
		}
		dismissDialog("dialog");
		SubMarketListDialog.newInstance(subMarketList,TourPlanQuarterType.EQ,tourPlanList,tourPlanIndex).show(getFragmentManager(), "dialog");
	}

	/**
	 * EnumSet.allOf iterates in declaration order, so subMarketTypeArray[i] is the name of the
	 * constant with ordinal i.
	 */
	private void initializeSubMarketType() {
		List<SubMarketType> tourPlanTypeList = new ArrayList<SubMarketType>(EnumSet.allOf(SubMarketType.class));
		subMarketTypeArray = new String[tourPlanTypeList.size()];
		for (int i = 0; i < tourPlanTypeList.size(); i++) {
			subMarketTypeArray[i] = tourPlanTypeList.get(i).name();
		}
	}
	
	/**
	 * Builds a centered label with 10dp padding on every side and a layout weight of 1.6 inside a
	 * LinearLayout row.
	 */
	private TextView getTextView(String text) {
		TextView textView = new TextView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.6f);
		int padding = convertingDipToPx(10);
		textView.setPadding(padding, padding, padding, padding);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		return textView;
	}

	/**
	 * Same kind of label but without weight, and wired so a tap opens the morning dialog with the
	 * count and index captured when the label was created.
	 */
	private TextView getTextView(String text,final int morningSubMarketNo,final int morningTourPlanIndex) {
		TextView textView = new TextView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int padding = convertingDipToPx(10);
		textView.setPadding(padding, padding, padding, padding);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		textView.setClickable(true);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Logger.print("Item clicked...");
				startMoringSubMarketDialog(morningSubMarketNo,morningTourPlanIndex);
			}
		});
		return textView;
	}

	/**
	 * Evening counterpart of the clickable label, opening the evening dialog with its captured
	 * count and index.
	 */
	private TextView getTextViewEvening(String text,final int eveningSubMarketNo,final int eveningTourPlanIndex) {
		TextView textView = new TextView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int padding = convertingDipToPx(10);
		textView.setPadding(padding, padding, padding, padding);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		textView.setClickable(true);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Logger.print("Item clicked...");
				startEveningSubMarketDialog(eveningSubMarketNo,eveningTourPlanIndex);
			}
		});
		return textView;
	}

	/**
	 * A 1dp-wide black line that stretches to the parent's height, for use as a column divider;
	 * getHorizontalView builds the matching 1dp-high row divider.
	 */
	private View getVerticalView() {
		View view = new View(this);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(convertingDipToPx(1),
				LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(layoutParam);
		view.setBackgroundColor(Color.BLACK);
		return view;
	}

	private View getHorizontalView() {
		View view = new View(this);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				convertingDipToPx(1));
		view.setLayoutParams(layoutParam);
		view.setBackgroundColor(Color.BLACK);
		return view;
	}

	/**
	 * Converts dp to whole pixels using the display density and rounds the result: at density 2.0,
	 * 10dp becomes 20px, and at 1.5, 1dp becomes 1.5 and rounds to 2.
	 */
	private int convertingDipToPx(float yourFloatValue) {
		return (int) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, yourFloatValue, getResources()
				.getDisplayMetrics()));
	}

	/**
	 * Dispatches on the request id after the validator check; when isErrorOccurred reports true
	 * nothing below runs, so the rows are not drawn for that reply.
	 */
	@Override
	public void serverResponse(ResponseObject response) {
		ResponseValidator responseValidator = new ResponseValidator();
		if(isErrorOccurred(responseValidator.validateResponse(response))){
			return;
		}
		if(response.getRequestID() == CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST){
			if (response.getStatus()) {
				final CurrentTourPlanResponse currentTourPlanResponse = (CurrentTourPlanResponse) response.getData();
				// Status code 0 means success, and the day list is rebuilt from the returned
				// plans; any other code, or a false status, still draws the rows from the current
				// tourPlanList so the screen is not left empty.
				if (currentTourPlanResponse.getStatusCode() == 0) {
					previousTourPlanList = currentTourPlanResponse.getTourPlans();
					initializeTourPlan();
					populateUI();
				} else {
					populateUI();
					showAlertMessage(Messages.ALERT_TITLE_WARNING,currentTourPlanResponse.getStatusMsg(), false);
				}
			} else {
				populateUI();
			}
		}else if(response.getRequestID() == GetSubMarketListTask.GET_SUB_MARKET_LIST_REQUEST){
			if (response.getStatus()) {
				final GetSubMarketListResponse subMarketListResponse = (GetSubMarketListResponse) response.getData();
				if (subMarketListResponse.getStatusCode() == 0) {
					// Replaces the initial list wholesale, which removes the defaults appended in
					// onCreate, so they are appended again after the server's sub-markets.
					subMarketList = (ArrayList<SubMarketBean>)subMarketListResponse.getSubMarketList();
					addDefaultSubMarket();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,subMarketListResponse.getStatusMsg(), false);
				}
			}
		}else if(response.getRequestID() == ManageTourPlansTask.MANAGE_TOUR_PLANS_REQUEST) {
			if (response.getStatus()) {
				final ManageTourPlansResponse manageTourPlansResponse = (ManageTourPlansResponse) response.getData();
				if (manageTourPlansResponse.getStatusCode() == 0) {
					// Local TourPlanDao data is cleared only when the user confirms this success
					// dialog, right before the screen closes.
					new AlertDialog.Builder(this).setTitle("Success!").setCancelable(false)
							.setMessage("Tour Plan has been submited successfully.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									new TourPlanDao(UpdateTourPlanActivity.this).deleteAllData();
									finish();
								}
							}).create().show();

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, manageTourPlansResponse.getStatusMsg(), false);
				}
			}
		}
	}
	/**
	 * Appends five pseudo-sub-markets with null ids, which the dialog methods match to tour
	 * details by name; N/A is the only one with a null type.
	 */
	private void addDefaultSubMarket(){
		SubMarketBean bean = new SubMarketBean();
		bean.setSubMarketId(null);
		bean.setSubMarketName("WEEKEND");
		bean.setType("WEEKEND");
		subMarketList.add(bean);
		SubMarketBean bean1 = new SubMarketBean();
		bean1.setSubMarketId(null);
		bean1.setSubMarketName("HOLIDAY");
		bean1.setType("HOLIDAY");
		subMarketList.add(bean1);
		SubMarketBean bean2 = new SubMarketBean();
		bean2.setSubMarketId(null);
		bean2.setSubMarketName("MEETING");
		bean2.setType("MEETING");
		subMarketList.add(bean2);
		SubMarketBean bean3 = new SubMarketBean();
		bean3.setSubMarketId(null);
		bean3.setSubMarketName("OTHERS");
		bean3.setType("OTHERS");
		subMarketList.add(bean3);
		SubMarketBean bean4 = new SubMarketBean();
		bean4.setSubMarketId(null);
		bean4.setSubMarketName("N/A");
		bean4.setType(null);
		subMarketList.add(bean4);
	}

	/**
	 * Public entry point for handing back an edited day list: it replaces tourPlanList, which must
	 * be an ArrayList for the cast to succeed, and redraws all rows.
	 */
	public void updateTourPlanList(List<TourPlanBean> list, int index){
		this.tourPlanList = (ArrayList<TourPlanBean>) list;
		populateUI();
	}
}
