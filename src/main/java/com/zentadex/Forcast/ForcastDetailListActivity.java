/*
 * Shows the forecast for a chosen month and opens screens to create, view, update or copy it. The
 * selected month lives in two places: the calendar button's text ("MMMM, yyyy") and the 0-based
 * month and year fields. sendForcastingRequest parses that text back into the fields, then fires
 * three server tasks with a 1-based month. serverResponse routes each reply by request ID: the
 * forecast reply fills forcstingList and redraws the table through populateUI, while the
 * previous-forecast and doctor-ID replies only store lists that the copy button and the Add New
 * item read later.
 */
package com.zentadex.Forcast;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.requesttask.ApproveDoctorVisitTourPlanTask;
import com.zentadex.requesttask.GetForcastingTask;
import com.zentadex.requesttask.GetPrevForcastingTask;
import com.zentadex.requesttask.GetUniqueDoctorVisitPlanListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorVisitPlansResponse;
import com.zentadex.response.GetForcastingResponse;
import com.zentadex.response.GetUniqueDoctorVisitPlanListResponse;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.ForcastingBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.utils.KeyValuePair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements ServerResponseListener so each request task built here reports its reply back to
 * serverResponse on this activity.
 */
public class ForcastDetailListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    private LinearLayout mainLayout, buttonLayout, titleLayout, approveLayout;
    /**
     * Starts as an empty response; populateUI reads its plan month, year and approval flag, and
     * takes the month and year from it only when they are non-null.
     */
    private GetDoctorVisitPlansResponse doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
    /**
     * Calendar-style values: month is 0-based (January is 0) and goes to the fetch tasks as month
     * + 1.
     */
    private int year, month;
    /**
     * When true, the Add New item, the add icon and row editing are turned off, and the month-edit
     * icon and approval layout are used instead.
     */
    private boolean isForAM = false;
    private long fieldForceId;
    /**
     * Filled by the unique doctor-list reply; Add New only opens the forecast entry screen when
     * this has entries, and the list travels inside the bean to that screen.
     */
    private List<Long> doctorIdList;
    /**
     * forcstingList holds the selected month's rows from the forecast reply; prevForcstingList
     * holds rows from the previous-forecast reply and feeds the copy button. Both stay null until
     * their reply succeeds.
     */
    private List<ForcastingBean> forcstingList, prevForcstingList;
    private double storeForcastt;
    private TextView storeDe;

    List<ProductBean> productBeanList;

    /**
     * Wires the views and buttons, sets the calendar button to the current month, draws the empty
     * table, then requests data. The button text must be set before sendForcastingRequest because
     * that method reads the month back from it.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Forcast Detail");
        // show the home button as an action button
        try {
            // getSupportActionBar can return null when the theme has no action bar; the catch
            // keeps that from stopping setup.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setContentView(R.layout.activity_forcast_detail_list);

        mainLayout = (LinearLayout) findViewById(R.id.main_ll);
        buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
        titleLayout = (LinearLayout) findViewById(R.id.title_ll);
        approveLayout = (LinearLayout) findViewById(R.id.aprrove_button_ll);
        findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DoctorVisitPlanBean doctorVisitPlanBean = new DoctorVisitPlanBean();
                List<KeyValuePair<Long, String>> promotedProducts = new ArrayList<>();
                doctorVisitPlanBean.setScheduledVisitDays(new ArrayList<>());
                doctorVisitPlanBean.setPromotedProducts(promotedProducts);

                doctorVisitPlanBean.setIndex(-1);
                doctorVisitPlanBean.setScheduledForMonth(month);
                doctorVisitPlanBean.setScheduledForYear(year);

                doctorVisitPlanBean.setFieldForceId(UserSessionInfo.getInstance().getPersonId(
                        ForcastDetailListActivity.this));

            }
        });
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Passes the current forecast rows, even when null, with the 0-based month and year to
        // ViewForcastMainActivity.
        findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoctorVisitPlanBean doctorVisitPlanBean = new DoctorVisitPlanBean();
                doctorVisitPlanBean.setForcastingBeanList(forcstingList);
                doctorVisitPlanBean.setScheduledVisitDays(new ArrayList<>());
                doctorVisitPlanBean.setPromotedProducts(new ArrayList<>());

                doctorVisitPlanBean.setIndex(-1);
                doctorVisitPlanBean.setScheduledForMonth(month);
                doctorVisitPlanBean.setScheduledForYear(year);

                doctorVisitPlanBean.setFieldForceId(UserSessionInfo.getInstance().getPersonId(
                        ForcastDetailListActivity.this));

                startViewForcastMainLayout(doctorVisitPlanBean);
            }
        });
        findViewById(R.id.approve_dv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendApproveRequest();
            }
        });

        Calendar calendar = Calendar.getInstance();
        // sendForcastingRequest parses this same pattern, so the two must stay in step; for
        // example, a March selection shows as "March, <year>" and parses back to MONTH 2.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM, yyyy");
        final String dateString = sdf.format(calendar.getTime());
        final Button calendarButton = (Button) findViewById(R.id.calendar_button);
        calendarButton.setText(dateString);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        // Draws only the title and header for now; rows appear when the forecast reply calls
        // populateUI again.
        populateUI();
        sendForcastingRequest();
    }

/**
 * Opens DuplicateForcastMainActivity with prevForcstingList and the 0-based month and year. If the
 * previous-forecast reply has not arrived yet or had no rows, only a warning is shown.
 */
public void onClickCPPrevForcastButton(View view) {
        DoctorVisitPlanBean doctorVisitPlanBean = new DoctorVisitPlanBean();



        List<ForcastingBean> forcastingBeanList = prevForcstingList;
        doctorVisitPlanBean.setForcastingBeanList(forcastingBeanList);
        if(forcastingBeanList!=null && forcastingBeanList.size()>0){

        doctorVisitPlanBean.setScheduledVisitDays(new ArrayList<>());
        doctorVisitPlanBean.setPromotedProducts(new ArrayList<>());

        doctorVisitPlanBean.setIndex(-1);
        doctorVisitPlanBean.setScheduledForMonth(month);
        doctorVisitPlanBean.setScheduledForYear(year);

        doctorVisitPlanBean.setFieldForceId(UserSessionInfo.getInstance().getPersonId(
                ForcastDetailListActivity.this));

        Intent i = new Intent();

            i.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitPlanBean);
            i.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
            i.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);


        i.setClass(ForcastDetailListActivity.this, DuplicateForcastMainActivity.class);
        startActivityForResult(i, DOCTOR_VISIT_PLAN_REQ);

    }else {
        showAlertMessage(Messages.ALERT_TITLE_WARNING,"Please, Make Sure Doctor Call Plan First.",false);
        }
}

    /**
     * Presets the picker to today, not to the month currently selected.
     */
    public void onClickCalendarButton(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Shared by both pickers. It rewrites the button text and refetches. month is assigned to the
     * field, but year here is the callback parameter, which shadows the field. The field year is
     * set only when sendForcastingRequest reparses the button text.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Reacts only while the picker view is on screen, so a callback without a visible
            // picker changes nothing and starts no fetch.
            if (view != null && view.isShown()) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, monthOfYear);
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("MMMM, yyyy");
                final String dateString = sdf.format(cal.getTime());
                final Button calendarButton = (Button) findViewById(R.id.calendar_button);
                calendarButton.setText(dateString);
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                sendForcastingRequest();
            }
        }
    };

    /**
     * Request code shared by every child screen launched from here.
     */
    private int DOCTOR_VISIT_PLAN_REQ = 100;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is what onOptionsItemSelected matches as Add New.
        if (!isForAM)
            menu.add(0, 0, 0, "Add New").setIcon(android.R.drawable.ic_menu_add)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    /**
     * Order matters. Up finishes first. Next, an existing forecast blocks every other item with a
     * warning, so Add New reaches the entry screen only when forcstingList is null or empty and
     * doctorIdList has entries.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return false;
        } else if (forcstingList != null && forcstingList.size() > 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Forecasting Info Already Exits.", false);
            return true;
        } else if (item.getItemId() == 0) {
            if (doctorIdList != null && doctorIdList.size() > 0) {
                final DoctorVisitPlanBean doctorVisitPlanBean = new DoctorVisitPlanBean();
                doctorVisitPlanBean.setScheduledVisitDays(new ArrayList<>());
                doctorVisitPlanBean.setPromotedProducts(new ArrayList<>());

                doctorVisitPlanBean.setIndex(-1);
                doctorVisitPlanBean.setScheduledForMonth(month);
                doctorVisitPlanBean.setScheduledForYear(year);

                doctorVisitPlanBean.setFieldForceId(UserSessionInfo.getInstance().getPersonId(
                        ForcastDetailListActivity.this));

                startDoctorVisitPanDetails(doctorVisitPlanBean);
            } else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please, Make Sure Doctor Call Plan First.", false);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike the other launchers, this one sends a 1-based month under the FORCASTING_* keys
     * (MONTH 2 goes out as 3) and attaches the doctor IDs to the bean first.
     */
    private void startDoctorVisitPanDetails(DoctorVisitPlanBean doctorVisitPlanBean) {
        doctorVisitPlanBean.setDoctorIdList(doctorIdList);
        Intent i = new Intent();
        i.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitPlanBean);
        i.putExtra("FORCASTING_MONTH_INFO", month + 1);
        i.putExtra("FORCASTING_YEAR_INFO", year);
        i.setClass(ForcastDetailListActivity.this, ForcastMainActivity.class);
        startActivityForResult(i, DOCTOR_VISIT_PLAN_REQ);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Sends the stored 0-based month, as the update and duplicate launchers do.
     */
    private void startViewForcastMainLayout(DoctorVisitPlanBean doctorVisitPlanBean) {

        Intent i = new Intent();
        i.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitPlanBean);
        i.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
        i.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
        i.setClass(ForcastDetailListActivity.this, ViewForcastMainActivity.class);
        startActivityForResult(i, DOCTOR_VISIT_PLAN_REQ);
    }

    /**
     * Reached from a forecast row whose first bean is not approved.
     */
    private void startUpdateTableMainLayout(DoctorVisitPlanBean doctorVisitPlanBean) {
        Intent i = new Intent();
        i.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitPlanBean);
        i.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
        i.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
        i.setClass(ForcastDetailListActivity.this, UpdateForcastMainActivity.class);
        startActivityForResult(i, DOCTOR_VISIT_PLAN_REQ);
    }

    /**
     * Rebuilds the table from scratch on every call, so repeated replies do not stack rows. It
     * adds the title, header and divider, then one row for the first forecast bean only, then
     * applies the month and year from doctorVisitPlanDetails, then sets icon visibility and, while
     * not approved, appends the action buttons.
     */
    private void populateUI() {
        mainLayout.removeAllViews();
        mainLayout.addView(titleLayout);
        mainLayout.addView(getHeaderLayout());
        mainLayout.addView(getHorizontalView());

        if (forcstingList != null && forcstingList.size() > 0) {
            if (forcstingList != null && forcstingList.size() > 0) {
                ForcastingBean forcastingBean = new ForcastingBean();
                if (forcstingList != null && forcstingList.size() > 0) {

                    forcastingBean = forcstingList.get(0);
                    // The local mainLayout, month and year shadow the fields, which is why the
                    // code below writes this.mainLayout and ForcastDetailListActivity.this.month
                    // and year.
                    LinearLayout mainLayout = new LinearLayout(this);
                    mainLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
                    mainLayout.setOrientation(LinearLayout.HORIZONTAL);
                    mainLayout.setGravity(Gravity.CENTER);
                    // The row shows the month and year stored in the bean, not the picker's
                    // values.
                    String month = forcastingBean.getXMonth().toString();
                    String year = forcastingBean.getXYear().toString();

                    if (!isForAM) {
                        mainLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Re-reads forcstingList at click time, so the row acts on the
                                // latest reply. An approved first bean only shows a toast;
                                // otherwise the update screen opens.
                                ForcastingBean forcastingBean = new ForcastingBean();
                                if (forcstingList != null && forcstingList.size() > 0) {
                                    forcastingBean = forcstingList.get(0);

                                }

                                if (forcastingBean.isApproved()) {

                                    Toast toast = Toast
                                            .makeText(ForcastDetailListActivity.this, "This Forcast Has Been Approved!",
                                                    Toast.LENGTH_SHORT);
                                    toast.setMargin(50, 50);
                                    toast.show();
                                } else {
                                    final DoctorVisitPlanBean doctorVisitPlanBean = new DoctorVisitPlanBean();
                                    doctorVisitPlanBean.setForcastingBeanList(forcstingList);
                                    doctorVisitPlanBean.setScheduledVisitDays(new ArrayList<>());
                                    doctorVisitPlanBean.setPromotedProducts(new ArrayList<>());

                                    doctorVisitPlanBean.setIndex(-1);
                                    doctorVisitPlanBean.setScheduledForMonth(ForcastDetailListActivity.this.month);
                                    doctorVisitPlanBean.setScheduledForYear(ForcastDetailListActivity.this.year);

                                    doctorVisitPlanBean.setFieldForceId(UserSessionInfo.getInstance().getPersonId(
                                            ForcastDetailListActivity.this));

                                    startUpdateTableMainLayout(doctorVisitPlanBean);
                                }
                            }
                        });
                    }
                    mainLayout.addView(getVerticalView());
                    mainLayout.addView(getTextView(month));
                    mainLayout.addView(getTextView(year));
                    this.mainLayout.addView(mainLayout);
                    this.mainLayout.addView(getHorizontalView());
                }


            }
        }
        try {
            // Non-null plan values replace the selected month and year. Any exception is logged,
            // and whatever was assigned before it stays.
            if (doctorVisitPlanDetails.getPlanForMonth() != null) {
                month = doctorVisitPlanDetails.getPlanForMonth();
            }
            if (doctorVisitPlanDetails.getPlanForYear() != null) {
                year = doctorVisitPlanDetails.getPlanForYear();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        findViewById(R.id.add_iv).setVisibility(isForAM ? View.GONE : View.VISIBLE);
        findViewById(R.id.month_year_edit_iv).setVisibility(isForAM ? View.VISIBLE : View.GONE);
        // Buttons go last, below the rows, and only while the plan is not approved; isForAM
        // chooses the approval layout over buttonLayout.
        if (!doctorVisitPlanDetails.getApproved()) {
            mainLayout.addView(isForAM ? this.approveLayout : buttonLayout);
        }
    }

    /**
     * Acts only when isForAM is set. Unlike onClickCalendarButton, it presets the picker to day 1
     * of the stored month and year.
     */
    public void onClickSelectMonthButton(View view) {
        if (!isForAM)
            return;

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);

        DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Header row: Month and Year cells split by a 1dp divider, on a fixed background color.
     */
    private LinearLayout getHeaderLayout() {
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setBackgroundColor(0xFF6CADDE);

        mainLayout.addView(getTextView("Month"));
        mainLayout.addView(getVerticalView());
        mainLayout.addView(getTextView("Year"));

        return mainLayout;
    }

    private TextView getTextView(String str) {
        TextView textView = new TextView(this);
        // Each cell has weight 0.33 in a horizontal row, so the cells share the row's width, with
        // 10dp padding on every side.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.33f);

        int pad = convertingDipToPx(10);
        textView.setPadding(pad, pad, pad, pad);

        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(str);

        return textView;
    }

    private View getVerticalView() {
        View view = new View(this);
        // A 1dp-wide black bar that fills the row's height, used as a column divider.
        view.setLayoutParams(new LayoutParams(convertingDipToPx(1), LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.BLACK);

        return view;
    }

    /**
     * A 1dp-high black line across the full width, placed between rows.
     */
    private View getHorizontalView() {
        View view = new View(this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, convertingDipToPx(1));

        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(Color.BLACK);

        return view;
    }

    /**
     * Converts dp to whole pixels for the screen density. For example, 10dp at density 1.5 gives
     * 15.0 and becomes 15px, and 1dp at 1.5 rounds up to 2px.
     */
    private int convertingDipToPx(final float dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources()
                .getDisplayMetrics()));
    }

    /**
     * Sends fieldForceId, the month as stored (0-based, without the + 1 that the fetch tasks add)
     * and the year.
     */
    private void sendApproveRequest() {
        ApproveDoctorVisitTourPlanTask approveDoctorVisitTourPlanTask = new ApproveDoctorVisitTourPlanTask(this, this,
                fieldForceId, month, year);
        approveDoctorVisitTourPlanTask.execute();
    }

    /**
     * Treats the button text as the source of truth. It parses the text to a date, refreshes month
     * and year, and fires three separate requests. If parsing fails, the exception is logged and
     * today's date is used instead.
     */
    private void sendForcastingRequest() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM, yyyy");
        Date selectedDate = new Date();

        final Button calendarButton = (Button) findViewById(R.id.calendar_button);
        String selectedMonthName = calendarButton.getText().toString();

        try {
            selectedDate = sdf.parse(selectedMonthName);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        calendar.setTime(selectedDate);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        // All three tasks get the 1-based month: a button reading "March, <year>" gives month 2,
        // so each task receives 3.
        GetForcastingTask forcastingTask = new GetForcastingTask(this, this, month + 1, year,
                UserSessionInfo.getInstance().getPersonId(this));
        forcastingTask.execute();

        GetPrevForcastingTask getPrevForcastingTask = new GetPrevForcastingTask(this, this, month + 1, year,
                UserSessionInfo.getInstance().getPersonId(this));
        getPrevForcastingTask.execute();

        GetUniqueDoctorVisitPlanListTask getUniqueDoctorVisitPlanListTask = new GetUniqueDoctorVisitPlanListTask(this,
                this, month + 1, year, UserSessionInfo.getInstance().getPersonId(this));
        getUniqueDoctorVisitPlanListTask.execute();

    }

    /**
     * Each branch matches one request ID and updates only its own state. Only the forecast reply
     * redraws the screen; the other two lists are read when their buttons are pressed.
     */
    @Override
    public void serverResponse(ResponseObject response) {
        ResponseValidator responseValidator = new ResponseValidator();
        // Stops before any casting or parsing when the validator reports an error.
        if (isErrorOccurred(responseValidator.validateResponse(response)))
            return;

        if (response.getRequestID() == GetForcastingTask.GET_FORCASTING_REQUEST) {
            if (response.getStatus()) {
                GetForcastingResponse forcastingResponse = (GetForcastingResponse) response.getData();
                // A status code of 0 is treated as success in every branch; only this branch shows
                // the server's message otherwise.
                if (forcastingResponse.getStatusCode() == 0) {
                    // The copy-previous button is shown only when this reply has previous rows and
                    // no current rows. For example, 3 previous rows and an empty current list show
                    // it, and any current rows hide it.
                    if (forcastingResponse.getPrevForcastingList() != null && forcastingResponse.getPrevForcastingList().size() > 0) {
                        if (forcastingResponse.getForcastingList() == null || forcastingResponse.getForcastingList().size() <= 0) {
                            findViewById(R.id.cp_prev_fcast_button).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.cp_prev_fcast_button).setVisibility(View.GONE);
                        }
                    } else {
                        findViewById(R.id.cp_prev_fcast_button).setVisibility(View.GONE);
                    }
                    startForcastingActivity(forcastingResponse);

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, forcastingResponse.getStatusMsg(), false);
                }
            }
        } else if (response.getRequestID() == GetPrevForcastingTask.GET_PREV_FORCASTING_REQUEST) {
            if (response.getStatus()) {
                GetForcastingResponse forcastingResponse = (GetForcastingResponse) response.getData();
                if (forcastingResponse.getStatusCode() == 0) {
                    // The copy button reads this list from the separate previous-forecast request,
                    // not the list in the forecast reply that decided whether the button is shown.
                    prevForcstingList = forcastingResponse.getPrevForcastingList();
                }
            }
        } else if (response.getRequestID() == GetUniqueDoctorVisitPlanListTask.GET_UNIQUE_DOCTOR_ID_LIST_REQUEST) {
            if (response.getStatus()) {
                GetUniqueDoctorVisitPlanListResponse getUniqueDoctorVisitPlanListResponse = (GetUniqueDoctorVisitPlanListResponse) response
                        .getData();
                if (getUniqueDoctorVisitPlanListResponse.getStatusCode() == 0) {
                    doctorIdList = getUniqueDoctorVisitPlanListResponse.getDoctorIdList();
                }
            }
        }

    }

    /**
     * Stores the current rows, which may be null or empty, and redraws. With no rows, only the
     * title, header and, unless approved, the buttons remain.
     */
    private void startForcastingActivity(GetForcastingResponse forcastingResponse) {
        forcstingList = forcastingResponse.getForcastingList();
        populateUI();
    }

}
