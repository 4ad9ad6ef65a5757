/*
 * Shows one month's tour plan as a grid of days with morning and evening sub-market counts, and
 * opens the editing screen from two buttons. onCreate reads the month and year from the intent,
 * wires the buttons and starts a CurrentTourPlanTask with this activity as its listener. The
 * result arrives in serverResponse, which stores the plan list and approval flag and calls
 * populateUI to rebuild the grid from the small cell and divider factories below. The stored list,
 * month and year are what the buttons forward to UpdateTourPlanActivity, so pressing one before
 * the response arrives forwards a null list.
 */
package com.zentadex.plan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.requesttask.CurrentTourPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CurrentTourPlanResponse;
import com.zentadex.response.beans.TourPlanBean;
import com.zentadex.response.beans.TourPlanDetailsBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.TourPlanQuarterType;
import com.zentadex.validation.ResponseValidator;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MPOTourPlanActivity extends BizMotionActionBarActivity implements ServerResponseListener
{
	/**
	 * Plan entries from the last successful response, one per day in server order; null until the
	 * first one arrives.
	 */
	private List<TourPlanBean> currentTourPlan;
	private LinearLayout mainLayout;
	private LinearLayout buttonLayout;
	private LinearLayout llTopLayout;
	private LinearLayout currentButtonLayout;
	/**
	 * Month is 1-based as received (1 = January); month and year both stay 0 when the intent
	 * carries no extras.
	 */
	int month;
	int year;
	/**
	 * Approval flag from the server; while it is false, the create-button layout is appended under
	 * the grid.
	 */
	private boolean isApproved = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("Tour Plan");
		try
		{
			// getSupportActionBar returns null when the theme has no action bar, so the catch
			// keeps that case from stopping the screen from opening.
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		setContentView(R.layout.activity_mpotour_plan);

		if(getIntent().getExtras()!=null)
		{
			month = getIntent().getExtras().getInt("SELECTED_MONTH");
			year = getIntent().getExtras().getInt("SELECTED_YEAR");
		}
		mainLayout = (LinearLayout) findViewById(R.id.main_ll);

		llTopLayout = (LinearLayout) findViewById(R.id.llTop);

		currentButtonLayout = (LinearLayout) findViewById(R.id.create_current_button_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);

		findViewById(R.id.create_current_button).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				startUpdateTourPlanActivity(true);
			}
		});

		findViewById(R.id.create_button).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				startUpdateTourPlanActivity(false);

			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				finish();

			}
		});

		// The grid is filled only later, when serverResponse receives the result; until then the
		// screen shows what the XML layout defines.
		sendCurrentTourPlanRequest(month, year);
		
		Calendar cal = Calendar.getInstance();
		// start from the first day so that a short month does not roll over
		cal.set(Calendar.DAY_OF_MONTH, 1);
	    // Calendar.MONTH is zero-based, so month 3 becomes index 2 and formats as "March" in the
	    // US locale.
	    cal.set(Calendar.MONTH, month-1);
		String monthString = String.format(Locale.US,"%tB", cal);
		
		TextView tvTitle = (TextView) findViewById(R.id.title_tv);
		tvTitle.setText("Tour Plan - "+monthString+", "+year);
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		onBackPressed();
		return true;
	}

	/**
	 * Packs the current plan list into a response object so it travels as one intent extra,
	 * together with the month, the year and a flag telling the editor which of the two buttons was
	 * pressed.
	 */
	private void startUpdateTourPlanActivity(boolean isCurrentTourPlan)
	{
		CurrentTourPlanResponse tourPlanBean = new CurrentTourPlanResponse();
		tourPlanBean.setTourPlans(currentTourPlan);
		Intent i = new Intent(this, UpdateTourPlanActivity.class);
		i.putExtra("TOUR_PLAN_BEAN", tourPlanBean);
		i.putExtra("SELECTED_MONTH", month);
		i.putExtra("SELECTED_YEAR", year);
		i.putExtra("IS_CURRENT_TOUR_PLAN", isCurrentTourPlan);
		startActivity(i);
	}

	private void sendCurrentTourPlanRequest(int month, int year)
	{
		// The activity is passed twice: as the context and as the ServerResponseListener whose
		// serverResponse receives the result.
		CurrentTourPlanTask task = new CurrentTourPlanTask(MPOTourPlanActivity.this, this, UserSessionInfo.getInstance().getPersonId(this), month, year);
		task.execute(new String[0]);
	}

	/**
	 * Rebuilds the grid from scratch: clears the container, re-adds the top layout from the XML
	 * and a divider, then adds one row plus a divider for each day that has at least one detail
	 * entry.
	 */
	private void populateUI()
	{

		mainLayout.removeAllViews();

		mainLayout.addView(llTopLayout);
		mainLayout.addView(getHorizontalView());

		boolean flag = false;
		if (currentTourPlan != null && currentTourPlan.size() > 0)
		{
			for (int i = 0; i < currentTourPlan.size(); i++)
			{
				TourPlanBean item = currentTourPlan.get(i);

				// Days with no detail entries get no row, but the counter still advances, so the
				// day cell shows the list position: if the first entry is empty, the first row
				// shown reads "2".
				if (item.getTourPlanDetails() != null && item.getTourPlanDetails().size() > 0)
				{
					LinearLayout ll = new LinearLayout(this);
					LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
					ll.setLayoutParams(linearLayoutParams);
					ll.setOrientation(LinearLayout.HORIZONTAL);
					ll.setGravity(Gravity.CENTER);

					try
					{
						// If the server date cannot be parsed, the catch skips only the day-number
						// cell; the row still gets its dividers and counts.
						Date date = Constants.SERVER_DATE_FORMAT.parse(currentTourPlan.get(i).getTourDate());
						Constants.CLIENT_DATE_FORMAT.format(date);
						// A primitive true selects the boolean overload, whose 1.6 weight makes
						// the day column wider than the 0.33-weight count columns.
						ll.addView(getTextView(""+(i+1), true));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

					ll.addView(getVerticalView());

					LinearLayout Morningll = new LinearLayout(this);
					LinearLayout.LayoutParams morningLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
					Morningll.setLayoutParams(morningLayoutParam);
					Morningll.setOrientation(LinearLayout.VERTICAL);
					Morningll.setGravity(Gravity.CENTER);
					int morningSubmarketNumber  = getSelectedMorningSubMarketNumber(item.getTourPlanDetails());
					// Zero leaves the cell blank; two morning entries show "2 SubMarket Selected".
					String selectedSubmarket = morningSubmarketNumber == 0? "" : morningSubmarketNumber+" SubMarket Selected";
					
					Morningll.addView(getTextView(selectedSubmarket));
					ll.addView(Morningll);

					ll.addView(getVerticalView());

					LinearLayout ll1 = new LinearLayout(this);
					LinearLayout.LayoutParams ll1Param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
					ll1.setLayoutParams(ll1Param);

					ll1.setOrientation(LinearLayout.VERTICAL);
					ll1.setGravity(Gravity.CENTER);
					int eveningSubmarketNumber  = getSelectedEveningSubMarketNumber(item.getTourPlanDetails());
					String selectedSubmarket1 = eveningSubmarketNumber == 0? "" : eveningSubmarketNumber+" SubMarket Selected";
					
					ll1.addView(getTextView(selectedSubmarket1));
					ll.addView(ll1);

					mainLayout.addView(ll);

					mainLayout.addView(getHorizontalView());
					flag = true;
				}
			}
		}

		// flag is set by any row added above, so the message appears only when the list is null or
		// empty or every day lacks details.
		if (!flag)
		{
			TextView tv = getTextView("No Tour Plan for this month.");

			mainLayout.addView(tv);
		}

		if (!isApproved)
		{
			mainLayout.addView(buttonLayout);
		}
	}

	// get Morning selected SubMarket
	private int getSelectedMorningSubMarketNumber(List<TourPlanDetailsBean> tourPlanList)
	{
		// Counts detail entries whose quarter type name equals MQ ignoring case; [MQ, EQ, MQ]
		// gives 2, and a null or empty list gives 0.
		int morningQuarterSubMarketNumber = 0;
		if(tourPlanList!=null && tourPlanList.size()>0)
		{
			for(TourPlanDetailsBean item:tourPlanList)
			{
				if(item.getTourPlanQuarterType().name().equalsIgnoreCase(TourPlanQuarterType.MQ.toString()))
				{
					morningQuarterSubMarketNumber++;
				}
			}
			return morningQuarterSubMarketNumber;
		}
		else
		{
			return 0;
		}
	}
	
	// get Evening selected SubMarket
	private int getSelectedEveningSubMarketNumber(List<TourPlanDetailsBean> tourPlanList)
	{
		// Same count as the morning version but for EQ; [MQ, EQ, MQ] gives 1.
		int eveningQuarterSubMarketNumber = 0;
		if(tourPlanList!=null && tourPlanList.size()>0)
		{
			for(TourPlanDetailsBean item:tourPlanList)
			{
				if(item.getTourPlanQuarterType().name().equalsIgnoreCase(TourPlanQuarterType.EQ.toString()))
				{
					eveningQuarterSubMarketNumber++;
				}
			}
			return eveningQuarterSubMarketNumber;
		}
		else
		{
			return 0;
		}
	}
	
	// Define Tour Plan Header
	private LinearLayout getHeaderLayout()
	{
		// Builds a coloured header row with DATE, MORNING and EVENING cells separated by vertical
		// dividers.
		LinearLayout ll = new LinearLayout(this);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		ll.setLayoutParams(llp);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.CENTER);
		ll.setBackgroundColor(0xFF6CADDE);
		ll.addView(getTextView("DATE"));
		ll.addView(getVerticalView());
		ll.addView(getTextView("MORNING"));
		ll.addView(getVerticalView());
		ll.addView(getTextView("EVENING"));
		return ll;
	}

	private TextView getTextView(String text, boolean addHighlighted)
	{
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams tvLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.6f);
		int newDem = convertingDipToPx(10f);
		tv.setPadding(newDem, newDem, newDem, newDem);
		tv.setLayoutParams(tvLP);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		return tv;
	}
	
	private TextView getTextView(String text)
	{
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams tvLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, .33f);
		int newDem = convertingDipToPx(10f);
		tv.setPadding(newDem, newDem, newDem, newDem);
		tv.setLayoutParams(tvLP);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		return tv;
	}

	@SuppressWarnings("deprecation")
	private TextView getTextView(String text, Boolean isFieldWork)
	{
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams tvLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, .33f);
		int newDem = convertingDipToPx(10f);
		tv.setPadding(newDem, newDem, newDem, newDem);

		tv.setLayoutParams(tvLP);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);

		// A null isFieldWork leaves the default text colour; true and false each pick one of two
		// fixed colours.
		if (isFieldWork != null)
		{
			if (isFieldWork)
			{

				tv.setTextColor(0xFF4F953B);
			}
			else
			{
				tv.setTextColor(0xFFEC1C24);
			}
		}

		return tv;
	}

	private View getVerticalView()
	{
		View vv = new View(this);
		// One dip wide and as tall as the parent row, so it draws a column separator between
		// cells.
		LinearLayout.LayoutParams vvLP = new LinearLayout.LayoutParams(convertingDipToPx(1), ViewGroup.LayoutParams.MATCH_PARENT);

		vv.setLayoutParams(vvLP);
		vv.setBackgroundColor(Color.BLACK);
		return vv;
	}

	private View getHorizontalView()
	{
		View hv = new View(this);
		// Full-width line one dip tall, placed between rows.
		LinearLayout.LayoutParams vvLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, convertingDipToPx(1));

		hv.setLayoutParams(vvLP);
		hv.setBackgroundColor(Color.BLACK);
		return hv;
	}

	private int convertingDipToPx(float dip)
	{
		// Scales by the display density and rounds; 10dp on a density of 2.0 gives 20px.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics()));
	}

	@Override
	public void serverResponse(ResponseObject response)
	{
		// Validation runs first; when isErrorOccurred reports a problem the method returns, so
		// nothing below sees an invalid response.
		ResponseValidator validator = new ResponseValidator();

		boolean isErrorMessageOccured = isErrorOccurred(validator.validateResponse(response));

		if (isErrorMessageOccured) return;

		// Only the current-tour-plan request is handled; other request ids and a false status are
		// ignored without feedback.
		if (response.getRequestID() == CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST)
		{
			if (response.getStatus())
			{

				CurrentTourPlanResponse tourPlanResponse = (CurrentTourPlanResponse) response.getData();

				// Status code 0 means success: the list is replaced and the grid rebuilt; any
				// other code shows the server's message and keeps the old grid.
				if (tourPlanResponse.getStatusCode() == 0)
				{

					currentTourPlan = tourPlanResponse.getTourPlans();
					// A null approval flag keeps the previous value instead of resetting it.
					if(tourPlanResponse.getIsApproved()!=null)
					{
						this.isApproved = tourPlanResponse.getIsApproved();
					}
					populateUI();
				}
				else
				{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, tourPlanResponse.getStatusMsg(), false);
				}

			}
		}
	}

	
	
}
