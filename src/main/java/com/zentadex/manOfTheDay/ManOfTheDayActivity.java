/*
 * Shows, for one chosen date, the people with the highest order, DCR and prescription counts, both
 * overall and per depot. onCreate stamps today's date into a single reusable request and starts
 * ManOfTheDayTask. The toolbar date icon and the "Select Date" menu item both open a date picker
 * that updates the shared calendar and request, then starts another task. Each result comes back
 * through serverResponse, which validates it, checks the request id and the status code, and then
 * fills twelve text views, showing "---" wherever a name is empty or a person object can't be
 * read.
 */
package com.zentadex.manOfTheDay;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.request.GetManOfTheDayRequest;
import com.zentadex.requesttask.ManOfTheDayTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetManOfTheDayResponse;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.Calendar;

public class ManOfTheDayActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    /**
     * Holds the date currently shown. It starts at the current time and is changed in place by
     * both date pickers, so each picker opens on the last chosen date.
     */
    Calendar calendar;
    /**
     * One request object is reused for every fetch, and only its date changes between tasks. Each
     * ManOfTheDayTask receives this same instance.
     */
    GetManOfTheDayRequest manOfTheDayRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_man_of_the_day_new);
        setTitle("Man of the Day");
        // If either action bar call throws, for example when the activity has no action bar, the
        // error is only printed and setup continues without the up arrow.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        manOfTheDayRequest = new GetManOfTheDayRequest(this);
        calendar = Calendar.getInstance();
        // The date has to be set before the first task starts, so the initial fetch is for today.
        manOfTheDayRequest.setDate(Constants.SERVER_DATE_FORMAT.format(calendar.getTime()));

        // The date icon opens a picker preset to the calendar's current year, month and day.
        findViewById(R.id.iv_man_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(ManOfTheDayActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker's monthOfYear is zero-based like Calendar.MONTH, so it is
                        // stored unchanged. For example, picking 5 March gives monthOfYear 2.
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.YEAR, year);
                        manOfTheDayRequest.setDate(Constants.SERVER_DATE_FORMAT.format(calendar.getTime()));
                        // Starts a fetch for the newly picked date. This activity is both context
                        // and listener, so the result arrives in serverResponse.
                        new ManOfTheDayTask(ManOfTheDayActivity.this, ManOfTheDayActivity.this, manOfTheDayRequest).execute();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        // The initial fetch for today's date, which fills the screen on first open.
        new ManOfTheDayTask(this, this, manOfTheDayRequest).execute();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the value matched in onOptionsItemSelected. SHOW_AS_ACTION_ALWAYS keeps the
        // filter icon visible in the action bar.
        menu.add(0, 0, 0, "Select Date").setIcon(R.drawable.ic_filter_list_white_48dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only id 0, the menu item added above, is handled here. Every other id, such as the
        // home/up button, goes to the superclass.
        switch (item.getItemId()) {
            case 0:
                // Same flow as the date icon listener: the picker is seeded from the calendar, and
                // a chosen date updates the calendar and request before a new task starts.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.YEAR, year);
                        manOfTheDayRequest.setDate(Constants.SERVER_DATE_FORMAT.format(calendar.getTime()));
                        new ManOfTheDayTask(ManOfTheDayActivity.this, ManOfTheDayActivity.this, manOfTheDayRequest).execute();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                // Returning true marks the menu click as consumed.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like Back, returning to whatever screen is below in the
        // stack.
        this.onBackPressed();
        return true;

    }

    @Override
    public void serverResponse(ResponseObject responseObject) {
        // Validation runs first. When isErrorOccurred reports an error for the resulting state,
        // the method returns and nothing on screen changes.
        ResponseValidator responseValidator = new ResponseValidator();
        ValidateState statusCode = responseValidator.validateResponse(responseObject);
        if (isErrorOccurred(statusCode))
            return;
        // Only responses tagged with ManOfTheDayTask.TASK_ID are handled, and anything else is
        // ignored.
        if (responseObject.getRequestID() == ManOfTheDayTask.TASK_ID) {
            GetManOfTheDayResponse getManOfTheDayResponse = (GetManOfTheDayResponse) responseObject.getData();
            // Status 0 is treated as success. Any other code shows the server's status message as
            // a warning and leaves the current values on screen untouched.
            if (getManOfTheDayResponse.getStatusCode() == 0) {
                ((TextView) findViewById(R.id.tv_manoftheday_overall_ff_order)).setText("---");
                // Each name field is first set to "---" and overwritten only when the name is
                // non-empty. TextUtils.isEmpty is also true for null, so a null name keeps "---".
                // A missing person object throws inside the try, is caught, and also leaves "---".
                try {
                    if (!TextUtils.isEmpty(((GetManOfTheDayResponse) responseObject.getData()).getMaxOrderPerson().getFieldForceName())) {
                        ((TextView) findViewById(R.id.tv_manoftheday_overall_ff_order)).setText(((GetManOfTheDayResponse) responseObject.getData()).getMaxOrderPerson().getFieldForceName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Count fields are not pre-set. The count is turned into text by concatenation, so
                // 7 shows as "7". If the person object is missing, the catch writes "---" instead.
                try {
                    ((TextView) findViewById(R.id.tv_manoftheday_overall_count_order)).setText("" + ((GetManOfTheDayResponse) responseObject.getData()).getMaxOrderPerson().getCount());
                } catch (Exception e) {
                    ((TextView) findViewById(R.id.tv_manoftheday_overall_count_order)).setText("---");
                    e.printStackTrace();
                }
                ((TextView) findViewById(R.id.tv_manoftheday_overall_dcr_ff)).setText("---");
                // Same pattern as the order fields above, using the person with the most DCRs.
                try {
                    if (!TextUtils.isEmpty(((GetManOfTheDayResponse) responseObject.getData()).getMaxDCRPerson().getFieldForceName())) {
                        ((TextView) findViewById(R.id.tv_manoftheday_overall_dcr_ff)).setText(((GetManOfTheDayResponse) responseObject.getData()).getMaxDCRPerson().getFieldForceName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ((TextView) findViewById(R.id.tv_manoftheday_overall_count_dcr)).setText("" + ((GetManOfTheDayResponse) responseObject.getData()).getMaxDCRPerson().getCount());
                } catch (Exception e) {
                    e.printStackTrace();
                    ((TextView) findViewById(R.id.tv_manoftheday_overall_count_dcr)).setText("---");
                }

                ((TextView) findViewById(R.id.tv_manoftheday_overall_press_ff)).setText("---");
                // Same pattern again, using the person with the most prescriptions.
                try {
                    if (!TextUtils.isEmpty(((GetManOfTheDayResponse) responseObject.getData()).getMaxPrescriptionPerson().getFieldForceName())) {
                        ((TextView) findViewById(R.id.tv_manoftheday_overall_press_ff)).setText(((GetManOfTheDayResponse) responseObject.getData()).getMaxPrescriptionPerson().getFieldForceName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ((TextView) findViewById(R.id.tv_manoftheday_overall_count_press)).setText("" + ((GetManOfTheDayResponse) responseObject.getData()).getMaxPrescriptionPerson().getCount());
                } catch (Exception e) {
                    e.printStackTrace();
                    ((TextView) findViewById(R.id.tv_manoftheday_overall_count_press)).setText("---");
                }


                ((TextView) findViewById(R.id.tv_manoftheday_depot_ff_order)).setText("---");
                // The depot fields repeat the overall pattern in the same order, reading the
                // depot-level order, DCR and prescription persons.
                try {
                    if (!TextUtils.isEmpty(((GetManOfTheDayResponse) responseObject.getData()).getMaxDepotOrderPerson().getFieldForceName())) {
                        ((TextView) findViewById(R.id.tv_manoftheday_depot_ff_order)).setText(((GetManOfTheDayResponse) responseObject.getData()).getMaxDepotOrderPerson().getFieldForceName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    ((TextView) findViewById(R.id.tv_manoftheday_depot_count_order)).setText("" + ((GetManOfTheDayResponse) responseObject.getData()).getMaxDepotOrderPerson().getCount());
                } catch (Exception e) {
                    e.printStackTrace();
                    ((TextView) findViewById(R.id.tv_manoftheday_depot_count_order)).setText("---");
                }
                ((TextView) findViewById(R.id.tv_manoftheday_depot_dcr_ff)).setText("---");
                // Depot DCR name: pre-set to "---" and replaced only by a non-empty name.
                try {
                    if (!TextUtils.isEmpty(((GetManOfTheDayResponse) responseObject.getData()).getMaxDepotDCRPerson().getFieldForceName())) {
                        ((TextView) findViewById(R.id.tv_manoftheday_depot_dcr_ff)).setText(((GetManOfTheDayResponse) responseObject.getData()).getMaxDepotDCRPerson().getFieldForceName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ((TextView) findViewById(R.id.tv_manoftheday_depot_count_dcr)).setText("" + ((GetManOfTheDayResponse) responseObject.getData()).getMaxDepotDCRPerson().getCount());
                } catch (Exception e) {
                    e.printStackTrace();
                    ((TextView) findViewById(R.id.tv_manoftheday_depot_count_dcr)).setText("---");
                }

                ((TextView) findViewById(R.id.tv_manoftheday_depot_press_ff)).setText("---");
                // Depot prescription name, following the same rule as the other name fields.
                try {
                    if (!TextUtils.isEmpty(((GetManOfTheDayResponse) responseObject.getData()).getMaxDepotPrescriptionPerson().getFieldForceName())) {
                        ((TextView) findViewById(R.id.tv_manoftheday_depot_press_ff)).setText(((GetManOfTheDayResponse) responseObject.getData()).getMaxDepotPrescriptionPerson().getFieldForceName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The last count field; "---" is shown when the depot prescription person can't be
                // read.
                try {
                    ((TextView) findViewById(R.id.tv_manoftheday_depot_count_press)).setText("" + ((GetManOfTheDayResponse) responseObject.getData()).getMaxDepotPrescriptionPerson().getCount());
                } catch (Exception e) {
                    e.printStackTrace();
                    ((TextView) findViewById(R.id.tv_manoftheday_depot_count_press)).setText("---");
                }
            } else {
                // Status message shown in place of results when the status code is non-zero.
                showAlertMessage(Messages.ALERT_TITLE_WARNING, getManOfTheDayResponse.getStatusMsg(), false);
            }
        }
    }
}
