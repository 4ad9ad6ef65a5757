/*
 * Lets the user pick the previous, current or next calendar month and loads the daily work plan
 * for that month. Each button sends a GetDailyWorkPlanTask for the month at its offset from today.
 * The result comes back through serverResponse, which opens DailyWorkPlanActivity on success or
 * shows the server's message. The selected year and month are stored on each request so the plan
 * screen receives the month that was asked for.
 */
package com.zentadex.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.requesttask.GetDailyWorkPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDailyWorkPlansResponse;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.Calendar;
import java.util.Locale;

public class DailyWorkPlanOptionsActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    /**
     * Year and zero-based month (0 to 11, as Calendar returns it) of the latest request, read when
     * the plan screen is launched.
     */
    private int selectedYear;
    private int selectedMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Daily Work Plan");
        // The action bar may be absent, so any failure here is logged and the screen still builds.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_daily_work_plan_options);
        findViewById(R.id.previous_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWorkPlanRequest(-1);
            }
        });

        findViewById(R.id.current_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWorkPlanRequest(0);
            }
        });

        findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWorkPlanRequest(1);
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        populateUI();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    private void sendWorkPlanRequest(int offset) {
        Calendar cal = Calendar.getInstance();
        // Calendar.add carries into the year, so January with offset -1 gives December of the
        // previous year, which is why the year is read after the add.
        cal.add(Calendar.MONTH, offset);
        selectedYear = cal.get(Calendar.YEAR);
        // Stored before the request is sent so the response handler passes matching month and year
        // to the next screen.
        selectedMonth = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        // month + 1 turns the zero-based month into 1 to 12; March is 2 in Calendar and is sent as
        // 3.
        GetDailyWorkPlanTask task = new GetDailyWorkPlanTask(this, this
                , month + 1, year, UserSessionInfo.getInstance().getPersonId(this), null, null);
        task.execute();
    }

    private void startDailyWorkVisitPlanActivity(GetDailyWorkPlansResponse response) {
        Intent intent = new Intent(this, DailyWorkPlanActivity.class);
        intent.putExtra("DOCTOR_VISIT_PLAN_INFO", response);
        // Sent as 1 to 12, the same form as in the request.
        intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", selectedMonth + 1);
        intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", selectedYear);
        intent.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
        intent.putExtra("DOCTOR_VISIT_PLAN_FIELD_FORCE", UserSessionInfo.getInstance().getPersonId(this));
        startActivity(intent);
    }

    private void populateUI() {
        Calendar cal = Calendar.getInstance();
        // %tB gives the full English month name whatever the device locale is.
        String currentMonth = String.format(Locale.US, "%tB", cal);
        cal.add(Calendar.MONTH, -1);
        String previousMonth = String.format(Locale.US, "%tB", cal);
        // The calendar is one month back at this point, so adding 2 lands one month after the
        // current month.
        cal.add(Calendar.MONTH, 2);
        String nextMonth = String.format(Locale.US, "%tB", cal);

        Button previous = (Button)findViewById(R.id.previous_button);
        previous.setText("Daily Work Plan For " + previousMonth);
        Button current = (Button)findViewById(R.id.current_button);
        current.setText("Daily Work Plan For " + currentMonth);
        Button next = (Button)findViewById(R.id.next_button);
        next.setText("Daily Work Plan For " + nextMonth);
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {
        ResponseValidator responseValidator = new ResponseValidator();
        ValidateState validationCode = responseValidator.validateResponse(responseObject);
        // If the validator reports a problem, handling stops here.
        if (isErrorOccurred(validationCode)) {
            return;
        }

        // Only a successful response to the daily work plan request is handled; any other response
        // is ignored without notice.
        if (responseObject.getRequestID() == GetDailyWorkPlanTask.GET_DAILY_WORK_PLAN_REQUEST && responseObject.getStatus()) {
            GetDailyWorkPlansResponse response = (GetDailyWorkPlansResponse) responseObject.getData();
            // A status code of 0 opens the plan; any other code shows the server's status message
            // as a warning.
            if (response.getStatusCode() == 0) {
                startDailyWorkVisitPlanActivity(response);
            } else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
            }
        }
    }
}
