/*
 * Offers buttons that fetch the call plan for the previous, current or next month and, once the
 * server returns it, opens the plan screen. Each button turns its month offset into a year and a
 * zero-based month with Calendar, stores them in selectedMonth and selectedYear, and starts
 * GetDoctorVisitPlanTask with this activity as listener. serverResponse then validates the reply
 * and, on a zero status code, launches DoctorForcastPlanTestActivity with the response and the
 * stored month and year. Those fields must therefore be set by a request before its reply arrives.
 * populateUI labels the buttons with the matching month names.
 */
package com.zentadex.Forcast;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.requesttask.GetDoctorVisitPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorVisitPlansResponse;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.Calendar;
import java.util.Locale;

public class DoctorForcastPlanOptionsActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    /**
     * Set by each request and read when its reply is handled; the month is zero-based, as Calendar
     * returns it.
     */
    private int selectedMonth, selectedYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Doctor Forcast Plan");

        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_doctor_visit_plan_options);
        // Offsets -1, 0 and 1 select a month relative to today.
        findViewById(R.id.previous_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendDocotorVisitRequest(-1);
            }
        });

        findViewById(R.id.current_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendDocotorVisitRequest(0);
            }
        });

        findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendDocotorVisitRequest(1);
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        populateUI();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button, and returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }

    private void sendDocotorVisitRequest(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls the year over: in January an offset of -1 gives December, MONTH 11, of
        // the previous year.
        calendar.add(Calendar.MONTH, offset);
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);

        // The task takes a one-based month, so a Calendar value of 11 is sent as 12.
        new GetDoctorVisitPlanTask(this, this, selectedMonth + 1, selectedYear,
                UserSessionInfo.getInstance().getPersonId(this)).execute();
    }

    private void startDoctorVisitPlanActivity(GetDoctorVisitPlansResponse response) {
        Intent intent = new Intent(this, DoctorForcastPlanTestActivity.class);
        intent.putExtra("DOCTOR_VISIT_PLAN_INFO", response);
        // Sent one-based, matching the month passed to the request.
        intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", selectedMonth + 1);
        intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", selectedYear);
        intent.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
        intent.putExtra("DOCTOR_VISIT_PLAN_FIELD_FORCE", UserSessionInfo.getInstance().getPersonId
         (this));
        startActivity(intent);
    }


    private void populateUI() {
        Calendar calendar = Calendar.getInstance();
        String currentMonthName = String.format(Locale.US, "%tB", calendar);
        // The same calendar moves back one month and then forward two, so the last name is for the
        // month after the current one; %tB with Locale.US gives the full English month name.
        calendar.add(Calendar.MONTH, -1);
        String previousMonthName = String.format(Locale.US, "%tB", calendar);
        calendar.add(Calendar.MONTH, 2);
        String nextMonthName = String.format(Locale.US, "%tB", calendar);

        Button previousButton = (Button) findViewById(R.id.previous_button);
        previousButton.setText("Call Plan For " + previousMonthName);

        Button currentButton = (Button) findViewById(R.id.current_button);
        currentButton.setText("Call Plan For " + currentMonthName);

        Button nextButton = (Button) findViewById(R.id.next_button);
        nextButton.setText("Call Plan For " + nextMonthName);
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {
        ResponseValidator validator = new ResponseValidator();
        ValidateState errorCode = validator.validateResponse(responseObject);

        // A validation failure ends handling here, as decided by isErrorOccurred from the
        // validator's state.
        if (isErrorOccurred(errorCode)) {
            return;
        }

        // Only a successful reply to the visit plan request is acted on; replies with other
        // request IDs or a false status are ignored.
        if (responseObject.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST && responseObject
                .getStatus()) {
            GetDoctorVisitPlansResponse response = (GetDoctorVisitPlansResponse) responseObject
                    .getData();

            // status code 0 means success
            if (response.getStatusCode() == 0) {
                startDoctorVisitPlanActivity(response);
            } else {
                // Any nonzero code shows the server's message as a warning instead of opening the
                // plan.
                showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
            }
        }
    }

}
