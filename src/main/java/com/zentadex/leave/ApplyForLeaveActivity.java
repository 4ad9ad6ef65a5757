/*
 * Collects a leave request and sends it to the server. The user picks a leave type from a
 * four-item spinner, picks a date range through MultipleDateSelectorDialog and types an address.
 * These values are stored in the activity's fields, and onClickApplyForLeave passes them to
 * ApplyManageLeaveTask. The task reports back through serverResponse. It shows either a
 * confirmation, whose Ok button returns RESULT_OK and closes the activity, or the server's own
 * status message. The date and address fields start as empty strings, so a request sent before a
 * range is picked carries empty dates.
 */
package com.zentadex.leave;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.ApplyManageLeaveTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.ManageLeaveResponse;
import com.zentadex.utils.Constants;
import com.zentadex.utils.LeaveType;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Handle apply for leave process
 */
public class ApplyForLeaveActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Start and end of the chosen range, formatted as month, day, year, hour and minute joined by
     * colons; only mDateSelectedListner sets them.
     */
    private String selectedStartDate = "";
    private String selectedEndDate = "";
    private String mAddressDuringLeave = "";
    private String leaveType;
    /**
     * False only for the fourth spinner item, Leave Without Pay, and true for the other three; it
     * stays null until the spinner reports a selection.
     */
    private Boolean leaveBalance;
    /**
     * Kept so that another tap on the date button can dismiss the previous dialog before a new one
     * is shown.
     */
    private MultipleDateSelectorDialog mDateSelectorDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Apply for Leave");
        // getSupportActionBar can return null; the resulting exception is caught and printed so
        // that the rest of setup still runs.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_apply_for_leave);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Spinner spinner = (Spinner) findViewById(R.id.spinner_leave_type);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                leaveType = LeaveType.findByPosition(position);
                if (position == 3) {
                    leaveBalance = false;
                } else {
                    leaveBalance = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Spinner positions follow this insertion order, so the position 3 check in onItemSelected
        // depends on Leave Without Pay staying fourth.
        List<String> categories = new ArrayList<String>();
        categories.add("Casual");
        categories.add("Sick");
        categories.add("Annual");
        categories.add("Leave Without Pay");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    MultipleDateSelectorDialog.MultipleDateSelectListener mDateSelectedListner = new MultipleDateSelectorDialog.MultipleDateSelectListener() {
        
        @Override
        public void onDateSelected(List<Date> selectedDates) {
            // The first and last entries are taken as the range ends; when only one day is picked,
            // both ends come from the same date.
            if (selectedDates != null && selectedDates.size() > 0) {
                Date date = selectedDates.get(0);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM:dd:yyyy:HH:mm");
                selectedStartDate = simpleDateFormat.format(date);

                Date lDate = selectedDates.get(selectedDates.size()- 1);
                selectedEndDate = simpleDateFormat.format(lDate );

                try {
                    String startDateStr = Constants.CLIENT_DATE_FORMAT.format(date);
                    String endDateStr = Constants.CLIENT_DATE_FORMAT.format(lDate);
                    // When both ends format to the same client string, the button shows one date,
                    // otherwise it shows "start to end"; any formatting failure resets the button
                    // to the default prompt.
                    if (startDateStr.equals(endDateStr)){
                        ((Button)findViewById(R.id.btn_date_picker)).setText(startDateStr);
                    } else {
                        ((Button)findViewById(R.id.btn_date_picker))
                                .setText(startDateStr + " to " + endDateStr);
                    }
                } catch (Exception e) {
                    ((Button)findViewById(R.id.btn_date_picker))
                            .setText(getString(R.string.text_select_date));
                }

            }

        }

        @Override
        public void onCancel() {

        }


    };

    /**
     * Date picker click listener
     *
     * @param v
     */
    public void onClickSelectDate(View v) {
        // Hides any keyboard the address field opened, so it does not cover the calendar.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Dismisses a dialog that is still open, so calendars never stack on top of each other.
        if (mDateSelectorDialog != null) {
            mDateSelectorDialog.dismiss();
            mDateSelectorDialog = null;
        }
        // The selectable range starts at the current moment, so earlier days cannot be picked.
        long start = new Date().getTime();
        // Selectable range ends one year from now
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        long end = calendar.getTime().getTime();
        mDateSelectorDialog = MultipleDateSelectorDialog.newInstance(mDateSelectedListner, start, end, CalendarPickerView.SelectionMode.RANGE);
        mDateSelectorDialog.show(getFragmentManager(), "dateSelectorDialog");
    }

    public void onClickApplyForLeave(View view) {

        // The address is read only at submit time; the dates and leave type come from fields that
        // the listeners above have already set.
        mAddressDuringLeave = ((EditText)findViewById(R.id.et_address_during_leave)).getText().toString();

        // The activity serves as both the context and the ServerResponseListener, so the result
        // comes back to serverResponse.
        ApplyManageLeaveTask applyManageLeaveTask = new ApplyManageLeaveTask(this, this,
                selectedStartDate, selectedEndDate, mAddressDuringLeave,
                leaveType, leaveBalance);

        applyManageLeaveTask.execute();

    }

    @Override
    public void serverResponse(ResponseObject responseObject) {
        ResponseValidator responseValidator = new ResponseValidator();
        // Returns early when the inherited error check flags the response; below that, only a
        // successful MANAGE_LEAVE response is handled.
        if(isErrorOccurred(responseValidator.validateResponse(responseObject))){
            return;
        }
        if((responseObject.getRequestID()==ApplyManageLeaveTask.MANAGE_LEAVE)&& (responseObject.getStatus())){
            ManageLeaveResponse validatePinResponse = (ManageLeaveResponse) responseObject.getData();
            // Status code 0 means the application was accepted; any other code shows the server's
            // message and leaves the activity open.
            if(validatePinResponse.getStatusCode() == 0)
            {
                showAlert(Messages.ALERT_TITLE_CONFIRMATION,
                        "Leave application submitted successfully!", false);
            } else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, validatePinResponse.getStatusMsg(), false);
            }
        }
    }

    /**
     * isFinishRequired only feeds setCancelable. With false, a back press does not close the
     * dialog. The Ok button always sets RESULT_OK and finishes, whatever the flag.
     */
    public void showAlert(String title, String message, boolean isFinishRequired) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setCancelable(isFinishRequired).setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
