/*
 * Form for adding one special date to a doctor: the user picks an event type from a spinner and a
 * date from a DatePickerDialog, and types remarks. The doctor starts as the DoctorSmallBean extra
 * and can be swapped through DoctorListActivity. Each choice is written into a
 * DoctorSpecialDateBean as it is made. handleDoneButton validates that bean, copies it into a
 * one-element DoctorEventMobileBean list and sends it via ManageDoctorSpecialDateTask.
 * serverResponse closes the screen once the user acknowledges a success dialog, returning to the
 * list screen, which reloads in onResume.
 */
package com.zentadex.doctorSpecialDates;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.doctors.DoctorListActivity;
import com.zentadex.enums.DoctorEventType;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.request.ManageDoctorEventRequest;
import com.zentadex.requesttask.ManageDoctorSpecialDateTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.beans.DoctorEventMobileBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorSpecialDateBean;
import com.zentadex.utils.Constants;
import com.zentadex.validation.ResponseValidator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ManageDoctorSpecialDateActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    /**
     * Working copy of the form, set by the spinner listener, the date callback, the doctor picker
     * and the done handler, and read only at submit time.
     */
    DoctorSpecialDateBean doctorSpecialDateBean;
    Spinner spinner_pecialdate_type;
    /**
     * displayNames and typeNames are parallel lists: the spinner shows displayNames, and the same
     * index in typeNames gives the enum name to store. Index 0 is a placeholder in both.
     */
    List<String> displayNames;
    List<String> typeNames;
    DoctorSmallBean doctorSmallBean;

    TextView tv_specialdate_date;
    EditText et_managespecialdates_remarks;

    TextView doctor_name_tv, designation_tv;

    /**
     * Request code for the doctor picker; onActivityResult accepts a result only when it matches
     * this value.
     */
    private int DOCTOR_SELECTION_REQ = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Doctor Special Date");

        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_manage_doctor_special_date);

        doctorSpecialDateBean = new DoctorSpecialDateBean();

        doctorSmallBean = (DoctorSmallBean) getIntent().getSerializableExtra("DoctorSmallBean");

        // The doctor is pre-filled so the form can be submitted without opening the picker.
        doctorSpecialDateBean.setDoctorId(doctorSmallBean.getDoctorId());

        typeNames = new ArrayList<>();
        displayNames = new ArrayList<>();

        typeNames.add("---Select---");
        // These strings are the enum names, which the spinner listener passes to
        // DoctorEventType.findByValue. Adding an event type means adding an entry to both lists at
        // the same index.
        typeNames.add(DoctorEventType.DOCTOR_DATE_OF_BIRTH.name());
        typeNames.add(DoctorEventType.DOCTOR_DATE_OF_MARRIAGE.name());
        typeNames.add(DoctorEventType.DOCTOR_SPOUSE_DATE_OF_BIRTH.name());
        typeNames.add(DoctorEventType.DOCTOR_CHILD_DATE_OF_BIRTH.name());
        typeNames.add(DoctorEventType.OTHERS.name());

        displayNames.add("---Select---");
        displayNames.add("Doctor's Birthday");
        displayNames.add("Marriage Day");
        displayNames.add("Spouse's Birthday");
        displayNames.add("Child's Birthday");
        displayNames.add("Others");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, displayNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        tv_specialdate_date = (TextView) findViewById(R.id.tv_specialdate_date);
        spinner_pecialdate_type = (Spinner) findViewById(R.id.spinner_specialdate_type);

        spinner_pecialdate_type.setAdapter(adapter);

        spinner_pecialdate_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the "---Select---" placeholder
                if (i != 0) {
                    // For example, picking position 2 stores the type found for
                    // "DOCTOR_DATE_OF_MARRIAGE". Choosing the placeholder again keeps the earlier
                    // type in the bean, which is why handleDoneButton also checks the spinner
                    // position.
                    doctorSpecialDateBean.setDoctorEventType(DoctorEventType.findByValue(typeNames.get(i)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        et_managespecialdates_remarks = (EditText) findViewById(R.id.et_managespecialdates_remarks);

        findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDoneButton();
            }
        });

        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.iv_specialdate_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on today's date each time, not on a date picked before.
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(ManageDoctorSpecialDateActivity.this, dateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        doctor_name_tv = (TextView) findViewById(R.id.doctor_name_tv);
        designation_tv = (TextView) findViewById(R.id.designation_tv);
        findViewById(R.id.doctor_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDoctorAddButton();
            }
        });

        doctor_name_tv.setText(doctorSmallBean.getName());
        designation_tv.setText(doctorSmallBean.getDegree());
    }

    android.app.DatePickerDialog.OnDateSetListener dateSetListener = new android.app.DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            Calendar newDate = Calendar.getInstance();
            // monthOfYear is zero-based, as is Calendar.MONTH, so it is set without adjustment;
            // the time of day stays at the current time.
            newDate.set(Calendar.YEAR, year);
            newDate.set(Calendar.MONTH, monthOfYear);
            newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The label uses a readable day-month-year pattern, while the bean gets
            // Constants.SERVER_DATE_FORMAT, the form the request carries.
            String formattedDate = new SimpleDateFormat("dd MMMM, yyyy").format(newDate.getTime());
            tv_specialdate_date.setText("Selected Date: " + formattedDate);
            doctorSpecialDateBean.setDateOfEvent(Constants.SERVER_DATE_FORMAT.format(newDate.getTime()));
        }
    };

    /**
     * Checks run in a fixed order and stop at the first failure with an alert: doctor, then date,
     * then event type (spinner position, then bean value), then remarks. A request is built only
     * when all of them pass.
     */
    void handleDoneButton() {
        try {
            // Remarks are read here, at submit time, rather than tracked as the user types.
            doctorSpecialDateBean.setRemarks(et_managespecialdates_remarks.getText().toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (doctorSpecialDateBean.getDoctorId() == null) {
            showAlertMessage("Error", "Please select doctor.", true);
            return;
        }

        if (doctorSpecialDateBean.getDateOfEvent() == null) {
            showAlertMessage("Error", "Please select date.", true);
            return;
        }

        if (spinner_pecialdate_type.getSelectedItemPosition() == 0) {
            showAlertMessage("Error", "Please select Event Type.", true);
            return;
        }

        if (doctorSpecialDateBean.getDoctorEventType() == null) {
            showAlertMessage("Error", "Please select Event Type.", true);
            return;
        }

        // Empty remarks are rejected, and the alert refers to this field as the title.
        if (doctorSpecialDateBean.getRemarks() == null || TextUtils.isEmpty(doctorSpecialDateBean.getRemarks())) {
            showAlertMessage("Error", "Please enter title.", true);
            return;
        }

        // Only type, remarks and date are copied here; the doctor id goes on the request itself.
        DoctorEventMobileBean doctorEventMobileBean = new DoctorEventMobileBean();
        doctorEventMobileBean.setDoctorEventType(doctorSpecialDateBean.getDoctorEventType());
        doctorEventMobileBean.setRemarks(doctorSpecialDateBean.getRemarks());
        doctorEventMobileBean.setEventDate(doctorSpecialDateBean.getDateOfEvent());

        List<DoctorEventMobileBean> doctorEventMobileBeanList = new ArrayList<>();
        doctorEventMobileBeanList.add(doctorEventMobileBean);

        ManageDoctorEventRequest manageDoctorEventRequest = new ManageDoctorEventRequest(this);
        manageDoctorEventRequest.setDoctorEvents(doctorEventMobileBeanList);
        manageDoctorEventRequest.setDoctorId(doctorSpecialDateBean.getDoctorId());

        // The result arrives in this activity's serverResponse.
        new ManageDoctorSpecialDateTask(this, this, manageDoctorEventRequest).execute();
    }

    private void handleDoctorAddButton() {
        Intent it = new Intent();
        // The ONLY_SELECTED flag is passed to the doctor list, and the chosen doctor comes back in
        // onActivityResult under "DOCTOR_DETAILS".
        it.putExtra("ONLY_SELECTED", true);
        it.setClass(this, DoctorListActivity.class);
        startActivityForResult(it, DOCTOR_SELECTION_REQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DOCTOR_SELECTION_REQ && resultCode == Activity.RESULT_OK) {
            // This local variable shadows the field, so only the bean's doctor id and the header
            // texts change; the field keeps the doctor from the launching intent.
            DoctorSmallBean doctorSmallBean = (DoctorSmallBean) data.getExtras().getSerializable("DOCTOR_DETAILS");
            doctorSpecialDateBean.setDoctorId(doctorSmallBean.getDoctorId());
            doctor_name_tv.setText(doctorSmallBean.getName());
            designation_tv.setText(doctorSmallBean.getDegree());
        }
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {
        ResponseValidator responseValidator = new ResponseValidator();

        // The validator's result goes to isErrorOccurred first, and when that reports an error
        // nothing further happens here.
        if (isErrorOccurred(responseValidator.validateResponse(responseObject)))
            return;

        if (responseObject.getStatus()) {
            BaseResponse baseResponse = (BaseResponse) responseObject.getData();

            // Only status code 0 produces the success dialog; any other code leaves the form open
            // with no message from this method.
            if (baseResponse.getStatusCode() == 0) {
                // The dialog cannot be cancelled, so the screen finishes only through Ok.
                new AlertDialog.Builder(this)
                        .setTitle("Info")
                        .setCancelable(false)
                        .setMessage("Request has been submited successfully.")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        }).create().show();
            }
        }
    }
}
