/*
 * Shows a month's doctor call plan as a table of rows and lets the user add, edit, delete and
 * submit plans, or, in the isForAM mode, pick a month and approve the plan instead. The plan list
 * arrives in the launching intent, is edited in DoctorForcastPlanDetailsTestActivity through
 * startActivityForResult, and is merged back in onActivityResult. populateUI rebuilds the whole
 * table from doctorVisitPlanDetails after every change. Submitting, approving and fetching each
 * run a request task that reports back to serverResponse, which tells the replies apart by request
 * ID and either reports the status message or refreshes or closes the screen.
 */
package com.zentadex.Forcast;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DoctorForcastPlanTestActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Container that populateUI clears and refills on every redraw; the title, button and approve
     * layouts found in onCreate are re-added to it each time.
     */
    private LinearLayout mainLayout;
    /**
     * Holds the plan list being edited, starting empty so that later calls to getPlans and
     * getApproved have an object even when the launching intent carries no plan data.
     */
    private GetDoctorVisitPlansResponse doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
    private LinearLayout buttonLayout;
    private LinearLayout titleLayout;
    private LinearLayout approveLayout;
    /**
     * Switches the screen between editing mode (add, edit, delete, submit) and approving mode
     * (month picker and approve button); read from the intent with false as the default.
     */
    private boolean isForAM = false;
    /**
     * Request code that ties startDoctorVisitPanDetails to the branch in onActivityResult that
     * merges the edited plan back.
     */
    private int DOCTOR_VISIT_PLAN_REQ = 100;
    private long fieldForceId;
    private TextView storeDe;
    private double storeForcastt;
    List<ProductBean> productBeanList;
    /**
     * Month numbered 1 to 12, not Calendar's zero-based month, which is why every Calendar call
     * subtracts one.
     */
    private int month;
    private int year;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Call Plan");

        // Wrapped so that a missing action bar, which would throw here, does not stop the screen
        // from opening.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_doctor_visit_plan_new);

        if(getIntent().getExtras() != null) {
            // The serializable cast yields null when the extra is absent, so the check below puts
            // the empty response back to keep later dereferences working.
            doctorVisitPlanDetails = (GetDoctorVisitPlansResponse) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
            month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO");
            year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
            isForAM = getIntent().getExtras().getBoolean("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
            fieldForceId = getIntent().getExtras().getLong("DOCTOR_VISIT_PLAN_FIELD_FORCE");

            if(doctorVisitPlanDetails == null) {
                doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
            }
        }

        mainLayout = (LinearLayout) findViewById(R.id.main_ll);
        buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
        titleLayout = (LinearLayout) findViewById(R.id.title_ll);
        approveLayout = (LinearLayout) findViewById(R.id.aprrove_button_ll);

        (findViewById(R.id.add_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new plan starts with empty day and product lists, and index -1 marks it for
                // onActivityResult as one to append rather than replace.
                final DoctorVisitPlanBean docVisitInfo = new DoctorVisitPlanBean();
                docVisitInfo.setScheduledVisitDays(new ArrayList<>());
                docVisitInfo.setPromotedProducts(new ArrayList<>());
                docVisitInfo.setIndex(-1);
                docVisitInfo.setScheduledForMonth(DoctorForcastPlanTestActivity.this.month);
                docVisitInfo.setScheduledForYear(DoctorForcastPlanTestActivity.this.year);
                docVisitInfo.setFieldForceId(UserSessionInfo.getInstance().getPersonId(DoctorForcastPlanTestActivity.this));
                startDoctorVisitPanDetails(docVisitInfo);
            }
        });


        (findViewById(R.id.back_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        (findViewById(R.id.submit_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDoctorVisitPlan();
            }
        });

        (findViewById(R.id.approve_dv_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendApproveRequest();
            }
        });

        populateUI();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Add New item exists only in editing mode; its id 0 is the case that
        // onOptionsItemSelected handles.
        if(!isForAM) {
            menu.add(0, 0, 0, "Add New").setIcon(android.R.drawable.ic_menu_add)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                // Builds the same blank plan as the add icon in onCreate, so both entry points
                // open the details screen in the same state.
                final DoctorVisitPlanBean docVisitInfo = new DoctorVisitPlanBean();
                docVisitInfo.setScheduledVisitDays(new ArrayList<>());
                docVisitInfo.setPromotedProducts(new ArrayList<>());
                docVisitInfo.setIndex(-1);
                docVisitInfo.setScheduledForMonth(DoctorForcastPlanTestActivity.this.month);
                docVisitInfo.setScheduledForYear(DoctorForcastPlanTestActivity.this.year);
                docVisitInfo.setFieldForceId(UserSessionInfo.getInstance().getPersonId(DoctorForcastPlanTestActivity.this));
                startDoctorVisitPanDetails(docVisitInfo);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the action bar's up arrow behave like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Sends the plan together with the screen's month and year to the details screen; its answer
     * returns through onActivityResult under DOCTOR_VISIT_PLAN_REQ.
     */
    private void startDoctorVisitPanDetails(DoctorVisitPlanBean planBean) {

        Intent intent = new Intent();
        intent.putExtra("DOCTOR_VISIT_PLAN_INFO", planBean);
        intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
        intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
        intent.setClass(DoctorForcastPlanTestActivity.this, DoctorForcastPlanDetailsTestActivity.class);
        startActivityForResult(intent, DOCTOR_VISIT_PLAN_REQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == DOCTOR_VISIT_PLAN_REQ && resultCode == RESULT_OK) {
            // The details screen hands the plan back under the same extra key it was sent with,
            // carrying the index set before it was opened.
            DoctorVisitPlanBean bean = (DoctorVisitPlanBean) intent.getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
            // Index -1 means a new plan, which is appended, creating the list first if the loaded
            // response had none; any other index is the row position that populateUI assigned, so
            // with three rows, editing the second returns index 1 and replaces the entry at
            // position 1.
            if(bean.getIndex() == -1) {
                if(doctorVisitPlanDetails.getPlans() == null) {
                    doctorVisitPlanDetails.setPlans(new ArrayList<>());
                }
                doctorVisitPlanDetails.getPlans().add(bean);
            } else {
                doctorVisitPlanDetails.getPlans().set(bean.getIndex(), bean);
            }

            populateUI();

        }
    }

    /**
     * Redraws the table from scratch: title, header, separator, then one row and one separator for
     * each plan, and finally the submit or approve buttons if the plan is not yet approved.
     */
    private void populateUI() {
        mainLayout.removeAllViews();
        mainLayout.addView(titleLayout);
        LinearLayout headerLayout = getHeaderLayout();
        mainLayout.addView(headerLayout);
        View horiView = getHorizontalView();
        mainLayout.addView(horiView);
        // With no plans only the title, header and separator are drawn.
        if(doctorVisitPlanDetails != null && doctorVisitPlanDetails.getPlans() != null) {
                for(int i=0; i<doctorVisitPlanDetails.getPlans().size(); i++) {

                    final DoctorVisitPlanBean docVisitInfo = doctorVisitPlanDetails.getPlans().get(i);

                    LinearLayout planItemLayout = new LinearLayout(DoctorForcastPlanTestActivity.this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                    planItemLayout.setLayoutParams(layoutParams);
                    planItemLayout.setOrientation(LinearLayout.HORIZONTAL);
                    planItemLayout.setGravity(Gravity.CENTER);

                    final String name =docVisitInfo.getDoctorName();
                    // Captured so the long-click handler deletes the list position this row was
                    // built from.
                    final int position = i;
                    // Long click asks to delete the row in editing mode only; it returns true in
                    // every mode, which consumes the event so a normal click does not also fire.
                    planItemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if(!isForAM) {
                                showDeleteAlert(name,position);
                            }
                            return true;
                        }
                    });

                    if(!isForAM) {
                        // Stores the row position in the plan before it is sent to the details
                        // screen, so that the edited copy can replace this exact entry when it
                        // comes back.
                        docVisitInfo.setIndex(i);
                        planItemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startDoctorVisitPanDetails(docVisitInfo);
                            }
                        });

                    }

                    planItemLayout.addView(getTextView(docVisitInfo.getDoctorName()));
                    planItemLayout.addView(getVerticalView());


                    String items="";

                    for (int j=0;j<docVisitInfo.getProductBeanList().size();j++)
                    {
                        items+=docVisitInfo.getProductBeanList().get(j).getProductId()+",";

                    }
                    if (items.endsWith(",")) {

                        items.substring(0, items.length() - 1);

                    }

                    // Product names, quantities and types are joined in the same order with ", ",
                    // so the three columns line up per product; for products A (qty 2, type X) and
                    // B (qty 5, type Y) they read "A, B", "2, 5" and "X, Y".
                    String productItems="";

                    for (int k=0;k<docVisitInfo.getProductBeanList().size();k++)
                    {

                        if(k !=0)
                            productItems +=", ";

                        productItems+=docVisitInfo.getProductBeanList().get(k).getName();

                    }

                    String quantity="";

                    for (int k=0;k<docVisitInfo.getProductBeanList().size();k++)
                    {

                        if(k !=0)
                            quantity +=", ";

                        quantity+=docVisitInfo.getProductBeanList().get(k).getQuantity();

                    }


                    String type="";

                    for (int k=0;k<docVisitInfo.getProductBeanList().size();k++)
                    {

                        if(k !=0)
                            type +=", ";

                        type+=docVisitInfo.getProductBeanList().get(k).getType();

                    }

                    // Field keeps the product list of the last row built, so after the loop it
                    // points at the final plan's products.
                    productBeanList=docVisitInfo.getProductBeanList();





                    // Visit days are joined the same way, giving for example "3, 10, 17" for days
                    // 3, 10 and 17.
                    String visitedDays = "";
                    for(int j=0; j<docVisitInfo.getScheduledVisitDays().size(); j++) {
                        if(j != 0) {
                            visitedDays += ", ";
                        }

                        visitedDays += String.valueOf(docVisitInfo.getScheduledVisitDays().get(j));

                    }

                    DecimalFormat df = new DecimalFormat("0.00");

                    // The row gets separators only after the doctor and days columns, while the
                    // header places one between every column.
                    planItemLayout.addView(getTextView(visitedDays));
                    planItemLayout.addView(getVerticalView());
                    planItemLayout.addView(getTextView(productItems));
                    planItemLayout.addView(getTextView(quantity));
                    planItemLayout.addView(getTextView(type));




                    mainLayout.addView(planItemLayout);
                    mainLayout.addView(getHorizontalView());
                }
            }

        try {

            // A plan loaded from the server carries its own month and year, which replace the
            // screen's values so that later fetches, approvals and new plans use them.
            if(doctorVisitPlanDetails.getPlanForMonth()!=null)
            {
                month=doctorVisitPlanDetails.getPlanForMonth();
            }
            if(doctorVisitPlanDetails.getPlanForYear()!=null)
            {
                year=doctorVisitPlanDetails.getPlanForYear();
            }

            Calendar cal = Calendar.getInstance();
            // The day is set to 1 so that a current date such as the 31st cannot roll into the
            // next month once the target month is set; month 3 becomes Calendar.MONTH 2 and is
            // formatted as "March" by %tB under the US locale.
            cal.set(Calendar.DATE, 1);
            cal.set(Calendar.MONTH, month - 1);
            cal.set(Calendar.YEAR, year);
            String month_name = String.format(Locale.US, "%tB", cal);
            ((TextView) findViewById(R.id.month_year_tv)).setText(month_name + " " + year);
        } catch(Exception e) {
            e.printStackTrace();
        }

        // The add icon is shown only in editing mode and the month edit icon only in approving
        // mode.
        findViewById(R.id.add_iv).setVisibility(isForAM? View.GONE:View.VISIBLE);
        findViewById(R.id.month_year_edit_iv).setVisibility(isForAM? View.VISIBLE:View.GONE);
        // Once a plan is approved, neither the submit nor the approve button is added back, so the
        // table can no longer be sent.
        if(!doctorVisitPlanDetails.getApproved()) {
            mainLayout.addView(isForAM? approveLayout:buttonLayout);
        }
    }

    /**
     * Handles the month picked in approving mode by fetching that month's plan for the field force
     * from the intent; the reply replaces the table through the GET branch of serverResponse.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int day) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, selectedYear);
            c.set(Calendar.MONTH, selectedMonth);
            c.set(Calendar.DAY_OF_MONTH, day);

            // The picker's month is zero-based, the request expects 1..12
            int month = selectedMonth + 1;
            int year = selectedYear;
            new GetDoctorVisitPlanTask(DoctorForcastPlanTestActivity.this, DoctorForcastPlanTestActivity.this, month, year, fieldForceId).execute();
        }
    };

    /**
     * Public and taking a View, the signature a layout's onClick attribute calls; it does nothing
     * in editing mode, and in approving mode opens the picker on day 1 of the month shown.
     */
    public void onClickSelectMonthButton(View v) {
        if(!isForAM) {
            return;
        }
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, so month 5 is passed as 4 here, and the picker receives
        // the same zero-based value.
        c.set(year, month - 1, 1);

        DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DATE));
        dialog.show();
    }

    /**
     * Builds the column titles in the same order as the row cells, with a 1dp black separator
     * between every title.
     */
    private LinearLayout getHeaderLayout() {
        LinearLayout headerLayout = new LinearLayout(DoctorForcastPlanTestActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        headerLayout.setLayoutParams(layoutParams);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER);
        headerLayout.setBackgroundColor(-9654818);
        headerLayout.addView(getTextView("Doctor"));
        headerLayout.addView(getVerticalView());
        headerLayout.addView(getTextView("Date"));
        headerLayout.addView(getVerticalView());
        headerLayout.addView(getTextView("Medicine"));
        headerLayout.addView(getVerticalView());
        headerLayout.addView(getTextView("Qty"));
        headerLayout.addView(getVerticalView());
        headerLayout.addView(getTextView("Type "));
        return headerLayout;
    }

    /**
     * Each cell fills the row width with weight 0.33 and has 10dp padding on all sides, so cells
     * share the row space by weight.
     */
    private TextView getTextView(String text) {
        TextView textView = new TextView(DoctorForcastPlanTestActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.33f);
        int padding = convertingDipToPx(10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    /**
     * A 1dp wide black line that fills the row height, used as a column separator.
     */
    private View getVerticalView() {
        View horizontalView = new View(DoctorForcastPlanTestActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertingDipToPx(1), ViewGroup.LayoutParams.MATCH_PARENT);
        horizontalView.setLayoutParams(layoutParams);
        horizontalView.setBackgroundColor(Color.BLACK);
        return horizontalView;
    }

    /**
     * A 1dp tall black line across the full width, used between rows.
     */
    private View getHorizontalView() {
        View horizontalView = new View(DoctorForcastPlanTestActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, convertingDipToPx(1));
        horizontalView.setLayoutParams(layoutParams);
        horizontalView.setBackgroundColor(Color.BLACK);
        return horizontalView;
    }

    /**
     * Converts density-independent pixels with the screen's display metrics and rounds to whole
     * pixels; at density 2.0, 10dp gives 20px.
     */
    private int convertingDipToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics()));
    }

    /**
     * On Yes, removes the plan at the given list position and redraws, which renumbers the
     * remaining rows because populateUI reassigns every index.
     */
    private void showDeleteAlert(String Name, final int position) {

        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(DoctorForcastPlanTestActivity.this);
        alertDialogBuilder.setTitle(Messages.ALERT_TITLE_WARNING);
        alertDialogBuilder.setCancelable(true)
                .setMessage("Are you sure want to delete visit plan of " + Name + "?")
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        doctorVisitPlanDetails.getPlans().remove(position);
                        populateUI();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
        ;
        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void sendDoctorVisitPlan() {

        // A missing or empty plan list stops the submit with a warning and sends nothing.
        if(doctorVisitPlanDetails.getPlans() == null || doctorVisitPlanDetails.getPlans().size() == 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please add visit plan.", true);
            return;
        }

        CreateDoctorVisitPlanRequest request = new CreateDoctorVisitPlanRequest(getApplicationContext());
        List<DoctorVisitPlanRequestBean> planRequestBeans = new ArrayList<>();
        // Maps each plan onto a request bean with its doctor, plan id, field force, month, year
        // and days, turning its products into a list of product IDs alone.
        for(int i=0; i < doctorVisitPlanDetails.getPlans().size(); i++) {
            DoctorVisitPlanBean plan = doctorVisitPlanDetails.getPlans().get(i);
            DoctorVisitPlanRequestBean planRequestBean = new DoctorVisitPlanRequestBean();
            planRequestBean.setDoctorId(plan.getDoctorId());
            planRequestBean.setDoctorVisitPlanId(plan.getId());
            planRequestBean.setFieldForceId(plan.getFieldForceId());
            planRequestBean.setMonth(plan.getScheduledForMonth());
            planRequestBean.setYear(plan.getScheduledForYear());
            planRequestBean.setScheduledVisitDays(plan.getScheduledVisitDays());

            List<ProductBean> productBeans = new ArrayList<>();
            List<Long> promotedProductIds = new ArrayList<>();
            for(ProductBean pb:plan.getProductBeanList() )
            {
                promotedProductIds.add(pb.getProductId());
            }

            planRequestBean.setPromotedProducts(promotedProductIds);
            planRequestBeans.add(planRequestBean);
        }
        request.setDoctorVisitPlans(planRequestBeans);
        // The activity is both context and listener, so the reply comes back through
        // serverResponse under CREATE_DOCTOR_VISIT_PLAN_REQUEST.
        CreateDoctorVisitPlanTask sendVisitPlantask = new CreateDoctorVisitPlanTask(DoctorForcastPlanTestActivity.this, DoctorForcastPlanTestActivity.this, request);
        sendVisitPlantask.execute();
    }

    private void sendApproveRequest() {
        // Approves the plan of the field force from the intent for the month and year shown, which
        // populateUI may have taken from the loaded plan.
        ApproveDoctorVisitTourPlanTask task = new ApproveDoctorVisitTourPlanTask(DoctorForcastPlanTestActivity.this, DoctorForcastPlanTestActivity.this, fieldForceId, month, year);
        task.execute();
    }

    @Override
    public void serverResponse(ResponseObject response) {
        // The reply first goes through the validator, and when isErrorOccurred reports an error,
        // no branch below runs.
        ResponseValidator validator = new ResponseValidator();
        if(isErrorOccurred(validator.validateResponse(response))) {
            return;
        }
        // Branches on the request ID set by the task that sent the request; in each branch status
        // code 0 means success and any other code shows the server's status message as a warning.
        if(response.getRequestID() == CreateDoctorVisitPlanTask.CREATE_DOCTOR_VISIT_PLAN_REQUEST) {
            if(response.getStatus()) {
                CreateDoctorVisitPlanResponse createDoctorVisitPlanResponse = (CreateDoctorVisitPlanResponse) response.getData();
                if(createDoctorVisitPlanResponse.getStatusCode() == 0) {
                    // After a successful submit, pressing Ok closes the screen.
                    new android.app.AlertDialog.Builder(this).setTitle("Success!")
                            .setMessage("Doctor Call Plan has been submitted successfully.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).create().show();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, createDoctorVisitPlanResponse.getStatusMsg(), false);
                }
            }
        } else if(response.getRequestID() == ApproveDoctorVisitTourPlanTask.APPROVE_DOCTOR_VISIT_PLAN_REQUEST) {
            if(response.getStatus()) {
                final BaseResponse baseResponse = (BaseResponse) response.getData();
                if(baseResponse.getStatusCode() == 0) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                    // The dialog cannot be dismissed without pressing Ok, which returns RESULT_OK
                    // to the caller before closing.
                    builder.setTitle("Success")
                            .setCancelable(false)
                            .setMessage("Doctor Call Plan Approved successfully")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }).create().show();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, baseResponse.getStatusMsg(), false);
                }
            }
        }else if(response.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST) {
            if (response.getStatus()) {
                GetDoctorVisitPlansResponse baseResponse = (GetDoctorVisitPlansResponse) response.getData();
                // A successful fetch for a picked month replaces the whole plan response and
                // redraws, which also moves month and year to the fetched plan's values.
                if (baseResponse.getStatusCode() == 0) {
                    doctorVisitPlanDetails = baseResponse;
                    populateUI();
                }else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, baseResponse.getStatusMsg(), false);
                }
            }
        }

    }
}
