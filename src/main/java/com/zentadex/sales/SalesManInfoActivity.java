/*
 * Shows one field-force member's activity summary for a chosen day and opens that member's tour,
 * doctor-visit, chemist-visit and daily work plans. onCreate reads the member from the launching
 * intent, stamps today's date on the calendar button and asks for today's summary; picking another
 * date in the dialog repeats that request for the new day. Each request is a task given this
 * activity as its ServerResponseListener, and serverResponse sorts replies by request ID. A
 * summary reply clears the order, DCR and prescription views before populateUI rebuilds them,
 * while each plan reply opens its plan screen with the response as an intent extra. The fields
 * fieldForceId, fieldForceName, calendarTime and fieldForcesSummary are shared by the click
 * handlers, the date listener and the response handler.
 */
package com.zentadex.sales;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.plan.AMTourPlanActivity;
import com.zentadex.plan.ChemistVisitPlanActivity;
import com.zentadex.plan.DailyWorkPlanActivity;
import com.zentadex.plan.DoctorVisitPlanActivity;
import com.zentadex.requesttask.CurrentTourPlanTask;
import com.zentadex.requesttask.GetChemistVisitPlanTask;
import com.zentadex.requesttask.GetDailyWorkPlanTask;
import com.zentadex.requesttask.GetDoctorVisitPlanTask;
import com.zentadex.requesttask.GetSalesManInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CurrentTourPlanResponse;
import com.zentadex.response.GetChemistVisitPlansResponse;
import com.zentadex.response.GetDailyWorkPlansResponse;
import com.zentadex.response.GetDoctorVisitPlansResponse;
import com.zentadex.response.GetFieldForceActivitySummaryResponse;
import com.zentadex.response.beans.DoctorVisitSmallBean;
import com.zentadex.response.beans.FieldForceSummaryBean;
import com.zentadex.response.beans.MonthlyFFTourPlanBean;
import com.zentadex.response.beans.OrderSummaryBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen for one field-force member. It also receives the replies of every task it starts, because
 * it passes itself to them as the listener.
 */
public class SalesManInfoActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    /**
     * Taken from the intent in onCreate. Every summary and plan request sends it, and the plan and
     * target screens receive it as an extra.
     */
    private Long fieldForceId;
    /**
     * Full name from the launching bean. It goes into the tour plan bean and the target summary
     * intent.
     */
    private String fieldForceName;
    /**
     * Epoch millis of the date shown on the calendar button, so the date picker reopens on the
     * last chosen day instead of today.
     */
    private long calendarTime;

    /**
     * Last summary returned by the server, or null until the first reply. It is read by populateUI
     * and by the target summary button.
     */
    private GetFieldForceActivitySummaryResponse fieldForcesSummary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Sales Man Info");
        // getSupportActionBar can return null when the theme has no action bar, so the resulting
        // exception is caught and the screen still loads.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout must be set before any findViewById call below, or those calls return null.
        setContentView(R.layout.activity_sales_man_info);

        // The custom back image closes the screen the same way the Up arrow does.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each of these four buttons starts a server request; the matching screen opens only after
        // serverResponse receives a successful reply.
        findViewById(R.id.tourplan_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View papaView) {
                reuestCurrentTourplan();
            }
        });

        findViewById(R.id.visitplan_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View papaView) {
                requestDoctorVisitplan();
            }
        });

        findViewById(R.id.chemist_visit_plan_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View papaView) {
                requestChemistVisitplan();
            }
        });

        findViewById(R.id.daily_work_plan_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View papaView) {
                requestDailyWorkplan();
            }
        });

        // Precondition: the launching intent must carry a FieldForceSummaryBean under the key
        // SALES_MAN_INFO.
        Bundle bundle = getIntent().getExtras();
        FieldForceSummaryBean salesManBean = (FieldForceSummaryBean) bundle.getSerializable("SALES_MAN_INFO");
        fieldForceId = salesManBean.getFieldForceId();

        fieldForceName = salesManBean.getFullName();

        ((TextView)findViewById(R.id.sales_man_name_tv)).setText(salesManBean.getFullName());

        // The first summary covers only today: from and to are the same formatted date, and the
        // button shows the same day in client format.
        Calendar calendar = Calendar.getInstance();
        String selectedDate = Constants.CLIENT_DATE_FORMAT.format(calendar.getTime());
        String fromDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
        String toDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());

        // Saved so the date picker opens on today until the user picks another day.
        calendarTime = calendar.getTimeInMillis();
        ((Button) findViewById(R.id.calendar_button)).setText(selectedDate);

        // Loads the first summary; populateUI runs when the reply arrives in serverResponse.
        sendSalesForcesInfoRequest(fieldForceId, fromDate, toDate);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's Up arrow behaves like the Back button.
        onBackPressed();
        return true;
    }

    /**
     * Asks for this member's current tour plan. The reply, with request ID
     * CURRENT_TOUR_PLAN_REQUEST, opens AMTourPlanActivity.
     */
    private void reuestCurrentTourplan() {
        CurrentTourPlanTask currentTourPlanTask = new CurrentTourPlanTask(this, this,
                fieldForceId);
        currentTourPlanTask.execute();
    }

    /**
     * Asks for the doctor visit plan of the current calendar month, not the month of the date
     * picked on screen.
     */
    private void requestDoctorVisitplan() {
        try {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so the task gets month + 1; in March MONTH is 2 and
            // the request sends 3.
            int month = calendar.get(Calendar.MONTH);

            GetDoctorVisitPlanTask getDoctorVisitPlanTask = new GetDoctorVisitPlanTask(this, this,
                    month + 1, year, fieldForceId);
            getDoctorVisitPlanTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same month and year rule as the doctor visit plan, but for chemist visits; the reply opens
     * ChemistVisitPlanActivity.
     */
    private void requestChemistVisitplan() {
        try {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);

            GetChemistVisitPlanTask getChemistVisitPlanTask = new GetChemistVisitPlanTask(this, this,
                    month + 1, year, fieldForceId);
            getChemistVisitPlanTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the current month's daily work plan; the two trailing nulls are passed to the task
     * constructor as they stand.
     */
    private void requestDailyWorkplan() {
        try {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);

            GetDailyWorkPlanTask getDailyWorkPlanTask = new GetDailyWorkPlanTask(this, this,
                    month + 1, year, fieldForceId, null, null);
            getDailyWorkPlanTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a date picker set to the day held in calendarTime rather than to today.
     */
    public void onClickCalendarButton(View view) {
        Calendar nowCalendar = Calendar.getInstance();
        // Restores the last chosen day so the dialog's year, month and day match the date on the
        // button.
        nowCalendar.setTime(new Date(calendarTime));
        new DatePickerDialog(SalesManInfoActivity.this, dateSetListener, nowCalendar.get(Calendar.YEAR),
                nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Runs when the user confirms a date. It stores the date, updates the button and asks for a
     * one-day summary for that day.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // A fresh Calendar keeps the current time of day; only the year, month and day are
            // replaced. The picker's month is zero-based, as Calendar.MONTH is, so it needs no
            // shift.
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Saved so the next picker opens on this same day.
            calendarTime = calendar.getTimeInMillis();
            String selectedDate = Constants.CLIENT_DATE_FORMAT.format(calendar.getTime());
            ((Button) findViewById(R.id.calendar_button)).setText(selectedDate);
            String fromDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
            String toDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());

            // The old lists stay on screen until the reply arrives, because clearViews runs only
            // inside serverResponse.
            sendSalesForcesInfoRequest(fieldForceId, fromDate, toDate);
        }
    };

    /**
     * Opens the target and summary screen with the last summary. The tap does nothing until a
     * summary reply has set fieldForcesSummary.
     */
    public void onClickTargetSummaryButton(View view) {
        if (fieldForcesSummary != null) {
            Intent intent = new Intent();
            intent.putExtra("FIELD_FORCE_ID", fieldForceId);
            intent.putExtra("SALES_MAN_INFO", fieldForcesSummary);
            intent.putExtra("FIELD_FORCE_NAME_KEY", fieldForceName);

            intent.setClass(this, FieldForceTargetAndSummaryActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Fills the ID, designation, order, DCR and prescription views from fieldForcesSummary, which
     * serverResponse has just set. It returns at once if there is no summary.
     */
    private void populateUI() {
        if (null == fieldForcesSummary) {
            return;
        }
        ((TextView) findViewById(R.id.sales_man_id)).setText(fieldForcesSummary.getPersonCode());

        String designationName = fieldForcesSummary.getDesignation();
        // Only MPO and SURVEYOR are matched by name; any other designation, null included, shows
        // the AM display name.
        if (UserRole.MPO.getName().equals(designationName)) {
                ((TextView) findViewById(R.id.designation_tv)).setText(UserRole.MPO.getDisplayName());
        } else if (UserRole.SURVEYOR.getName().equals(designationName)) {
            ((TextView) findViewById(R.id.designation_tv)).setText(UserRole.SURVEYOR.getDisplayName());
        } else {
            ((TextView) findViewById(R.id.designation_tv)).setText(UserRole.AM.getDisplayName());
        }

        // These builders append rows to order_ll and dcr_ll, so the views must already be emptied,
        // which serverResponse does through clearViews.
        makeOrderList();
        makeDCRList();
        showPrescriptionInfo();
    }

    /**
     * Fills the approved, rejected and pending counts and adds their sum to the header. A null
     * count keeps the "0" that clearViews set and adds nothing.
     */
    private void showPrescriptionInfo() {
        // Example: approved 4, rejected 1, pending null gives a total of 5, and the header reads
        // "Prescription Information   (5)".
        int total = 0;
        if (fieldForcesSummary.getPrescriptionCount().getApprovedCount() != null) {
            ((TextView) findViewById(R.id.approvedPresTV)).setText(fieldForcesSummary.getPrescriptionCount().getApprovedCount() + "");
            total += fieldForcesSummary.getPrescriptionCount().getApprovedCount();
        }
        if (fieldForcesSummary.getPrescriptionCount().getRejectedCount() != null) {
            ((TextView) findViewById(R.id.rejectedPresTV)).setText(fieldForcesSummary.getPrescriptionCount().getRejectedCount() + "");
            total += fieldForcesSummary.getPrescriptionCount().getRejectedCount();
        }
        if (fieldForcesSummary.getPrescriptionCount().getPendingCount() != null) {
            ((TextView) findViewById(R.id.pendingPresTV)).setText(fieldForcesSummary.getPrescriptionCount().getPendingCount() + "");
            total += fieldForcesSummary.getPrescriptionCount().getPendingCount();
        }
        // When all counts are zero or null, the header keeps the plain text that clearViews set.
        if (total > 0) {
            ((TextView) findViewById(R.id.prescription_info_header_tv)).setText("Prescription Information " + "  " + "(" + total + ")");
        }
    }

    /**
     * Builds one row per doctor visit in dcr_ll, with code, name and visit date in three columns,
     * or adds a single "DCR list is empty" line when there are none.
     */
    private void makeDCRList() {
        // A null list and an empty list both fall through to the empty branch.
        if (fieldForcesSummary.getDoctorVisitList() != null && fieldForcesSummary.getDoctorVisitList().size() > 0) {
            findViewById(R.id.dcrTable).setVisibility(View.VISIBLE);
            for (final DoctorVisitSmallBean doctorVisitSmallBean : fieldForcesSummary.getDoctorVisitList()) {
                LinearLayout doctorVisitLinearLayout = new LinearLayout(this);
                doctorVisitLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                doctorVisitLinearLayout.setBackgroundResource(R.drawable.divider);
                doctorVisitLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                doctorVisitLinearLayout.setGravity(Gravity.CENTER);
                doctorVisitLinearLayout.setPadding(5, 5, 5, 5);
                // Tapping a row only writes a log entry.
                doctorVisitLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("Test", "DCR Details activity");
                    }
                });

                // One params object is shared by the three column TextViews, so changing it
                // changes all three columns.
                LinearLayout.LayoutParams textViewLLParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Three cells with weight 0.33 each split the row width about equally; the 1-pixel
                // divider views between them take no weight.
                textViewLLParams.weight = 0.33f;
                textViewLLParams.setMargins(3, 3, 3, 3);

                TextView doctorCodeTextView = new TextView(this);
                doctorCodeTextView.setLayoutParams(textViewLLParams);
                doctorCodeTextView.setText((doctorVisitSmallBean.getDoctorCode()).toString());
                doctorCodeTextView.setGravity(Gravity.CENTER);
                doctorCodeTextView.setTextColor(0xFF63BEF2);
                doctorVisitLinearLayout.addView(doctorCodeTextView);

                // A 1-pixel-wide dark gray view fills the row height and serves as the column
                // separator.
                View doctorCodelineView = new View(this);
                LinearLayout.LayoutParams lineViewParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                doctorCodelineView.setLayoutParams(lineViewParams);
                doctorCodelineView.setBackgroundColor(Color.DKGRAY);
                doctorVisitLinearLayout.addView(doctorCodelineView);

                TextView doctorNameTextView = new TextView(this);
                doctorNameTextView.setLayoutParams(textViewLLParams);
                doctorNameTextView.setText(doctorVisitSmallBean.getDoctorName());
                doctorNameTextView.setGravity(Gravity.CENTER);
                doctorNameTextView.setTextColor(0xFF63BEF2);
                doctorVisitLinearLayout.addView(doctorNameTextView);

                View doctorNameLineView = new View(this);
                LinearLayout.LayoutParams lineViewParams2 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                doctorNameLineView.setLayoutParams(lineViewParams2);
                doctorNameLineView.setBackgroundColor(Color.DKGRAY);
                doctorVisitLinearLayout.addView(doctorNameLineView);

                TextView doctorVisitTimeTextView = new TextView(this);
                doctorVisitTimeTextView.setLayoutParams(textViewLLParams);
                try {
                    // The visit time arrives in server format and is shown in client format. If
                    // parsing fails, the stack trace is printed and the date cell stays empty.
                    Date visitDate = Constants.SERVER_DATE_FORMAT.parse(doctorVisitSmallBean.getDCRTime());
                    doctorVisitTimeTextView.setText(Constants.CLIENT_DATE_FORMAT.format(visitDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                doctorVisitTimeTextView.setGravity(Gravity.CENTER);
                doctorVisitTimeTextView.setTextColor(0xFF63BEF2);
                doctorVisitLinearLayout.addView(doctorVisitTimeTextView);

                ((LinearLayout) findViewById(R.id.dcr_ll)).addView(doctorVisitLinearLayout);
            }
            ((TextView) findViewById(R.id.dcr_header_tv)).setText("DCR Summary " + " (" + fieldForcesSummary.getDoctorVisitList().size() + " )");
        } else {
            // Hides the DCR table and shows a plain message row in dcr_ll instead.
            findViewById(R.id.dcrTable).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.dcr_header_tv)).setText("DCR Summary");

            // The empty-list message has side margins and no weight, because it is the row's only
            // child.
            LinearLayout.LayoutParams textViewLLParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            textViewLLParams.setMargins(8, 3, 8, 3);

            TextView dcrItemTV = new TextView(this);
            dcrItemTV.setLayoutParams(textViewLLParams);
            dcrItemTV.setText("DCR list is empty");
            dcrItemTV.setGravity(Gravity.LEFT);
            dcrItemTV.setTextColor(Color.BLACK);
            dcrItemTV.setTextSize(13f);
            dcrItemTV.setBackgroundResource(R.drawable.divider);

            ((LinearLayout) findViewById(R.id.dcr_ll)).addView(dcrItemTV);
        }
    }

    /**
     * Builds one row per order in order_ll, with chemist, amount and order code in three columns,
     * and puts the sum of the amounts in the header. With no orders it adds a single "Order list
     * is empty" line.
     */
    private void makeOrderList() {
        // Running total of getTotalAmount over every listed order; it is only shown when the list
        // is not empty.
        double totalOrderAmount = 0;
        if (fieldForcesSummary.getOrderList() != null && fieldForcesSummary.getOrderList().size() > 0) {
            findViewById(R.id.orderTable).setVisibility(View.VISIBLE);
            for (final OrderSummaryBean orderItem : fieldForcesSummary.getOrderList()) {
                // Copied into a final local so the row's click listener can log it.
                final Long orderId = orderItem.getOrderId();

                LinearLayout orderItemLayout = new LinearLayout(this);
                orderItemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                orderItemLayout.setBackgroundResource(R.drawable.divider);
                orderItemLayout.setOrientation(LinearLayout.HORIZONTAL);
                orderItemLayout.setGravity(Gravity.CENTER);
                orderItemLayout.setPadding(5, 5, 5, 5);
                orderItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("Test", "Order Details activity : " + String.valueOf(orderId));
                    }
                });

                LinearLayout.LayoutParams textViewLLParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textViewLLParams.weight = 0.33f;
                textViewLLParams.setMargins(3, 3, 3, 3);

                TextView chemistNameTextView = new TextView(this);
                chemistNameTextView.setLayoutParams(textViewLLParams);
                chemistNameTextView.setText(orderItem.getChemistName());
                chemistNameTextView.setGravity(Gravity.CENTER);
                // Rows with an order code are drawn in blue in all three columns; rows without one
                // are drawn in black.
                if (orderItem.getOrderCode() != null) {
                    chemistNameTextView.setTextColor(0xFF63BEF2);
                } else {
                    chemistNameTextView.setTextColor(Color.BLACK);
                }
                orderItemLayout.addView(chemistNameTextView);

                View lineView = new View(this);
                LinearLayout.LayoutParams lineViewParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                lineView.setLayoutParams(lineViewParams);
                lineView.setBackgroundColor(Color.DKGRAY);
                orderItemLayout.addView(lineView);

                TextView orderAmountTextView = new TextView(this);
                orderAmountTextView.setLayoutParams(textViewLLParams);
                orderAmountTextView.setText(String.valueOf(orderItem.getTotalAmount()));
                orderAmountTextView.setGravity(Gravity.CENTER);
                if (orderItem.getOrderCode() != null) {
                    orderAmountTextView.setTextColor(0xFF63BEF2);
                } else {
                    orderAmountTextView.setTextColor(Color.BLACK);
                }
                orderItemLayout.addView(orderAmountTextView);

                View orderAmounttLineView = new View(this);
                LinearLayout.LayoutParams lineViewParams2 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                orderAmounttLineView.setLayoutParams(lineViewParams2);
                orderAmounttLineView.setBackgroundColor(Color.DKGRAY);
                orderItemLayout.addView(orderAmounttLineView);

                TextView orderCodeTextView = new TextView(this);
                orderCodeTextView.setLayoutParams(textViewLLParams);
                // A null order code leaves the third column blank rather than showing "null".
                orderCodeTextView.setText(orderItem.getOrderCode() != null ? orderItem.getOrderCode().toString() : "");
                orderCodeTextView.setGravity(Gravity.CENTER);
                if (orderItem.getOrderCode() != null) {
                    orderCodeTextView.setTextColor(0xFF63BEF2);
                } else {
                    orderCodeTextView.setTextColor(Color.BLACK);
                }
                orderItemLayout.addView(orderCodeTextView);
                ((LinearLayout) findViewById(R.id.order_ll)).addView(orderItemLayout);

                // Example: two orders of 100.0 and 250.5 give 350.5, shown as "Order Summary
                // (350.5 ) ".
                totalOrderAmount += orderItem.getTotalAmount();
            }

            // Double.toString is used, so whole sums keep a decimal point, for example 300.0.
            String orderSummary = "Order Summary " + "  (" + Double.toString(totalOrderAmount) + " ) ";
            ((TextView) findViewById(R.id.order_header_tv)).setText(orderSummary);
        } else {
            // A null or empty order list hides the table and adds only the message row.
            findViewById(R.id.orderTable).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.order_header_tv)).setText("Order Summary");

            LinearLayout.LayoutParams textViewLLParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            textViewLLParams.setMargins(8, 8, 8, 8);

            TextView orderItemTV = new TextView(this);
            orderItemTV.setLayoutParams(textViewLLParams);
            orderItemTV.setText("Order list is empty");
            orderItemTV.setGravity(Gravity.LEFT);
            orderItemTV.setTextColor(Color.BLACK);
            orderItemTV.setTextSize(13f);
            orderItemTV.setBackgroundResource(R.drawable.divider);
            ((LinearLayout) findViewById(R.id.order_ll)).addView(orderItemTV);
        }
    }

    /**
     * Receives the replies of all five tasks and routes each one by its request ID. Validation
     * failures stop processing before any view is touched.
     */
    @Override
    public void serverResponse(ResponseObject response) {

        ResponseValidator responseValidator = new ResponseValidator();
        ValidateState isError = responseValidator.validateResponse(response);
        // isErrorOccurred comes from the base activity; when it reports an error, nothing below
        // runs.
        if (isErrorOccurred(isError)) {
            return;
        }

        // Summary replies rebuild this screen, while each plan reply opens another screen.
        if (response.getRequestID() == GetSalesManInfoTask.GET_SALES_MAN_INFO_REQUEST) {
            // Runs before the status check, so even a reply with a false status empties the old
            // lists and resets the counts.
            clearViews();
            if (response.getStatus()) {
                // The summary is stored even when statusCode is nonzero, so the target summary
                // button then passes that reply on.
                fieldForcesSummary = (GetFieldForceActivitySummaryResponse) response.getData();
                // A statusCode of 0 means success; any other value shows the server's status
                // message in a warning dialog instead of filling the views.
                if (fieldForcesSummary.getStatusCode() == 0) {
                    populateUI();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, fieldForcesSummary.getStatusMsg(), false);
                }
            }
        } else if (response.getRequestID() == CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST) {
            if (response.getStatus()) {
                CurrentTourPlanResponse currentTourPlanResponse = (CurrentTourPlanResponse) response.getData();
                if (currentTourPlanResponse.getStatusCode() == 0) {
                    startAMTourPlanActivity(currentTourPlanResponse);
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, currentTourPlanResponse.getStatusMsg(), false);
                }
            }
        } else if (response.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST) {
            if (response.getStatus()) {
                GetDoctorVisitPlansResponse doctorVisitPlansResponse = (GetDoctorVisitPlansResponse) response.getData();
                if (doctorVisitPlansResponse.getStatusCode() == 0) {
                    startDoctorVisitPlanActivity(doctorVisitPlansResponse);
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, doctorVisitPlansResponse.getStatusMsg(), false);
                }
            }
        } else if (response.getRequestID() == GetChemistVisitPlanTask.GET_CHEMIST_VISIT_PLAN_REQUEST) {
            if (response.getStatus()) {
                GetChemistVisitPlansResponse chemistVisitPlansResponse = (GetChemistVisitPlansResponse) response.getData();
                if (chemistVisitPlansResponse.getStatusCode() == 0) {
                    startChemistVisitPlanActivity(chemistVisitPlansResponse);
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, chemistVisitPlansResponse.getStatusMsg(), false);
                }
            }
        } else if (response.getRequestID() == GetDailyWorkPlanTask.GET_DAILY_WORK_PLAN_REQUEST) {
            if (response.getStatus()) {
                GetDailyWorkPlansResponse dailyWorkPlansResponse = (GetDailyWorkPlansResponse) response.getData();
                if (dailyWorkPlansResponse.getStatusCode() == 0) {
                    startDailyWorkPlanActivity(dailyWorkPlansResponse);
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, dailyWorkPlansResponse.getStatusMsg(), false);
                }
            }
        }
    }

    /**
     * Wraps the member's ID and name with today's server-format date in a tour plan bean, then
     * opens AMTourPlanActivity with that bean and the tour plan reply.
     */
    private void startAMTourPlanActivity(CurrentTourPlanResponse currentTourPlanResponse) {
        MonthlyFFTourPlanBean monthlyFFTourPlanBean = new MonthlyFFTourPlanBean();

        monthlyFFTourPlanBean.setFieldForceId(fieldForceId);
        monthlyFFTourPlanBean.setFieldForceName(fieldForceName);
        try {
            Calendar calendar = Calendar.getInstance();
            Date today = calendar.getTime();
            // The tour plan date is always today, not the date chosen with the calendar button.
            String todayStr = Constants.SERVER_DATE_FORMAT.format(today);
            monthlyFFTourPlanBean.setTourPlanForDate(todayStr);
        } catch (Exception e) {
            e.printStackTrace();
        }



        Intent intent = new Intent();

        intent.putExtra("TOUR_PLAN_DETAILS", currentTourPlanResponse);
        intent.putExtra("MONTHLY_TOUR_PLAN", monthlyFFTourPlanBean);

        intent.setClass(this, AMTourPlanActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the doctor visit plan screen for the current month, with month + 1 matching the value
     * the request sent, and sets the FOR_AM flag to true.
     */
    private void startDoctorVisitPlanActivity(GetDoctorVisitPlansResponse doctorVisitPlansResponse) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        Intent intent = new Intent(this, DoctorVisitPlanActivity.class);
        intent.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitPlansResponse);
        // The month is recomputed here instead of taken from the request. A reply that arrives
        // after the month has changed would therefore carry the new month.
        intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month + 1);
        intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
        intent.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", true);
        intent.putExtra("DOCTOR_VISIT_PLAN_FIELD_FORCE", fieldForceId);
        startActivity(intent);
    }

    private void startChemistVisitPlanActivity(GetChemistVisitPlansResponse chemistVisitPlansResponse) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        Intent intent = new Intent(this, ChemistVisitPlanActivity.class);
        intent.putExtra("CHEMIST_VISIT_PLAN_INFO", chemistVisitPlansResponse);
        intent.putExtra("CHEMIST_VISIT_PLAN_MONTH_INFO", month + 1);
        intent.putExtra("CHEMIST_VISIT_PLAN_YEAR_INFO", year);
        intent.putExtra("CHEMIST_VISIT_PLAN_FOR_AM_KEY", true);
        intent.putExtra("CHEMIST_VISIT_PLAN_FIELD_FORCE", fieldForceId);
        startActivity(intent);
    }

    /**
     * Opens DailyWorkPlanActivity with the daily work plan reply, the current month and year, and
     * the FOR_AM flag set to true.
     */
    private void startDailyWorkPlanActivity(GetDailyWorkPlansResponse dailyWorkPlansResponse) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        Intent intent = new Intent(this, DailyWorkPlanActivity.class);
        // This screen reads its extras under the same DOCTOR_VISIT_PLAN key names that the doctor
        // visit plan intent uses.
        intent.putExtra("DOCTOR_VISIT_PLAN_INFO", dailyWorkPlansResponse);
        intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month + 1);
        intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
        intent.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", true);
        intent.putExtra("DOCTOR_VISIT_PLAN_FIELD_FORCE", fieldForceId);
        startActivity(intent);
    }

    /**
     * Asks for the member's activity summary between fromDate and toDate, both server-format
     * strings. Every current caller passes the same day for both.
     */
    private void sendSalesForcesInfoRequest(Long fieldForceId, String fromDate, String toDate) {
        GetSalesManInfoTask getSalesManInfoTask = new GetSalesManInfoTask(this, this,
                fieldForceId, fromDate, toDate);
        getSalesManInfoTask.execute();
    }

    /**
     * Empties both row containers and resets the counts and headers. Without this, each new
     * summary would append its rows under the rows of the previous one.
     */
    private void clearViews() {
        ((LinearLayout) findViewById(R.id.order_ll)).removeAllViews();
        ((LinearLayout) findViewById(R.id.dcr_ll)).removeAllViews();

        ((TextView) findViewById(R.id.approvedPresTV)).setText("0");
        ((TextView) findViewById(R.id.rejectedPresTV)).setText("0");
        ((TextView) findViewById(R.id.pendingPresTV)).setText("0");

        ((TextView) findViewById(R.id.order_header_tv)).setText("Order Summary");
        ((TextView) findViewById(R.id.dcr_header_tv)).setText("DCR Summary");
        ((TextView) findViewById(R.id.prescription_info_header_tv)).setText("Prescription Information");
    }
}
