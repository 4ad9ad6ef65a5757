/*
 * Shows one field force member's sales target and achievement figures for a chosen month. onCreate
 * reads the summary, id and name from the intent extras, fills the header and asks for the current
 * month's figures. Picking a date in the dialog blanks the figures and asks again for that month.
 * Every request goes through GetSalesTargetInfoTask with the fieldForceId set in onCreate, and its
 * answer comes back through serverResponse. serverResponse validates the answer, clears the views
 * and either fills them through populateUI or shows the server's message.
 */
package com.zentadex.sales;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetSalesTargetInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetFieldForceActivitySummaryResponse;
import com.zentadex.response.GetSalesTargetInfoResponse;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;

import java.util.Calendar;

/**
 * Target and summary details of a field force.
 *
 */

public class FieldForceTargetAndSummaryActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    /**
     * Last successful target response; populateUI reads every figure from it.
     */
    private GetSalesTargetInfoResponse salesTargetInfo;
    /**
     * Summary passed by the caller under "SALES_MAN_INFO"; only its designation is used here.
     */
    private GetFieldForceActivitySummaryResponse fieldForcesSummary;
    /**
     * Sent with every target request; Bundle.getLong yields 0 when the extra is absent.
     */
    private Long fieldForceId;
    private String fieldForceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Target and Summary");
        // If either action bar call throws, for example when no support action bar exists, the
        // trace is printed and setup goes on without the up button.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setContentView(R.layout.activity_field_force_target_summary);
        // getExtras() must be non-null here, because all three extras are read from it without a
        // check.
        fieldForcesSummary = (GetFieldForceActivitySummaryResponse)
                getIntent().getExtras().getSerializable("SALES_MAN_INFO");
        fieldForceId = getIntent().getExtras().getLong("FIELD_FORCE_ID");
        fieldForceName = getIntent().getExtras().getString("FIELD_FORCE_NAME_KEY");

        // The layout's own back icon closes the screen, like the action bar up button does.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.user_name_tv)).setText(fieldForceName);
        String designation = fieldForcesSummary.getDesignation();
        // Only exact MPO or SURVEYOR names get their own label; any other value, including null,
        // is shown as AM.
        if (UserRole.MPO.getName().equals(designation)) {
            ((TextView) findViewById(R.id.user_designtion_tv)).setText(UserRole.MPO.getDisplayName());
        } else if (UserRole.SURVEYOR.getName().equals(designation)) {
            ((TextView) findViewById(R.id.user_designtion_tv)).setText(UserRole.SURVEYOR.getDisplayName());
        } else {
            ((TextView) findViewById(R.id.user_designtion_tv)).setText(UserRole.AM.getDisplayName());
        }

        Calendar calendar = Calendar.getInstance();
        String x = Constants.CLIENT_DATE_FORMAT.format(calendar.getTime());
        ((Button) findViewById(R.id.calendar_button)).setText(x);

        // Calendar.MONTH is zero-based, so adding 1 gives the 1 to 12 month the request takes;
        // March is 2 and is sent as 3.
        sendSalesTargetInfoRequest(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The picker always opens on today's date, not on the date shown on the button.
     */
    public void onClickCalendarButton(View view) {
        Calendar mcurrentDate = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener,mcurrentDate.get(Calendar.YEAR),
                mcurrentDate.get(Calendar.MONTH), mcurrentDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Only the year and month reach the request; the picked day changes nothing but the button
     * label.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int sYear, int sMonth, int sDay) {
            // Old figures are blanked at once, so they are not shown against the new date while
            // the request runs.
            FieldForceTargetAndSummaryActivity.this.clearViews();

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, sYear);
            calendar.set(Calendar.MONTH, sMonth);
            calendar.set(Calendar.DAY_OF_MONTH, sDay);
            String date = Constants.CLIENT_DATE_FORMAT.format(calendar.getTime());
            ((Button) findViewById(R.id.calendar_button)).setText(date);
            // The picker's month is zero-based too, so it gets the same +1 as in onCreate.
            sendSalesTargetInfoRequest(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }
    };

    @Override
    public void serverResponse(ResponseObject responseObject) {
        ResponseValidator responseValidator = new ResponseValidator();
        // When isErrorOccurred reports an error, the rest of this method is skipped and the views
        // keep their contents.
        if (isErrorOccurred(responseValidator.validateResponse(responseObject))) {
            return;
        }

        // Only target info responses are handled; any other request id is ignored.
        if (responseObject.getRequestID() == GetSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST) {
            clearViews();
            // A false status leaves the views blank with no message.
            if (responseObject.getStatus()) {
                this.salesTargetInfo = (GetSalesTargetInfoResponse) responseObject.getData();
                // Status code 0 counts as success; any other code shows the server's status
                // message as a warning instead.
                if(this.salesTargetInfo.getStatusCode() == 0)
                    populateUI();
                else
                {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING,
                            salesTargetInfo.getStatusMsg(), false);
                }
            }
        }
    }

    /**
     * The Rx percentage view is hidden here and nothing in this class shows it again. clearViews
     * does not touch it.
     */
    private void populateUI() {
        if (this.salesTargetInfo == null) {
            return;
        }
        ((TextView) findViewById(R.id.target_amount_tv)).
                setText("" + salesTargetInfo.getSalesTargetInfo().getOrderTargetAmount());
        ((TextView) findViewById(R.id.new_product_target_amount_tv)).
                setText("" + salesTargetInfo.getSalesTargetInfo().getMonthlyInjTarget());
        ((TextView) findViewById(R.id.achieved_amount_tv)).
                setText("" + salesTargetInfo.getSalesTargetInfo().getOrderAchievedAmount());
        ((TextView) findViewById(R.id.percentage_tv)).
                setText("" + salesTargetInfo.getSalesTargetInfo().getOrderPercentage());

        ((TextView) findViewById(R.id.rxp_target_amount_tv)).
                setText("" + salesTargetInfo.getSalesTargetInfo().getRxTarget());
        ((TextView) findViewById(R.id.rxp_achieved_amount_tv)).
                setText("" + salesTargetInfo.getSalesTargetInfo().getRxAchievement());

        ((TextView) findViewById(R.id.rxp_percentage_tv)).setVisibility(View.INVISIBLE);

        ((TextView) findViewById(R.id.total_chemist_count_tv)).
                setText("" + salesTargetInfo.getSalesTargetInfo().getChemistTarget());
        ((TextView) findViewById(R.id.business_chemist_tv)).
                setText("" + salesTargetInfo.getSalesTargetInfo().getChemistAttended());
        ((TextView) findViewById(R.id.business_chemist_percent_tv)).
                setText("" + salesTargetInfo.getSalesTargetInfo().getChemistPercentage());
    }

    /**
     * The order, Rx and chemist fields are blanked. They stay blank until populateUI overwrites
     * them.
     */
    private void clearViews() {
        ((TextView) findViewById(R.id.target_amount_tv)).setText("");
        ((TextView) findViewById(R.id.new_product_target_amount_tv)).setText("");
        ((TextView) findViewById(R.id.achieved_amount_tv)).setText("");
        ((TextView) findViewById(R.id.percentage_tv)).setText("");
        ((TextView) findViewById(R.id.rxp_target_amount_tv)).setText("");
        ((TextView) findViewById(R.id.rxp_achieved_amount_tv)).setText("");
        ((TextView) findViewById(R.id.total_chemist_count_tv)).setText("");
        ((TextView) findViewById(R.id.business_chemist_tv)).setText("");
        ((TextView) findViewById(R.id.business_chemist_percent_tv)).setText("");
    }

    /**
     * A new task is built for each request, with this activity in both leading arguments. The
     * result is handled by serverResponse, which checks the request id.
     */
    private void sendSalesTargetInfoRequest(int year, int month) {
        new GetSalesTargetInfoTask(this, this, year, month, fieldForceId)
                .execute();
    }
}
