/*
 * Shows one month's doctor call plans as a table with one row per plan. A field-force user can add
 * or edit plans on a details screen and submit the list; in AM mode the user can only browse
 * months and approve. onCreate reads the plan response, month, year and mode from the intent, then
 * populateUI draws the table and rebuilds the per-day visit counts. New or edited plans come back
 * through onActivityResult, which merges them into doctorVisitPlanDetails and redraws. The submit,
 * approve and month-fetch tasks all report to serverResponse, which dispatches on the request ID;
 * a fetched month replaces the shared plan data, month and year.
 */
package com.zentadex.plan;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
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
import com.zentadex.response.beans.MPOMonthlyVisitPlanBean;
import com.zentadex.utils.KeyValuePair;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Implements ServerResponseListener so the create, approve and fetch tasks it starts can pass
 * their results back to serverResponse.
 */
public class DoctorVisitPlanActivity extends BizMotionActionBarActivity implements ServerResponseListener {


    /**
     * Read from the intent and passed to the fetch and approve tasks; new plans use the session
     * person id instead.
     */
    private long fieldForceId;
    /**
     * Starts as an empty response so later getPlans() and getter calls have an object to run on
     * when the intent carries no plan data.
     */
    private GetDoctorVisitPlansResponse doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();

    private LinearLayout mainLayout;
    /**
     * month is 1-based (1–12); every Calendar call subtracts 1 because Calendar months are
     * 0-based.
     */
    private int month, year;
    /**
     * Approver mode: hides the add button and menu item, makes rows read-only, enables the month
     * picker and shows the approve footer instead of submit.
     */
    private boolean isForAM = false;
    /**
     * One entry per day of the month, where entry i holds day i+1 and the number of plans
     * scheduled that day; it is rebuilt on each redraw and passed to the details screen.
     */
    private List<MPOMonthlyVisitPlanBean> mpoMonthlyVisitPlanBeanList = new ArrayList<MPOMonthlyVisitPlanBean>();
    private LinearLayout titleLayout;
    private LinearLayout buttonLayout;
    private LinearLayout approveLayout;

    /**
     * Request code that onActivityResult checks to know the result came from
     * DoctorVisitPlanDetailsActivity.
     */
    private int DOCTOR_VISIT_PLAN_REQ = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Call Plan");
        try{
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }


        setContentView(R.layout.activity_doctor_visit_plan);
        // With no extras, month and year stay 0, fieldForceId stays 0 and the empty default
        // response is kept.
        if(getIntent().getExtras() != null){

            doctorVisitPlanDetails = (GetDoctorVisitPlansResponse) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
            month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO");
            year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
            isForAM = getIntent().getExtras().getBoolean("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);

            fieldForceId = getIntent().getExtras().getLong("DOCTOR_VISIT_PLAN_FIELD_FORCE");
            // getSerializable returns null when the key is absent, so the empty default is put
            // back.
            if (doctorVisitPlanDetails == null){
                doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
            }
        }
        mainLayout = (LinearLayout) findViewById(R.id.main_ll);
        buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
        titleLayout = (LinearLayout) findViewById(R.id.title_ll);

        approveLayout = (LinearLayout) findViewById(R.id.aprrove_button_ll);

        findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index -1 marks the plan as new, so onActivityResult appends it instead of
                // replacing a row; the empty lists let populateUI loop over days and products
                // without null checks.
                DoctorVisitPlanBean docVisitInfo = new DoctorVisitPlanBean();
                docVisitInfo.setScheduledVisitDays(new ArrayList<Integer>());
                docVisitInfo.setPromotedProducts(new ArrayList<>());
                docVisitInfo.setIndex(-1);
                docVisitInfo.setScheduledForMonth(month);
                docVisitInfo.setScheduledForYear(year);
                docVisitInfo.setFieldForceId(UserSessionInfo.getInstance().getPersonId(DoctorVisitPlanActivity.this));
                startDoctorVisitPanDetails(docVisitInfo);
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

        // Decides the approve button's visibility from the data loaded from the intent, before the
        // first draw.
        updateApproveButton();



        initPMOMonthlyVisitData(getDayOfMonth());
        populateUI();

    }

   /**
    * The button is hidden by default. isSubmitButtonActive() makes it visible, and the click
    * listener is attached only when it returns true. Runs at creation and again for each month
    * the picker loads.
    */
   private void updateApproveButton(){
       findViewById(R.id.approve_dv_button).setVisibility(View.GONE);
       // When this is false, a listener attached by an earlier call is not removed, but the button
       // stays hidden.
       if (isSubmitButtonActive()){
           findViewById(R.id.approve_dv_button).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   sendApproveRequest();

               }
           });
       }
   }

   /**
    * Counts distinct doctor ids across all plans and compares the count with getUniqueDoctors().
    * For example, plans for doctors 5, 5 and 8 give 2 distinct doctors, which passes a threshold
    * of 2. All three branches use the same count test, so the result depends on a stored working
    * category id and the count. The category lists are still read first.
    */
   private Boolean isSubmitButtonActive(){
       Boolean condition = false;
       if (doctorVisitPlanDetails.getPlans() != null && doctorVisitPlanDetails.getPlans().size() > 0)
       {

            List<Long> myDoctors = new ArrayList<>();
            for (DoctorVisitPlanBean  bean : doctorVisitPlanDetails.getPlans())
            {
                myDoctors.add(bean.getDoctorId());
            }

           // The HashSet removes repeated doctor ids; only its size is used in the checks below.
           Set<Long> uniqueDocs = new HashSet<Long>(myDoctors);
           myDoctors.clear();
           myDoctors.addAll(uniqueDocs);

           Long catId = SharedPrefManager.getInstance().getWorkingCategoryId(this);
           if (catId != null){
               if (doctorVisitPlanDetails.getCategoryMarket().contains(catId)
                       && uniqueDocs.size() >= doctorVisitPlanDetails.getUniqueDoctors())
               {
                   condition = true;
                   findViewById(R.id.approve_dv_button).setVisibility(View.VISIBLE);
               }
               else if (doctorVisitPlanDetails.getCategoryMedical().contains(catId)
                       && uniqueDocs.size() >= doctorVisitPlanDetails.getUniqueDoctors())
               {
                   condition = true;
                   findViewById(R.id.approve_dv_button).setVisibility(View.VISIBLE);
               }

               else if (uniqueDocs.size() >= doctorVisitPlanDetails.getUniqueDoctors())
               {
                   condition = true;
                   findViewById(R.id.approve_dv_button).setVisibility(View.VISIBLE);
               }
               else
               {
                   findViewById(R.id.approve_dv_button).setVisibility(View.GONE);
               }
           }
           else
           {
               findViewById(R.id.approve_dv_button).setVisibility(View.GONE);
           }

       }
       // With no plans this returns false and leaves visibility untouched; the caller has already
       // hidden the button.
       return condition;
   }

    /**
     * Appends days 1..dayOfMonth with count 0 and never clears, so the list must be emptied first,
     * as populateUI does, or days repeat.
     */
    private void initPMOMonthlyVisitData(int dayOfMonth) {
        for(int i = 1; i <= dayOfMonth; i++){
            MPOMonthlyVisitPlanBean mpoMonthlyVisitPlanBean = new MPOMonthlyVisitPlanBean();
            mpoMonthlyVisitPlanBean.setDay(i);
            mpoMonthlyVisitPlanBean.setCount(0);
            mpoMonthlyVisitPlanBeanList.add(mpoMonthlyVisitPlanBean);
        }
    }

    /**
     * Day 1 is set before month and year so today's day number, such as the 31st, cannot push a
     * shorter month into the next when fields resolve. Month 2 in a leap year yields 29.
     */
    private int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, (month - 1));
        calendar.set(Calendar.YEAR, year);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Item id 0 is the only id handled in onOptionsItemSelected; approvers get no menu item.
        if(!isForAM) {
            MenuItem menuItem = menu.add(Menu.NONE, 0, Menu.NONE, "Add New");
            menuItem.setIcon(android.R.drawable.ic_menu_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            // Builds the same new-plan bean as the add icon in onCreate.
            case 0:
                DoctorVisitPlanBean docVisitInfo = new DoctorVisitPlanBean();
                docVisitInfo.setScheduledVisitDays(new ArrayList<Integer>());
                docVisitInfo.setPromotedProducts(new ArrayList<>());
                docVisitInfo.setIndex(-1);
                docVisitInfo.setScheduledForMonth(month);
                docVisitInfo.setScheduledForYear(year);
                docVisitInfo.setFieldForceId(UserSessionInfo.getInstance().getPersonId(DoctorVisitPlanActivity.this));
                startDoctorVisitPanDetails(docVisitInfo);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action-bar up arrow behaves like the back key.
        onBackPressed();
        return true;
    }

    /**
     * Sends the plan, the current month and year, and the per-day count list; the edited plan
     * returns to onActivityResult under DOCTOR_VISIT_PLAN_REQ.
     */
    private void startDoctorVisitPanDetails(DoctorVisitPlanBean docVisitPlanInfo) {
        Intent intent = new Intent();
        intent.putExtra("DOCTOR_VISIT_PLAN_INFO", docVisitPlanInfo);
        intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
        intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
        intent.putExtra("MPO_MONTHLY", (Serializable) mpoMonthlyVisitPlanBeanList);
        intent.setClass(this, DoctorVisitPlanDetailsActivity.class);
        startActivityForResult(intent, DOCTOR_VISIT_PLAN_REQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored, so the table stays as it was.
        if(requestCode == DOCTOR_VISIT_PLAN_REQ && resultCode == RESULT_OK){
            DoctorVisitPlanBean docVisitInfo = (DoctorVisitPlanBean) data.getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
            // Index -1 appends a new plan, creating the list if needed; any other index replaces
            // the plan at the position populateUI stored in the bean.
            if(docVisitInfo.getIndex() == -1) {
                if(doctorVisitPlanDetails.getPlans() == null)
                    doctorVisitPlanDetails.setPlans(new ArrayList<DoctorVisitPlanBean>());
                doctorVisitPlanDetails.getPlans().add(docVisitInfo);
            } else{
                doctorVisitPlanDetails.getPlans().set(docVisitInfo.getIndex(), docVisitInfo);
            }
            populateUI();
        }
    }

    /**
     * Rebuilds the whole table each time. It clears views, resets the per-day counts, adds title,
     * header and one row per plan, then sets the month label and adds the footer button while the
     * plan is unapproved.
     */
    private void populateUI(){
        mainLayout.removeAllViews();
        mpoMonthlyVisitPlanBeanList.clear();
        initPMOMonthlyVisitData(getDayOfMonth());

        // removeAllViews above detached titleLayout, so re-adding it does not fail for already
        // having a parent.
        mainLayout.addView(titleLayout);

        mainLayout.addView(getHeaderLayout());

        mainLayout.addView(getHorizontalView());

        if(doctorVisitPlanDetails != null && doctorVisitPlanDetails.getPlans() != null) {
            for (int i = 0; i < doctorVisitPlanDetails.getPlans().size(); i++) {
                final int index = i;
                final DoctorVisitPlanBean docVisitInfo = doctorVisitPlanDetails.getPlans().get(index);
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER);

                // The long press is consumed and does nothing else.
                linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                if(!isForAM) {
                    // Stores the row position in the bean so the details screen returns it and
                    // onActivityResult replaces the same slot.
                    docVisitInfo.setIndex(index);
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startDoctorVisitPanDetails(docVisitInfo);
                        }
                    });
                }
                linearLayout.addView(getTextView(docVisitInfo.getDoctorName()));
                linearLayout.addView(getVerticalView());

                String brands = "";
                for (int j = 0; j < docVisitInfo.getPromotedProducts().size(); j++) {
                    if (j != 0) brands += ", ";
                    brands += docVisitInfo.getPromotedProducts().get(j).getValue();
                }

                // Joins the days with commas; days [3, 10, 17] give "3, 10, 17".
                String visitDays = "";
                for (int j = 0; j < docVisitInfo.getScheduledVisitDays().size(); j++) {
                    if (j != 0) visitDays += ", ";
                    visitDays += docVisitInfo.getScheduledVisitDays().get(j);
                }

                // Days are 1-based, so day 3 increments entry 2. A day outside 1..days-in-month
                // throws IndexOutOfBoundsException.
                for (int vDay : docVisitInfo.getScheduledVisitDays()) {
                    mpoMonthlyVisitPlanBeanList.get(vDay - 1).setCount(mpoMonthlyVisitPlanBeanList.get(vDay - 1).getCount() + 1);
                }

                // Row columns follow the header: doctor name, number of visit days, the day list,
                // then the product name.
                linearLayout.addView(getTextView(docVisitInfo.getScheduledVisitDays().size() + ""));
                linearLayout.addView(getVerticalView());
                linearLayout.addView(getTextView(visitDays));
                linearLayout.addView(getVerticalView());
                linearLayout.addView(getTextView(docVisitInfo.getProductName()));

                mainLayout.addView(linearLayout);
                mainLayout.addView(getHorizontalView());
            }
        }
        try {
            // The response's month and year, when present, replace the fields, so the label and
            // later approve or fetch calls use them.
            if (doctorVisitPlanDetails.getPlanForMonth() != null) {
                month = doctorVisitPlanDetails.getPlanForMonth();
            }
            if (doctorVisitPlanDetails.getPlanForYear() != null) {
                year = doctorVisitPlanDetails.getPlanForYear();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, (month - 1));
            calendar.set(Calendar.YEAR, year);
            // %tB with Locale.US gives the full English month name, such as "March"; any exception
            // here is printed so the rest of the redraw still runs.
            String monthName = String.format(Locale.US, "%tB", calendar);
            ((TextView) findViewById(R.id.month_year_tv)).setText(monthName+" "+year);
        } catch(Exception e) {e.printStackTrace();}
        findViewById(R.id.add_iv).setVisibility(isForAM ? View.GONE : View.VISIBLE);
        findViewById(R.id.month_year_edit_iv).setVisibility(isForAM ? View.VISIBLE : View.GONE);

        // The footer appears only while the plan is unapproved: the approve layout in AM mode, the
        // submit layout otherwise.
        if( !doctorVisitPlanDetails.getApproved() ){
            mainLayout.addView(isForAM ? approveLayout : buttonLayout);
        }
    }

    /**
     * The picker reports a 0-based month, so 1 is added before the month is fetched; the result is
     * handled in serverResponse under GET_DOCTOR_VISIT_PLAN_REQUEST.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, selectedYear);
            cal.set(Calendar.MONTH, selectedMonth);
            cal.set(Calendar.DAY_OF_MONTH, selectedDay);

            new GetDoctorVisitPlanTask(DoctorVisitPlanActivity.this, DoctorVisitPlanActivity.this, (selectedMonth + 1),
                    selectedYear, fieldForceId).execute();
        }
    };

    public void onClickSelectMonthButton(View v) {
        // Only approvers may switch months.
        if(!isForAM) return;
        Calendar c = Calendar.getInstance();
        // month is 1-based, Calendar months are 0-based
        c.set(year, month - 1, 1);
        new DatePickerDialog(this, dateSetListener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Header labels line up with the row columns populateUI builds, using the same separators
     * between cells.
     */
    private LinearLayout getHeaderLayout(){

        // header row for the list of visit plans
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        // ARGB colour value with full opacity.
        linearLayout.setBackgroundColor(0xFF6CADDE);
        linearLayout.addView(getTextView("Doctor"));
        linearLayout.addView(getVerticalView());
        linearLayout.addView(getTextView("Visit"));
        linearLayout.addView(getVerticalView());
        linearLayout.addView(getTextView("Date"));
        linearLayout.addView(getVerticalView());
        linearLayout.addView(getTextView("Brands"));
        return linearLayout;
    }

    /**
     * Each cell gets 10dp padding on all sides, centred text and weight 0.33.
     */
    private TextView getTextView(String name){

        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.33f);
        int margin = convertingDipToPx(10);
        textView.setPadding(margin, margin, margin, margin);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(name);

        return textView;
    }

    /**
     * 1dp-wide black separator stretched to the row's height; getHorizontalView gives the matching
     * 1dp-high line between rows.
     */
    private View getVerticalView(){
        View view = new View(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(convertingDipToPx(1), ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(0xFF000000);
        return(view);
    }

    private View getHorizontalView(){
        View view = new View(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, convertingDipToPx(1)));
        view.setBackgroundColor(0xFF000000);
        return(view);
    }

    /**
     * Converts dp to whole pixels using screen density; 10dp at density 2.0 gives 20px.
     */
    private int convertingDipToPx(float dip){

        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics()));
    }

    /**
     * Yes removes the plan at index and redraws; populateUI then reassigns row indices so later
     * edits target the right slots.
     */
    private void showDeleteAlert(String name, final int index) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alert = builder.setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true).setMessage("Are you sure want to delete visit plan of "+name+"?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doctorVisitPlanDetails.getPlans().remove(index);
                        populateUI();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                }).create();

        alert.show();
    }

    /**
     * An empty or missing plan list shows a warning and sends nothing. Otherwise each plan becomes
     * a request bean, and promoted products keep only their keys, so pairs (12,"A") and (40,"B")
     * become [12, 40].
     */
    private void sendDoctorVisitPlan(){
        if( (doctorVisitPlanDetails.getPlans() == null ) ||
                (doctorVisitPlanDetails.getPlans().size() == 0)) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING,
                    "Please add visit plan.", true);
        } else {

            CreateDoctorVisitPlanRequest request = new CreateDoctorVisitPlanRequest(getApplicationContext());
            List<DoctorVisitPlanRequestBean> requestBeans = new ArrayList<DoctorVisitPlanRequestBean>();
            for (int i = 0; i < doctorVisitPlanDetails.getPlans().size(); i++) {
                DoctorVisitPlanBean docVisitInfo = doctorVisitPlanDetails.getPlans().get(i);

                DoctorVisitPlanRequestBean reguestBean = new DoctorVisitPlanRequestBean();
                reguestBean.setDoctorId(docVisitInfo.getDoctorId());
                reguestBean.setDoctorVisitPlanId(docVisitInfo.getId());
                reguestBean.setFieldForceId(docVisitInfo.getFieldForceId());
                reguestBean.setMonth(docVisitInfo.getScheduledForMonth());
                reguestBean.setYear(docVisitInfo.getScheduledForYear());
                reguestBean.setScheduledVisitDays(docVisitInfo.getScheduledVisitDays());
                reguestBean.setVisitShift(docVisitInfo.getVisitShift());
                List<Long> selectedProducts = new ArrayList<Long>();
                for (KeyValuePair<Long, String> designationBean : docVisitInfo.getPromotedProducts()) {
                    selectedProducts.add(designationBean.getKey());
                }
                reguestBean.setPromotedProducts(selectedProducts);

                requestBeans.add(reguestBean);
            }
            request.setDoctorVisitPlans(requestBeans);

            // The outcome arrives in serverResponse under CREATE_DOCTOR_VISIT_PLAN_REQUEST.
            new CreateDoctorVisitPlanTask(DoctorVisitPlanActivity.this, DoctorVisitPlanActivity.this, request).execute();
        }
    }

    /**
     * Uses the current month and year, which populateUI and a fetched month may have replaced
     * since onCreate.
     */
    private void sendApproveRequest(){
        new ApproveDoctorVisitTourPlanTask(DoctorVisitPlanActivity.this,
                DoctorVisitPlanActivity.this, fieldForceId, month, year).execute();
    }


    /**
     * Returns early when isErrorOccurred reports the validation result as an error. Otherwise it
     * dispatches on request ID; a false status shows nothing, and status code 0 counts as success.
     */
    @Override
    public void serverResponse(ResponseObject responseObject) {

        ResponseValidator responseValidator = new ResponseValidator();
        if(isErrorOccurred(responseValidator.validateResponse(responseObject))){
            return;
        }

        if(responseObject.getRequestID() == CreateDoctorVisitPlanTask.CREATE_DOCTOR_VISIT_PLAN_REQUEST){
            if(responseObject.getStatus()){
                CreateDoctorVisitPlanResponse response = CreateDoctorVisitPlanResponse.class.cast(responseObject.getData());
                if(response.getStatusCode() == 0 ){

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    AlertDialog alert = builder.setTitle("Success!")
                            .setMessage("Doctor Call Plan has been submitted successfully.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Closes after a successful submit without setting a result.
                                    finish();
                                }
                            }).create();

                    alert.show();

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
                }

            }
        }else if(responseObject.getRequestID() == ApproveDoctorVisitTourPlanTask.APPROVE_DOCTOR_VISIT_PLAN_REQUEST){
            if(responseObject.getStatus()){
                BaseResponse baseResponse = BaseResponse.class.cast(responseObject.getData());
                if(baseResponse.getStatusCode() == 0 ){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    AlertDialog alert = builder.setTitle("Success")
                            .setCancelable(false)
                            .setMessage("Doctor Call Plan Approved successfully")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    // Signals RESULT_OK to the caller so it can tell the approval
                                    // succeeded.
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }).create();

                    alert.show();

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, baseResponse.getStatusMsg(), false);
                }

            }
        }else if(responseObject.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST){
            if(responseObject.getStatus()){
                GetDoctorVisitPlansResponse response = GetDoctorVisitPlansResponse.class.cast(responseObject.getData());
                if(response.getStatusCode() == 0){
                    // Replaces the shared plan data and month/year, then redraws before refreshing
                    // the approve button, which reads the new plans.
                    doctorVisitPlanDetails = response;
                    if (response.getPlanForMonth() != null) {
                        month = response.getPlanForMonth();
                    }
                    if (response.getPlanForYear() != null) {
                        year = response.getPlanForYear();
                    }
                    populateUI();
                    updateApproveButton();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
                }
            }
        }
    }
}
