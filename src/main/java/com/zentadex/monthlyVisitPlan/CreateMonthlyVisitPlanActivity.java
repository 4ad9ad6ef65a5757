/*
 * Lets the user plan each day of one month as morning and evening choices of sub-markets, doctors
 * and chemists, then save the plan locally or submit it to the server. onCreate works out the
 * month from an offset and loads doctors and chemists from local tables. It also starts requests
 * for the sub-market list and the current plan, and every reply arrives in serverResponse. Once
 * the plan request succeeds, initializeMonthlyVisitPlan merges stored data into one bean per
 * calendar day and populateUI draws the rows. Tapping a cell opens a picker dialog, and the update
 * methods replace that day's list and redraw. The shared monthlyVisitPlan stays null until that
 * first successful reply, and save, submit and the timed auto-save do nothing until then.
 */
package com.zentadex.monthlyVisitPlan;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.zentadex.database.dao.ChemistsDao;
import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.database.dao.TourPlanDao;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.requesttask.CreateMonthlyVisitPlanTask;
import com.zentadex.requesttask.CurrentMonthlyVisitPlanTask;
import com.zentadex.requesttask.GetSubMarketListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CreateMonthlyVisitPlanResponse;
import com.zentadex.response.CurrentMonthlyVisitPlanResponse;
import com.zentadex.response.GetSubMarketListResponse;
import com.zentadex.response.beans.ChemistBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.SubMarketBean;
import com.zentadex.response.beans.visitPlan.DailyVisitPlanBean;
import com.zentadex.response.beans.visitPlan.MonthlyVisitPlanBean;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.utils.TourPlanQuarterType;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the ServerResponseListener of every task it starts, so all network replies
 * for this screen arrive in serverResponse.
 */
public class CreateMonthlyVisitPlanActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Container that populateUI empties and refills; the three button layouts below are moved to
	 * its end after the day rows.
	 */
	private LinearLayout mainLayout;
    private LinearLayout buttonLayout;
    private LinearLayout discardButtonLayout;
    private LinearLayout saveButtonLayout;

	/**
	 * Null until the current-plan request succeeds with status 0; afterwards holds one
	 * DailyVisitPlanBean per day of the month, where index 0 is the 1st.
	 */
	private MonthlyVisitPlanBean monthlyVisitPlan;
	/**
	 * Starts empty and is replaced wholesale when the sub-market reply arrives; it is the source
	 * list offered in the sub-market picker.
	 */
	private ArrayList<SubMarketBean> subMarketList;
	/**
	 * Loaded from the local doctors table; the doctor picker offers only entries whose sub-market
	 * id matches one chosen for that half-day.
	 */
	private ArrayList<DoctorSmallBean> doctorList;
    /**
     * Loaded from the local chemists table and filtered by sub-market the same way as doctorList.
     */
    private ArrayList<ChemistBean> chemistList;

    Handler handler = new Handler();
    /**
     * 1000 * 60 * 1 is 60,000 ms.
     */
    private static final int PERIOD = 1000 * 60 * 1; // Automatic save period: 1 minute
    Runnable autoSavedRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The null check skips the save while no plan has been loaded, so a save can never
            // write an empty plan over stored data.
            if (monthlyVisitPlan != null) {
                handleAutomaticSave();
            }
        }
    };


	/**
	 * Year of the plan month, and below it the 1-based month from 1 to 12; both stay 0 if the
	 * intent extras cannot be read.
	 */
	private int year;
    private int month;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Show the Up button in the action bar.
        setTitle("Day Wise Tour Plan");
        try {
            // Wrapped so that a missing support action bar does not stop the screen from loading.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


		// Must run before the findViewById calls below, which need the inflated layout.
		setContentView(R.layout.activity_create_monthly_visit_plan);


        try {
            // Month offset from the current month, 0 when the key is absent. If the intent has no
            // extras at all, the exception is caught and month and year stay 0.
            int monthIndex = getIntent().getExtras().getInt("KEY_MONTH_INDEX");

            Calendar querySelectedMonthTime = Calendar.getInstance();
            // Calendar.add rolls the year over, so an offset of 2 from November gives January of
            // the next year, with month then set to 1.
            querySelectedMonthTime.add(Calendar.MONTH, monthIndex);
            // Calendar.MONTH is zero-based, hence the +1.
            month = querySelectedMonthTime.get(Calendar.MONTH) + 1;
            year = querySelectedMonthTime.get(Calendar.YEAR);

            // %tB with Locale.US formats the full English month name, such as January.
            String monthTitle = String.format(Locale.US,"%tB",querySelectedMonthTime); // gives month name


            TextView titleTv = ((TextView)findViewById(R.id.list_title_tv));
            titleTv.setText("Tour - " + monthTitle);
            // Replaces the generic title set earlier, now that the month is known.
            setTitle("Tour - " + monthTitle);
        }
        catch (Exception e) {
            e.printStackTrace();
        }


		mainLayout = (LinearLayout) findViewById(R.id.main_ll);
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        discardButtonLayout = (LinearLayout) findViewById(R.id.discard_button_layout);
        saveButtonLayout = (LinearLayout) findViewById(R.id.mvp_save_button_layout);

        View submitButton = findViewById(R.id.submit_button);
		submitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handleSubmit();
			}
		});

        View discardButton = findViewById(R.id.discard_button);
        discardButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                handleDiscard();
            }
        });

        View saveButton = findViewById(R.id.mvp_save_button);
        saveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                handleSave();
            }
        });

        View backButton = findViewById(R.id.back_iv);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


		// Initialised empty so the picker and initializeMonthlyVisitPlan have a list to work with
		// before the sub-market reply arrives.
		subMarketList = new ArrayList<>();
        // Doctors and chemists load synchronously from local tables, while the sub-market list and
        // the plan come back later through serverResponse. The plan reply is therefore merged with
        // whichever sub-market list is present at that moment.
        getSubMarket();
        getDoctorList();
        getChemistList();
        sendCurrentMonthlyVisitPlanRequest(month,year);

        // run the automatic save once after PERIOD, and once right now
        handler = new Handler();
        // The delayed post fires once, after a minute; nothing posts it again.
        handler.postDelayed(autoSavedRunnable, PERIOD);
        autoSavedRunnable.run();

	}


    @Override
    protected void onDestroy() {
        // Removes the pending auto-save from the same handler it was posted to, so it does not
        // fire after the activity is gone.
        handler.removeCallbacks(autoSavedRunnable);
        super.onDestroy();
    }

    /* Up navigation for up enabled activity of "SupportActionBar" */
    @Override
    public boolean onSupportNavigateUp() {
        // Makes the Up arrow behave exactly like Back.
        onBackPressed();
        return true;
    }
    
	private void sendCurrentMonthlyVisitPlanRequest(int month, int year) {
        // The reply arrives in serverResponse under CURRENT_MONTHLY_VISIT_PLAN_REQUEST, where a
        // status of 0 triggers initialisation and the first draw.
        CurrentMonthlyVisitPlanTask task = new CurrentMonthlyVisitPlanTask(this, this, UserSessionInfo.getInstance().getPersonId(getApplicationContext()), month, year);
        task.execute();		
	}
    /**
     * Saves the in-memory plan locally and confirms with a cancelable dialog. deleteAllData runs
     * first, so the insert replaces what TourPlanDao held instead of adding to it. Does nothing
     * before a plan has been loaded.
     */
    private void handleSave() {
        if (monthlyVisitPlan == null) {
            return;
        }
        TourPlanDao tourplanDao = new TourPlanDao(this);
        tourplanDao.deleteAllData();
        tourplanDao.insertTourPlan(monthlyVisitPlan, year, month);

        new AlertDialog.Builder(CreateMonthlyVisitPlanActivity.this)
                .setTitle("Success!")
                .setCancelable(true)
                .setMessage("Tour Plan has been saved successfully.")
                .create()
                .show();
        System.out.print("saved done");

    }
    /**
     * Same delete-then-insert as handleSave but without a dialog. It dereferences monthlyVisitPlan
     * without a check, so callers must ensure it is set, as the runnable does.
     */
    private void handleAutomaticSave() {
        TourPlanDao tourplanDao = new TourPlanDao(this);
        tourplanDao.deleteAllData();
        tourplanDao.insertTourPlan(monthlyVisitPlan, year, month);
    }


	/**
	 * Asks for confirmation: Yes closes the activity without saving, and No only dismisses the
	 * dialog. Anything already saved or auto-saved stays in the local store.
	 */
	private void handleDiscard() {
        new AlertDialog.Builder(CreateMonthlyVisitPlanActivity.this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(false)
                .setMessage("Do you want to discard this Tour Plan?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }
	

	/**
	 * Sends the whole plan with its year and month. The outcome is handled in serverResponse under
	 * CREATE_MONTHLY_VISIT_PLAN_REQUEST, which closes the activity after a success.
	 */
	private void handleSubmit() {
		if (monthlyVisitPlan == null) {
			return;
		}
		CreateMonthlyVisitPlanTask createMonthlyVisitPlanTask = new CreateMonthlyVisitPlanTask(this, this, monthlyVisitPlan, year, month);
		createMonthlyVisitPlanTask.execute();		
	}


	/**
	 * Builds monthlyVisitPlan with exactly one DailyVisitPlanBean per calendar day, reusing stored
	 * days where they exist.
	 */
	private void initializeMonthlyVisitPlan() {

        // GregorianCalendar takes a zero-based month, hence month-1. getActualMaximum then gives
        // 28 to 31, for example 29 for February of a leap year.
        GregorianCalendar gcal = new GregorianCalendar(year, month-1, 1);
        int lastDateOfMonth = gcal.getActualMaximum(Calendar.DAY_OF_MONTH);


        TourPlanDao tourplanDao = new TourPlanDao(this);
        
        // The stored plan is resolved against the current sub-market, doctor and chemist lists. A
        // null result or an empty day list starts a fresh plan.
        monthlyVisitPlan = tourplanDao.getMonthlyTourPlanList(subMarketList, doctorList, chemistList);

        List<DailyVisitPlanBean> loadedDailyVisitBeanList = new ArrayList<>();

        if (monthlyVisitPlan == null || monthlyVisitPlan.getDailyVisitPlanBeanList().size() == 0){
            monthlyVisitPlan = new MonthlyVisitPlanBean();
        }
        else {
            loadedDailyVisitBeanList = monthlyVisitPlan.getDailyVisitPlanBeanList();
        }

		List<DailyVisitPlanBean> mDailyVisitPlanBeanList = new ArrayList<>();

		// Day i reuses stored bean i when there is one, else gets an empty bean. With 30 stored
		// days and a 31-day month, days 1 to 30 are reused and day 31 is new. With 31 stored days
		// and a 30-day month, the last stored day is dropped.
		for (int i = 0; i < lastDateOfMonth; i++) {
            mDailyVisitPlanBeanList.add(i,(loadedDailyVisitBeanList!=null && loadedDailyVisitBeanList.size()>i ? loadedDailyVisitBeanList.get(i) : new DailyVisitPlanBean()));
		}
		
		monthlyVisitPlan.setDailyVisitPlanBeanList(mDailyVisitPlanBeanList);
	}

    private void getSubMarket() {
        // The reply replaces subMarketList inside serverResponse.
        GetSubMarketListTask task = new GetSubMarketListTask(this, this);
        task.execute();
    }


    private void getDoctorList() {

        DoctorsDao doctorsDao = new DoctorsDao(this);
        // The cast requires the DAO to return an ArrayList.
        doctorList = (ArrayList<DoctorSmallBean>) doctorsDao.getDoctorsList();

    }

    private void getChemistList() {
        ChemistsDao chemistsDao = new ChemistsDao(this);
        chemistList = (ArrayList<ChemistBean>) chemistsDao.getChemistList();
    }

	/**
	 * Redraws the whole month from monthlyVisitPlan: a top divider, one inflated row per day, then
	 * the save, submit and discard button layouts. Each update method calls this after changing
	 * the plan, so the row labels match the current lists.
	 */
	private void populateUI() {

        // This also detaches the button layouts added at the end of the previous draw, so they can
        // be added again below.
        mainLayout.removeAllViews();

		mainLayout.addView(getHorizontalView());

        // Each redraw requests the sub-market list again and reloads doctors from the local table.
        getSubMarket();
        getDoctorList();


        TextView monthlySubMarketTextView;
        TextView eveningSubMarketTextView;
        TextView morningDoctorTextView;
        TextView eveningDoctorTextView;
        TextView morningChemistTextView;
        TextView eveningChemistTextView;


        // Each cell shows a count such as "3 Doctor Selected", or stays blank when its list is
        // null or empty.
        for (int i = 0; i < monthlyVisitPlan.getDailyVisitPlanBeanList().size(); i++) {

            // Getting Plan Model for the Day............
            final DailyVisitPlanBean dailyVisitPlanBean =  monthlyVisitPlan.getDailyVisitPlanBeanList().get(i);

            // Inflated without a parent; mainLayout becomes its parent when the row is added at
            // the end of the iteration.
            View view = LayoutInflater.from(this).inflate(R.layout.listitem_monthly_visit_plan, null);

            TextView listDateTv= ((TextView)view.findViewById(R.id.tv_date));
            listDateTv.setText(""+(i + 1));


             //**************** Tour - Morning Layout ********************/////
            int size = dailyVisitPlanBean.getMorSubMarketList()==null? 0:dailyVisitPlanBean.getMorSubMarketList().size() ;
            monthlySubMarketTextView = ((TextView)view.findViewById(R.id.tv_m_sm));
            monthlySubMarketTextView.setText(size==0?"":(size+" SubMarket Selected"));

            // The loop index is copied into a final local so each listener keeps its own day;
            // every cell below repeats this pattern.
            final int morSubmarketIndex = i;
            monthlySubMarketTextView = ((TextView)view.findViewById(R.id.tv_m_sm));
            monthlySubMarketTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Every picker is shown under the tag "dialog", so that tag is handled before a
                   // new picker opens.
                   dismissDialog("dialog");
                    // The picker gets a copy of the current selection, so changes reach the plan
                    // only through updateMonthlySubMarketList. MQ marks the morning half and EQ
                    // the evening half. subMarketList is read when the cell is tapped, so a later
                    // sub-market reply is picked up.
                    SubMarketListDialog.newInstance(subMarketList, TourPlanQuarterType.MQ,new ArrayList<>(dailyVisitPlanBean.getMorSubMarketList()==null? new ArrayList():dailyVisitPlanBean.getMorSubMarketList()),morSubmarketIndex, CreateMonthlyVisitPlanActivity.this)
                            .show(getFragmentManager(), "dialog");
                }
            });




            //**************** Tour - Evening Layout ********************/////
            size = dailyVisitPlanBean.getEveSubMarketList()==null? 0:dailyVisitPlanBean.getEveSubMarketList().size();
            eveningSubMarketTextView = ((TextView)view.findViewById(R.id.tv_e_sm));
            eveningSubMarketTextView.setText(size==0?"":(size+" SubMarket Selected"));

            final int eveSubmarketIndex = i;
            eveningSubMarketTextView = ((TextView)view.findViewById(R.id.tv_e_sm));
            eveningSubMarketTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog("dialog");
                    SubMarketListDialog.newInstance(subMarketList, TourPlanQuarterType.EQ, new ArrayList<>(dailyVisitPlanBean.getEveSubMarketList()==null? new ArrayList():dailyVisitPlanBean.getEveSubMarketList()),eveSubmarketIndex, CreateMonthlyVisitPlanActivity.this)
                            .show(getFragmentManager(), "dialog");
                }
            });



            //**************** Tour Doctor - Morning Layout ********************/////
            size = dailyVisitPlanBean.getMorDoctorVisitList()==null? 0:dailyVisitPlanBean.getMorDoctorVisitList().size();
            morningDoctorTextView = ((TextView)view.findViewById(R.id.tv_m_dv));
            morningDoctorTextView.setText(size==0?"":(size+" Doctor Selected"));

            final int morDoctorIndex = i;
            morningDoctorTextView = ((TextView)view.findViewById(R.id.tv_m_dv));
            morningDoctorTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismissDialog("dialog");

                    // Doctors can be picked only after at least one morning sub-market is chosen
                    // for this day; otherwise a toast asks for one.
                    if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(morDoctorIndex) != null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(morDoctorIndex).getMorSubMarketList()!=null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(morDoctorIndex).getMorSubMarketList().size()>0 ) {
                        List<SubMarketBean> sMList = monthlyVisitPlan.getDailyVisitPlanBeanList().get(morDoctorIndex).getMorSubMarketList();
                        ArrayList<DoctorSmallBean> doctorLists = new ArrayList<>();

                        // Keeps the doctors whose sub-market id, compared as strings, matches a
                        // chosen sub-market. The result follows the order of the chosen
                        // sub-markets: choosing A then B lists A's doctors first.
                        for (SubMarketBean sMElement : sMList) {
                            for (DoctorSmallBean doctorBeanElement : doctorList) {
                                if(sMElement.getSubMarketId().toString().equals(doctorBeanElement.getSubMarketId().toString())) {
                                    doctorLists.add(doctorBeanElement);
                                }
                            }
                        }

                        DoctorListDialog.newInstance(doctorLists, TourPlanQuarterType.MQ,
                                new ArrayList<>(dailyVisitPlanBean.getMorDoctorVisitList() == null ? new ArrayList() : dailyVisitPlanBean.getMorDoctorVisitList()), morDoctorIndex).show(getFragmentManager(), "dialog");
                    }
                    else{
                        Toast.makeText(CreateMonthlyVisitPlanActivity.this,"Please Select a Submarket First.!",Toast.LENGTH_SHORT).show();
                    }
                }
            });



            //**************** Tour Doctor - Evening Layout ********************/////
            size = dailyVisitPlanBean.getEveDoctorVisitList()==null? 0:dailyVisitPlanBean.getEveDoctorVisitList().size();
            eveningDoctorTextView = ((TextView)view.findViewById(R.id.tv_e_dv));
            eveningDoctorTextView.setText(size==0?"":(size+" Doctor Selected"));

            final int eveDoctorIndex = i;
            eveningDoctorTextView = ((TextView)view.findViewById(R.id.tv_e_dv));
            eveningDoctorTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                   dismissDialog("dialog");

                    // Same rule as the morning doctor cell, checked against the evening
                    // sub-markets.
                    if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(eveDoctorIndex) != null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(eveDoctorIndex).getEveSubMarketList()!=null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(eveDoctorIndex).getEveSubMarketList().size()>0 ) {
                        List<SubMarketBean> sMList = monthlyVisitPlan.getDailyVisitPlanBeanList().get(eveDoctorIndex).getEveSubMarketList();
                        ArrayList<DoctorSmallBean> doctorLists = new ArrayList<>();

                        for (SubMarketBean sMElement : sMList) {
                            for (DoctorSmallBean doctorBeanElement : doctorList) {
                                if(sMElement.getSubMarketId().toString().equals(doctorBeanElement.getSubMarketId().toString())) {
                                    doctorLists.add(doctorBeanElement);
                                }
                            }
                        }

                        DoctorListDialog.newInstance(doctorLists, TourPlanQuarterType.EQ,
                                new ArrayList<>(dailyVisitPlanBean.getEveDoctorVisitList() == null ? new ArrayList() : dailyVisitPlanBean.getEveDoctorVisitList()), eveDoctorIndex).show(getFragmentManager(), "dialog");
                    }
                    else{
                        Toast.makeText(CreateMonthlyVisitPlanActivity.this,"Please Select a Submarket First.!",Toast.LENGTH_SHORT).show();
                    }
                }
            });



            //**************** Tour Chemist Morning Layout ********************/////
            size = dailyVisitPlanBean.getMorChemistVisitList()==null? 0:dailyVisitPlanBean.getMorChemistVisitList().size();
            morningChemistTextView = ((TextView)view.findViewById(R.id.tv_m_cv));
            morningChemistTextView.setText(size==0?"":(size+" Chemist Selected"));

            final int morChemistIndex = i;
            morningChemistTextView = ((TextView)view.findViewById(R.id.tv_m_cv));
            morningChemistTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog("dialog");

                    // Chemist cells follow the doctor rule: a sub-market for the same half-day
                    // must be chosen first, and only chemists of those sub-markets are offered.
                    if (monthlyVisitPlan.getDailyVisitPlanBeanList().get(morChemistIndex) != null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(morChemistIndex).getMorSubMarketList() != null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(morChemistIndex).getMorSubMarketList().size() > 0) {
                        List<SubMarketBean> sMList = monthlyVisitPlan.getDailyVisitPlanBeanList().get(morChemistIndex).getMorSubMarketList();
                        ArrayList<ChemistBean> chemistLists = new ArrayList<>();

                        for (SubMarketBean sMElement : sMList) {
                            for (ChemistBean chemstBeanElement : chemistList) {
                                if(sMElement.getSubMarketId().toString().equals(chemstBeanElement.getSubMarketId().toString())) {
                                    chemistLists.add(chemstBeanElement);
                                }
                            }
                        }

                        ChemistListDialog.newInstance(chemistLists, TourPlanQuarterType.MQ, new ArrayList<>(dailyVisitPlanBean.getMorChemistVisitList() == null ? new ArrayList() : dailyVisitPlanBean.getMorChemistVisitList()), morChemistIndex)
                                .show(getFragmentManager(), "dialog");
                    } else {
                        Toast.makeText(CreateMonthlyVisitPlanActivity.this, "Please Select a Submarket First.!", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            //**************** Tour Chemist Evening Layout ********************/////
            size = dailyVisitPlanBean.getEveChemistVisitList()==null? 0:dailyVisitPlanBean.getEveChemistVisitList().size();
            eveningChemistTextView = ((TextView)view.findViewById(R.id.tv_e_cv));
            eveningChemistTextView.setText(size==0?"":(size+" Chemist Selected"));

            final int eveChemistIndex = i;
            eveningChemistTextView = ((TextView)view.findViewById(R.id.tv_e_cv));
            eveningChemistTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                   dismissDialog("dialog");

                    // Evening variant, tied to the evening sub-market list of the same day.
                    if (monthlyVisitPlan.getDailyVisitPlanBeanList().get(eveChemistIndex) != null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(eveChemistIndex).getEveSubMarketList() != null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(eveChemistIndex).getEveSubMarketList().size() > 0) {
                        List<SubMarketBean> sMList = monthlyVisitPlan.getDailyVisitPlanBeanList().get(eveChemistIndex).getEveSubMarketList();
                        ArrayList<ChemistBean> chemistLists = new ArrayList<>();

                        for (SubMarketBean sMElement : sMList) {
                            for (ChemistBean chemstBeanElement : chemistList) {
                                if(sMElement.getSubMarketId().toString().equals(chemstBeanElement.getSubMarketId().toString())) {
                                    chemistLists.add(chemstBeanElement);
                                }
                            }
                        }

                        ChemistListDialog.newInstance(chemistLists, TourPlanQuarterType.EQ, new ArrayList<>(dailyVisitPlanBean.getEveChemistVisitList() == null ? new ArrayList() : dailyVisitPlanBean.getEveChemistVisitList()), eveChemistIndex)
                                .show(getFragmentManager(), "dialog");
                    } else {
                        Toast.makeText(CreateMonthlyVisitPlanActivity.this, "Please Select a Submarket First.!", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            //*************************Colour the Friday Line green***********************
            Calendar c = Calendar.getInstance();
            // All three fields are set before get recomputes the date, so day names the weekday of
            // day i+1 in the plan month.
            c.set(Calendar.DAY_OF_MONTH,i+1);
            c.set(Calendar.MONTH,month-1);
            c.set(Calendar.YEAR,year);
            int day=c.get(Calendar.DAY_OF_WEEK);

            // DAY_OF_WEEK counts from Calendar.SUNDAY = 1, so 6 is Calendar.FRIDAY.
            if (day==6){
                view.findViewById(R.id.tv_date).setBackgroundColor(Color.parseColor("#50BB54"));
                view.findViewById(R.id.tv_m_sm).setBackgroundColor(Color.parseColor("#50BB54"));
                view.findViewById(R.id.tv_m_sm_line).setBackgroundColor(Color.parseColor("#50BB54"));
                view.findViewById(R.id.tv_m_dv).setBackgroundColor(Color.parseColor("#50BB54"));
                view.findViewById(R.id.tv_m_dv_line).setBackgroundColor(Color.parseColor("#50BB54"));
                view.findViewById(R.id.tv_m_cv).setBackgroundColor(Color.parseColor("#50BB54"));
                view.findViewById(R.id.tv_m_cv_line).setBackgroundColor(Color.parseColor("#50BB54"));
                view.findViewById(R.id.tv_e_sm).setBackgroundColor(Color.parseColor("#50BB54"));
                view.findViewById(R.id.tv_e_sm_line).setBackgroundColor(Color.parseColor("#50BB54"));
                view.findViewById(R.id.tv_e_dv).setBackgroundColor(Color.parseColor("#50BB54"));
                view.findViewById(R.id.tv_e_dv_line).setBackgroundColor(Color.parseColor("#50BB54"));
                view.findViewById(R.id.tv_e_cv).setBackgroundColor(Color.parseColor("#50BB54"));
            }

            mainLayout.addView(view);
        }

        // Added after the day rows so the buttons appear below the last day.
        mainLayout.addView(saveButtonLayout);
		mainLayout.addView(buttonLayout);
        mainLayout.addView(discardButtonLayout);
	}


    /**
     * Called before each picker is shown under the same tag. It pops the fragment back stack and
     * stages removal of any fragment already registered under tag.
     */
    public void dismissDialog(String tag) {
        getFragmentManager().popBackStack();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
    }


	/**
	 * Builds a centred label with 10dp padding on every side; the 1.6 weight only takes effect
	 * inside a LinearLayout parent.
	 */
	private TextView getTextView(String text) {
		TextView textView = new TextView(this);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.6f);
		int converted = convertingDipToPx(10f);
		textView.setPadding(converted, converted, converted, converted);
		textView.setLayoutParams(layoutParams);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		
		return textView;
	}

	/**
	 * Same label without weight and made clickable; a click only writes a log line.
	 */
	private TextView getTextView(String text, int linearId, int fragmentId) {
		TextView textView = new TextView(this);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int converted = convertingDipToPx(10f);
		textView.setPadding(converted, converted, converted, converted);
		textView.setLayoutParams(layoutParams);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		
		textView.setClickable(true);
		textView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    Logger.print("Item clicked...");
			}
		});
		
		return textView;
	}

	/**
	 * Same as the clickable getTextView; the click likewise only logs.
	 */
	private TextView getTextViewEvening(String text, int linearId, int fragmentId) {
		TextView textView = new TextView(this);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int converted = convertingDipToPx(10f);
		textView.setPadding(converted, converted, converted, converted);
		textView.setLayoutParams(layoutParams);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		
		textView.setClickable(true);
		textView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
                Logger.print("Item clicked...");

			}
		});
		
		return textView;
	}

	/**
	 * Returns a 1dp-wide black divider that fills its parent's height.
	 */
	private View getVerticalView() {
		View verticalView = new View(this);
		LayoutParams layoutParams = new LayoutParams(convertingDipToPx(1), LayoutParams.MATCH_PARENT);
		verticalView.setLayoutParams(layoutParams);
		verticalView.setBackgroundColor(Color.BLACK);
		return verticalView;
	}

	/**
	 * The 1dp-high, full-width counterpart, placed at the top of the list by populateUI.
	 */
	private View getHorizontalView() {
		View horizontalView = new View(this);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, convertingDipToPx(1));
		horizontalView.setLayoutParams(layoutParams);
		horizontalView.setBackgroundColor(Color.BLACK);
		return horizontalView;
	}

	/**
	 * Converts density-independent pixels to whole pixels using the screen density. For example,
	 * 10dp at density 1.5 gives 15px, and 1dp at density 1.33 rounds to 1px.
	 */
	private int convertingDipToPx(float dp) {
		float converted = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
		return Math.round(converted);
	}
	
	@Override
	public void serverResponse(ResponseObject responeObject) {

		ResponseValidator validator = new ResponseValidator();
		// isErrorOccurred, inherited from the base activity, decides from the validator's result
		// whether to stop here; otherwise the request id picks the branch.
		boolean isError = isErrorOccurred(validator.validateResponse(responeObject));
		if(isError){
			return ;
		}
		
		if(responeObject.getRequestID() == CurrentMonthlyVisitPlanTask.CURRENT_MONTHLY_VISIT_PLAN_REQUEST){
			if(responeObject.getStatus()){
				CurrentMonthlyVisitPlanResponse response = (CurrentMonthlyVisitPlanResponse) responeObject.getData();
				// Status 0 builds the day beans and draws them. Any other code keeps an existing
				// plan on screen and shows the server's message.
				if(response.getStatusCode() == 0){
                    initializeMonthlyVisitPlan();
                    populateUI();

                }else{
					if (monthlyVisitPlan != null) {
						populateUI();
					}
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
                }
			}else{
				// A request that reports failure redraws an existing plan without an alert.
				if (monthlyVisitPlan != null) {
					populateUI();
				}
			}
		} else if(responeObject.getRequestID() == GetSubMarketListTask.GET_SUB_MARKET_LIST_REQUEST){
			if(responeObject.getStatus()){
				GetSubMarketListResponse response = (GetSubMarketListResponse) responeObject.getData();
				if(response.getStatusCode() == 0){
                    // Replaces the whole list, including the empty one set in onCreate.
                    subMarketList =  (ArrayList<SubMarketBean>) response.getSubMarketList();
				}else{
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
                }
			}
		}else if(responeObject.getRequestID() == CreateMonthlyVisitPlanTask.CREATE_MONTHLY_VISIT_PLAN_REQUEST){
			if(responeObject.getStatus()){
				CreateMonthlyVisitPlanResponse response = (CreateMonthlyVisitPlanResponse) responeObject.getData();
				// A successful submit shows a non-cancelable dialog whose Ok button closes the
				// activity.
				if(response.getStatusCode() == 0){
                    new AlertDialog.Builder(CreateMonthlyVisitPlanActivity.this)
                            .setTitle("Success!")
                            .setCancelable(false)
                            .setMessage("Tour Plan has been submited successfully.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .create()
                            .show();
                }else
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
            }
		}
		
	}

    /**
     * Appends five placeholder entries with null ids: four whose name equals their type, and an
     * N/A entry whose type is null.
     */
    private void addDefaultSubMarket() {
        // adding temporary submarket for weekend, holiday, meeting, others
        SubMarketBean aObject1 = new SubMarketBean();
        aObject1.setSubMarketId(null);
        aObject1.setSubMarketName("WEEKEND");
        aObject1.setType("WEEKEND");
        subMarketList.add(aObject1);

        SubMarketBean aObject2 = new SubMarketBean();
        aObject2.setSubMarketId(null);
        aObject2.setSubMarketName("HOLIDAY");
        aObject2.setType("HOLIDAY");
        subMarketList.add(aObject2);

        SubMarketBean aObject3 = new SubMarketBean();
        aObject3.setSubMarketId(null);
        aObject3.setSubMarketName("MEETING");
        aObject3.setType("MEETING");
        subMarketList.add(aObject3);

        SubMarketBean aObject4 = new SubMarketBean();
        aObject4.setSubMarketId(null);
        aObject4.setSubMarketName("OTHERS");
        aObject4.setType("OTHERS");
        subMarketList.add(aObject4);

        SubMarketBean aObject5 = new SubMarketBean();
        aObject5.setSubMarketId(null);
        aObject5.setSubMarketName("N/A");
        aObject5.setType(null);
        subMarketList.add(aObject5);
    }

    /**
     * Stores the chosen sub-markets for one half-day of the day at index, prunes that half-day's
     * doctors and chemists to those sub-markets, then redraws.
     */
    public void updateMonthlySubMarketList(List<SubMarketBean> selectedSubMarkets, TourPlanQuarterType tourPlanQuarterType, int index) {

        if (tourPlanQuarterType == TourPlanQuarterType.MQ){
            monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).setMorSubMarketList(selectedSubMarkets);

            // Keep only doctors and chemists of the selected submarkets; clear them when no submarket is selected
            if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getMorSubMarketList()!=null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getMorSubMarketList().size()>0) {

                // For example, choosing sub-markets A and B while the morning doctors come from A
                // and C leaves only A's doctor. A null or empty doctor or chemist list is left as
                // it is.
                if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getMorDoctorVisitList()!=null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getMorDoctorVisitList().size()>0){
                    ArrayList<DoctorSmallBean> tempDoctorList = new ArrayList<DoctorSmallBean>();
                    for (SubMarketBean sub: selectedSubMarkets) {
                        for (DoctorSmallBean doc: monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getMorDoctorVisitList()) {
                            if (sub.getSubMarketId().toString().equals(doc.getSubMarketId().toString())){
                                tempDoctorList.add(doc);
                            }
                        }
                    }
                    monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).setMorDoctorVisitList(tempDoctorList);
                }

                if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getMorChemistVisitList()!=null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getMorChemistVisitList().size()>0) {
                    ArrayList<ChemistBean> tempChemistList = new ArrayList<ChemistBean>();
                    for (SubMarketBean sub: selectedSubMarkets) {
                        for (ChemistBean chem: monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getMorChemistVisitList()) {
                            if (sub.getSubMarketId().toString().equals(chem.getSubMarketId().toString())){
                                tempChemistList.add(chem);
                            }
                        }
                    }
                    monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).setMorChemistVisitList(tempChemistList);
                }
            }
            else {
                // An empty or null selection clears both lists, because no doctor or chemist can
                // match a sub-market when none is chosen.
                monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).setMorDoctorVisitList(new ArrayList<DoctorSmallBean>());
                monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).setMorChemistVisitList(new ArrayList<ChemistBean>());
            }
        }
        else {
            // Any type other than MQ is treated as the evening half.
            monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).setEveSubMarketList(selectedSubMarkets);

            // Keep only doctors and chemists of the selected submarkets; clear them when no submarket is selected
            if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getEveSubMarketList()!=null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getEveSubMarketList().size()>0) {

                if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getEveDoctorVisitList()!=null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getEveDoctorVisitList().size()>0){

                    ArrayList<DoctorSmallBean> tempDoctorList = new ArrayList<DoctorSmallBean>();

                    for (SubMarketBean sub: selectedSubMarkets) {
                        for (DoctorSmallBean doc: monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getEveDoctorVisitList()) {
                            if (sub.getSubMarketId().toString().equals(doc.getSubMarketId().toString())){
                                tempDoctorList.add(doc);
                            }
                        }
                    }

                    monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).setEveDoctorVisitList(tempDoctorList);
                }

                if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getEveChemistVisitList()!=null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getEveChemistVisitList().size()>0) {
                    ArrayList<ChemistBean> tempChemistList = new ArrayList<ChemistBean>();
                    for (SubMarketBean sub: selectedSubMarkets) {
                        for (ChemistBean chem: monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).getEveChemistVisitList()) {
                            if (sub.getSubMarketId().toString().equals(chem.getSubMarketId().toString())){
                                tempChemistList.add(chem);
                            }
                        }
                    }
                    monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).setEveChemistVisitList(tempChemistList);
                }
            }
            else {
                monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).setEveDoctorVisitList(new ArrayList<DoctorSmallBean>());
                monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).setEveChemistVisitList(new ArrayList<ChemistBean>());
            }
        }
        populateUI();
    }

    /**
     * Replaces the doctors of one half-day with the picked list as given, then redraws; nothing
     * here checks them against the chosen sub-markets.
     */
    public void updateMonthlyDoctorList(List<DoctorSmallBean> selectedDoctors, TourPlanQuarterType tourPlanQuarterType, int index) {
        if (tourPlanQuarterType == TourPlanQuarterType.MQ){
            monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).setMorDoctorVisitList(selectedDoctors);
        }
        else {
            monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).setEveDoctorVisitList(selectedDoctors);
        }
        populateUI();
    }

    /**
     * Replaces the chemists of one half-day with the picked list, MQ for morning and anything else
     * for evening, then redraws.
     */
    public void updateMonthlyChemistList(List<ChemistBean> selectedChemists, TourPlanQuarterType tourPlanQuarterType, int index) {
        if (tourPlanQuarterType == TourPlanQuarterType.MQ){
            monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).setMorChemistVisitList(selectedChemists);
        }
        else {
            monthlyVisitPlan.getDailyVisitPlanBeanList().get(index).setEveChemistVisitList(selectedChemists);
        }
        populateUI();
    }

    private void startEveningSubMarketDialog(int linearId, int fragmentId) {

    }

}
