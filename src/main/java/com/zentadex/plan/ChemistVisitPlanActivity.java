/*
 * Shows one month of chemist visit plans as a table, lets the user add or edit plans in
 * ChemistVisitPlanDetailsActivity, and sends them to the server for creation or approval. Plans
 * arrive as a GetChemistVisitPlansResponse in the intent extras. Edited beans come back through
 * onActivityResult and are merged by their index, and populateUI then rebuilds every row and the
 * per-day visit counts from the plan list. The isForAM flag switches between editing mode (add,
 * tap-to-edit, submit) and approver mode (month picker, approve button, no row editing).
 * serverResponse dispatches each server task's result by request ID; a fetched month replaces the
 * plans and resizes the per-day list before repainting.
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
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.CreateChemistVisitPlanRequest;
import com.zentadex.requesttask.ApproveChemistVisitTourPlanTask;
import com.zentadex.requesttask.CreateChemistVisitPlanTask;
import com.zentadex.requesttask.GetChemistVisitPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.CreateChemistVisitPlanResponse;
import com.zentadex.response.GetChemistVisitPlansResponse;
import com.zentadex.response.beans.ChemistVisitPlanBean;
import com.zentadex.response.beans.ChemistVisitPlanRequestBean;
import com.zentadex.response.beans.MPOMonthlyVisitPlanBean;
import com.zentadex.utils.KeyValuePair;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ChemistVisitPlanActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Starts as an empty response so populateUI and sendChemistVisitPlan have an object to read
     * when the activity is opened without extras.
     */
    private GetChemistVisitPlansResponse chemistVisitPlanDetails = new GetChemistVisitPlansResponse();
    private LinearLayout mainLayout;
    /**
     * A 1-based month; every Calendar call subtracts 1 because Calendar months are 0-based.
     */
    private int month;
    private int year;
    private LinearLayout buttonLayout, titleLayout, approveLayout;
    /**
     * When true, the screen is in approver mode: rows are not clickable, the add actions are
     * hidden, and the approve button replaces submit.
     */
    private boolean isForAM = false;
    /**
     * Read from the extras and used only for the approve request and for fetching another month's
     * plans.
     */
    private long fieldForceId;
    /**
     * One entry per day of the month, with day d stored at index d - 1. populateUI refills the
     * counts, and each details screen receives the list.
     */
    private List<MPOMonthlyVisitPlanBean> mpoMonthlyVisitPlanBeanList = new ArrayList<>();

    /**
     * Request code for the details screen; onActivityResult ignores results carrying any other
     * code.
     */
    private int CHEMIST_VISIT_PLAN_REQ = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Chemist Call Plan");
        // getSupportActionBar can return null, and the catch keeps that from stopping the screen
        // from opening.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_chemist_visit_plan);

        if (getIntent().getExtras() != null){
            // getSerializable yields null when the key is absent, so the check below replaces a
            // missing plan set with an empty one.
            chemistVisitPlanDetails = (GetChemistVisitPlansResponse) getIntent().getExtras().getSerializable("CHEMIST_VISIT_PLAN_INFO");
            month = getIntent().getExtras().getInt("CHEMIST_VISIT_PLAN_MONTH_INFO");
            year = getIntent().getExtras().getInt("CHEMIST_VISIT_PLAN_YEAR_INFO");
            isForAM = getIntent().getExtras().getBoolean("CHEMIST_VISIT_PLAN_FOR_AM_KEY",false);
            fieldForceId = getIntent().getExtras().getLong("CHEMIST_VISIT_PLAN_FIELD_FORCE");
            if (chemistVisitPlanDetails == null){
                chemistVisitPlanDetails = new GetChemistVisitPlansResponse();
            }
        }

        mainLayout = (LinearLayout) findViewById(R.id.main_ll);
        buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
        titleLayout = (LinearLayout) findViewById(R.id.title_ll);
        approveLayout = (LinearLayout) findViewById(R.id.aprrove_button_ll);

        // Builds a blank plan with index -1, which onActivityResult reads as "append as new". The
        // field force id comes from the session, not from the fieldForceId extra.
        findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChemistVisitPlanBean bean = new ChemistVisitPlanBean();
                bean.setScheduledVisitDays(new ArrayList<Integer>());
                bean.setPromotedProducts(new ArrayList<>());
                bean.setIndex(-1);
                bean.setScheduledForMonth(month);
                bean.setScheduledForYear(year);
                bean.setFieldForceId(UserSessionInfo.getInstance().getPersonId(ChemistVisitPlanActivity.this));
                startChemistVisitPanDetails(bean);
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChemistVisitPlan();
            }
        });

        findViewById(R.id.approve_dv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendApproveRequest();
            }
        });

        // Must run after month and year are read from the extras, because the list length depends
        // on them.
        int days = getDayOfMonth();
        initPMOMonthlyVisitData(days);

        populateUI();
    }

    /**
     * Appends entries for days 1..days with zero counts. It does not clear the list first, so a
     * caller that resizes must call clear() beforehand, as serverResponse does.
     */
    private void initPMOMonthlyVisitData(int days){
        MPOMonthlyVisitPlanBean bean;
        for (int i=1;i<=days;i++){
            bean = new MPOMonthlyVisitPlanBean();
            bean.setDay(i);
            bean.setCount(0);
            mpoMonthlyVisitPlanBeanList.add(bean);
        }
    }

    /**
     * Number of days in the current month and year. It is used to size the per-day list.
     */
    private int getDayOfMonth(){
        // The day is set to 1 before the month. Otherwise, on the 31st, setting the month to April
        // would normalise to May 1 and give 31 days instead of 30.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.YEAR, year);
        // For example, month 2 in a leap year gives 29, and month 4 gives 30.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The "Add New" item exists only outside approver mode, and its id 0 is handled in
        // onOptionsItemSelected.
        if (!isForAM){
            menu.add(0, 0, 0, "Add New").setIcon(android.R.drawable.ic_menu_add).setShowAsAction(
                    MenuItem.SHOW_AS_ACTION_ALWAYS);
        }



        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Creates the same blank plan as the add icon in onCreate, so both entry points behave
            // alike.
            case 0:
                ChemistVisitPlanBean bean = new ChemistVisitPlanBean();
                bean.setScheduledVisitDays(new ArrayList<Integer>());
                bean.setPromotedProducts(new ArrayList<>());
                bean.setIndex(-1);
                bean.setScheduledForMonth(month);
                bean.setScheduledForYear(year);
                bean.setFieldForceId(UserSessionInfo.getInstance().getPersonId(this));
                startChemistVisitPanDetails(bean);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed to back handling, so no parent activity is recreated.
        onBackPressed();
        return true;
    }

    /**
     * The bean's index tells the caller on return whether to append (-1) or replace. The per-day
     * list passed along holds the counts computed by the most recent populateUI.
     */
    private void startChemistVisitPanDetails(ChemistVisitPlanBean bean) {
        Intent intent = new Intent();
        intent.putExtra("CHEMIST_VISIT_PLAN_INFO", bean);
        intent.putExtra("CHEMIST_VISIT_PLAN_MONTH_INFO", month);
        intent.putExtra("CHEMIST_VISIT_PLAN_YEAR_INFO", year);
        intent.putExtra("MPO_MONTHLY", (Serializable) mpoMonthlyVisitPlanBeanList);
        intent.setClass(this, ChemistVisitPlanDetailsActivity.class);
        startActivityForResult(intent, CHEMIST_VISIT_PLAN_REQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are applied only on RESULT_OK; a cancelled details screen leaves the plan list
        // unchanged.
        if (requestCode == CHEMIST_VISIT_PLAN_REQ){
            if (resultCode == RESULT_OK){
                ChemistVisitPlanBean bean = (ChemistVisitPlanBean) data.getExtras().getSerializable("CHEMIST_VISIT_PLAN_INFO");

                // Index -1 marks a new plan. Any other index is the row position that populateUI
                // stored in the bean before the details screen opened.
                if (bean.getIndex() == -1){
                    // The list is created lazily, and only in the append branch; a replace always
                    // follows a row tap, which requires a populated list.
                    if (chemistVisitPlanDetails.getPlans() == null) {
                        chemistVisitPlanDetails.setPlans(new ArrayList<ChemistVisitPlanBean>());
                    }
                    chemistVisitPlanDetails.getPlans().add(bean);
                }else {
                    chemistVisitPlanDetails.getPlans().set(bean.getIndex(),bean);
                }
                populateUI();
            }
        }
    }

    /**
     * Rebuilds the whole table from chemistVisitPlanDetails, so it must run after every change to
     * the plans. titleLayout is a view from the XML layout that removeAllViews detaches and this
     * method re-adds first.
     */
    private void populateUI() {
        mainLayout.removeAllViews();

        mainLayout.addView(titleLayout);
        mainLayout.addView(getHeaderLayout());
        mainLayout.addView(getHorizontalView());

        // Day counts are rebuilt from the current plans on every refresh
        for (MPOMonthlyVisitPlanBean monthlyBean : mpoMonthlyVisitPlanBeanList) {
            monthlyBean.setCount(0);
        }

        if (chemistVisitPlanDetails != null) {
            if (chemistVisitPlanDetails.getPlans() != null) {
                for (int i = 0; i < chemistVisitPlanDetails.getPlans().size(); i++) {
                    final ChemistVisitPlanBean chemistVisitInfo = chemistVisitPlanDetails.getPlans().get(i);

                    LinearLayout layout = new LinearLayout(this);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setGravity(Gravity.CENTER);

                    layout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            return true;
                        }
                    });
                    // Indices are assigned on each repaint, so after a removal they match the new
                    // list positions again.
                    if (!isForAM) {
                        final int index = i;
                        chemistVisitInfo.setIndex(index);
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startChemistVisitPanDetails(chemistVisitInfo);
                            }
                        });
                    }

                    // Column order here must match the header built in getHeaderLayout: chemist,
                    // visit count, shift, days.
                    layout.addView(getTextView(chemistVisitInfo.getChemistName()));
                    layout.addView(getVerticalView());

                    String brandCSVString = "";
                    for (int j = 0; j < chemistVisitInfo.getPromotedProducts().size(); j++) {
                        if (j != 0) {
                            brandCSVString += ", ";
                        }
                        brandCSVString += chemistVisitInfo.getPromotedProducts().get(j).getValue();
                    }

                    // Despite its name, this holds the scheduled days joined with ", "; for
                    // example, days [3, 17] become "3, 17" for the Date column.
                    String shiftCSVString = "";

                    for (int j = 0; j < chemistVisitInfo.getScheduledVisitDays().size(); j++) {
                        if (j != 0) {
                            shiftCSVString += ", ";
                        }

                        shiftCSVString += String.valueOf(chemistVisitInfo.getScheduledVisitDays().get(j));
                    }

                    for (Integer day : chemistVisitInfo.getScheduledVisitDays()){
                        // The day is used as a 1-based index into the per-day list, so every
                        // scheduled day must lie between 1 and the number of days in the
                        // per-day list. A day of 0 or past the month end throws
                        // IndexOutOfBoundsException.
                        mpoMonthlyVisitPlanBeanList.get(day - 1).setCount(mpoMonthlyVisitPlanBeanList.get(day - 1).getCount() + 1);
                    }

                    // The Visit column is the number of scheduled days, so a plan with days [3,
                    // 17] shows 2.
                    layout.addView(getTextView("" + chemistVisitInfo.getScheduledVisitDays().size()));



                    layout.addView(getVerticalView());
                    layout.addView(getTextView(chemistVisitInfo.getVisitShift()));
                    layout.addView(getVerticalView());
                    layout.addView(getTextView(shiftCSVString));
                    mainLayout.addView(layout);
                    mainLayout.addView(getHorizontalView());
                }
            }

        }
        // Month and year from the response take precedence over the extras. The month name is
        // formatted in US English, so month 3 renders as "March".
        try {
            if (chemistVisitPlanDetails.getPlanForMonth() != null) {
                month = chemistVisitPlanDetails.getPlanForMonth();
            }

            if (chemistVisitPlanDetails.getPlanForYear() != null) {
                year = chemistVisitPlanDetails.getPlanForYear();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.YEAR, year);
            String monthName = String.format(Locale.US, "%tB", calendar);
            TextView monthTV = (TextView) findViewById(R.id.month_year_tv);
            monthTV.setText(monthName + " " + year);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The add icon and the month edit icon are mutually exclusive: editors see only the add
        // icon, and approvers see only the month edit icon.
        findViewById(R.id.add_iv).setVisibility(isForAM?View.GONE : View.VISIBLE);
        findViewById(R.id.month_year_edit_iv).setVisibility(!isForAM?View.GONE : View.VISIBLE);

        // The button row is appended only while the plan set is not approved. Approvers get the
        // approve row and editors get the submit row.
        if (!chemistVisitPlanDetails.getApproved()) {
            mainLayout.addView(isForAM ? approveLayout : buttonLayout);
        }
    }

    /**
     * Acts only in approver mode. The picker opens on day 1 of the displayed month, converted to
     * Calendar's 0-based month.
     */
    public void onClickSelectMonthButton(View view) {
        if (!isForAM) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1,1);

        DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }

    /**
     * Only the picked month and year are used. The month is shifted back to 1-based before the
     * fetch, whose result arrives in serverResponse under GET_CHEMIST_VISIT_PLAN_REQUEST.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                              int dayOfMonth) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            new GetChemistVisitPlanTask(ChemistVisitPlanActivity.this,
                    ChemistVisitPlanActivity.this,
                    monthOfYear + 1, year,fieldForceId).execute();
        }
    };

    /**
     * Header row in the same column order as the data rows in populateUI, with 1dp black dividers
     * between cells.
     */
    private LinearLayout getHeaderLayout() {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xFF6CADDE);
        layout.addView(getTextView("Chemist"));
        layout.addView(getVerticalView());
        layout.addView(getTextView("Visit"));
        layout.addView(getVerticalView());
        layout.addView(getTextView("Shift"));
        layout.addView(getVerticalView());
        layout.addView(getTextView("Date"));

        return layout;
    }

    /**
     * Each cell has a weight of 0.33 and 10dp padding on all sides, so cells share the row width
     * by weight.
     */
    private TextView getTextView(String item) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.33f);

        int padding = convertingDipToPx(10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(params);

        textView.setGravity(Gravity.CENTER);
        textView.setText(item);


        return textView;
    }

    /**
     * A 1dp wide black divider between cells that stretches to the row height.
     */
    private View getVerticalView() {
        View view = new View(this);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                convertingDipToPx(1), LinearLayout.LayoutParams.MATCH_PARENT);

        view.setLayoutParams(lparams);
        view.setBackgroundColor(0xFF000000);
        return view;
    }

    /**
     * A 1dp tall black rule drawn between rows and below the header.
     */
    private View getHorizontalView() {
        View v = new View(this);
        v.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, convertingDipToPx(1)));
        v.setBackgroundColor(0xFF000000);
        return v;
    }

    /**
     * Converts dp to pixels using the screen density and rounds the result; at density 2.0, 10dp
     * becomes 20px.
     */
    private int convertingDipToPx(float dip) {
        return (int) Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics()));
    }

    /**
     * On "Yes", removes the plan at position and repaints. position must be a valid index into the
     * plan list; later rows shift down one place and get new indices on the repaint.
     */
    private void showDeleteAlert(final String name, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true)
                .setMessage("Are you sure want to delete visit plan of " + name + "?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        chemistVisitPlanDetails.getPlans().remove(position);

                        populateUI();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void sendChemistVisitPlan() {

        // Stops with a warning when there is nothing to send, including when the plan list was
        // never created.
        if (chemistVisitPlanDetails.getPlans() == null || chemistVisitPlanDetails.getPlans().size() == 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please add visit plan.", true);
            return;
        }

        // Each plan bean is copied into a request bean; month, year and field force come from the
        // bean itself, not from the activity fields.
        CreateChemistVisitPlanRequest chemistVisitPlanRequest = new CreateChemistVisitPlanRequest(getApplicationContext());

        List<ChemistVisitPlanRequestBean> requestBeanList = new ArrayList<>();
        for (int i = 0; i < chemistVisitPlanDetails.getPlans().size(); i++) {
            ChemistVisitPlanBean bean = chemistVisitPlanDetails.getPlans().get(i);
            ChemistVisitPlanRequestBean requestBean = new ChemistVisitPlanRequestBean();
            requestBean.setChemistId(bean.getChemistId());
            requestBean.setChemistVisitPlanId(bean.getId());
            requestBean.setFieldForceId(bean.getFieldForceId());
            requestBean.setMonth(bean.getScheduledForMonth());
            requestBean.setYear(bean.getScheduledForYear());

            requestBean.setScheduledVisitDays(bean.getScheduledVisitDays());
            requestBean.setVisitShift(bean.getVisitShift());

            List<Long> productIds = new ArrayList<>();
            // Only the product keys are sent; the display values are used solely for the UI.
            for (KeyValuePair<Long, String> product : bean.getPromotedProducts()){
                productIds.add(product.getKey());
            }

            requestBean.setPromotedProducts(productIds);

            requestBeanList.add(requestBean);
        }

        chemistVisitPlanRequest.setChemistVisitPlans(requestBeanList);

        // The task reports back through serverResponse with CREATE_CHEMIST_VISIT_PLAN_REQUEST.
        new CreateChemistVisitPlanTask(this, this, chemistVisitPlanRequest).execute();
    }

    private void sendApproveRequest(){
        // Uses the currently displayed month and year, which a month picked in the dialog may have
        // changed since the screen opened.
        new ApproveChemistVisitTourPlanTask(this, this, fieldForceId, month, year).execute();
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {

        // Responses that fail validation stop here, and only responses that pass are dispatched by
        // request ID. Within each branch, a false status is ignored without a message, and a
        // status code of 0 counts as success.
        ResponseValidator validator = new ResponseValidator();
        ValidateState errorMessage = validator.validateResponse(responseObject);
        if (isErrorOccurred(errorMessage)) {
            return;
        }

        if (responseObject.getRequestID() == CreateChemistVisitPlanTask.CREATE_CHEMIST_VISIT_PLAN_REQUEST) {
            if (responseObject.getStatus()) {
                CreateChemistVisitPlanResponse response = (CreateChemistVisitPlanResponse) responseObject.getData();
                if (response.getStatusCode() == 0){

                    new AlertDialog.Builder(ChemistVisitPlanActivity.this)
                            .setTitle("Success!")
                            .setMessage("Chemist "+"Call Plan has been submitted successfully.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The screen closes only after the user acknowledges the
                                    // success dialog.
                                    finish();
                                }
                            }).create().show();

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
                }
            }
        } else if (responseObject.getRequestID() == ApproveChemistVisitTourPlanTask.APPROVE_CHEMIST_VISIT_PLAN_REQUEST) {
            if (responseObject.getStatus()) {
                BaseResponse response = (BaseResponse) responseObject.getData();
                if (response.getStatusCode() == 0){
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                    // The dialog is not cancelable, so the only way out is Ok, which returns
                    // RESULT_OK to the caller.
                    builder1.setTitle("Success").setCancelable(false)
                            .setMessage("Chemist "+"Call Plan Approved successfully")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });

                    AlertDialog alert = builder1.create();
                    alert.show();

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
                }
            }
        } else if (responseObject.getRequestID() == GetChemistVisitPlanTask.GET_CHEMIST_VISIT_PLAN_REQUEST) {
            if (responseObject.getStatus()) {
                GetChemistVisitPlansResponse response = (GetChemistVisitPlansResponse) responseObject.getData();
                if (response.getStatusCode() == 0){
                    // The fetched response replaces the whole plan set, including its approved
                    // flag, which decides whether the approve row is shown.
                    chemistVisitPlanDetails = response;
                    if (response.getPlanForMonth() != null) {
                        month = response.getPlanForMonth();
                    }
                    if (response.getPlanForYear() != null) {
                        year = response.getPlanForYear();
                    }
                    // The per-day list is rebuilt after month and year are updated, because the
                    // new month may have a different length and populateUI indexes the list by
                    // day.
                    mpoMonthlyVisitPlanBeanList.clear();
                    initPMOMonthlyVisitData(getDayOfMonth());
                    populateUI();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
                }
            }
        }
    }
}
