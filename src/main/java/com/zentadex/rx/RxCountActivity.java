/*
 * Shows a depot-based surveyor report for one day chosen on a horizontal date picker. onCreate
 * sets up the list with an empty-state view and the picker, then selects the current day. Each
 * selection writes that day's start and end onto one shared request object and runs
 * GetDepotBasedSurveyorReportTask. serverResponse checks the result with ResponseValidator. On
 * status code 0 it puts a new adapter over the returned reports; otherwise it shows the server's
 * message as a warning.
 */
package com.zentadex.rx;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.request.GetDepotBasedSurveyorReportRequest;
import com.zentadex.requesttask.GetDepotBasedSurveyorReportTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDepotBasedSurveyorReportResponse;
import com.zentadex.response.beans.DepotBasedSurveyorReportBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.github.jhonnyx2012.horizontalpicker.DatePickerListener;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class RxCountActivity extends BizMotionActionBarActivity implements DatePickerListener, ServerResponseListener {

    HorizontalPicker hpicker_ix;
    ListView lv_rx;
    List<DepotBasedSurveyorReportBean> depotBasedSurveyorReportBeanList = new ArrayList<>();
    DepotBasedSurveyorReportAdapter adapter;

    /**
     * Created once in onCreate and reused for every date, so each selection overwrites its start
     * and end dates. dateSelected therefore depends on onCreate having assigned it first.
     */
    GetDepotBasedSurveyorReportRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Rx Count");
        setContentView(R.layout.activity_rx_count);
        request = new GetDepotBasedSurveyorReportRequest(this);

        hpicker_ix = (HorizontalPicker) findViewById(R.id.hpicker_ix);
        lv_rx = (ListView) findViewById(R.id.lv_rx);

        adapter = new DepotBasedSurveyorReportAdapter(this, depotBasedSurveyorReportBeanList);
        // The no-data view is added to the list's parent because setEmptyView only toggles that
        // view's visibility, and the view must already be in the hierarchy. It shows while the
        // adapter is empty, for example before the first response arrives.
        View view = getLayoutInflater().inflate(R.layout.layout_no_data, null, false);
        ((ViewGroup) lv_rx.getParent()).addView(view);
        lv_rx.setEmptyView(view);
        lv_rx.setAdapter(adapter);

        hpicker_ix.setListener(this).setDays(2).setOffset(10).init();
        // Called directly so the current day's report loads without waiting for a tap on the
        // picker.
        onDateSelected(new DateTime(Calendar.getInstance().getTimeInMillis()));
    }

    @Override
    public void onDateSelected(@NonNull DateTime dateTime) {
        dateSelected(new Date(dateTime.getMillis()));
    }

    /**
     * Widens the selected day to its full range. For example, a selection at 14:30 gives a start
     * of 00:00:00 and an end of 23:59:59 on the same day, both formatted with SERVER_DATE_FORMAT.
     */
    void dateSelected(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        request.setStartDate(Constants.SERVER_DATE_FORMAT.format(calendar.getTime()));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        request.setEndDate(Constants.SERVER_DATE_FORMAT.format(calendar.getTime()));

        Log.i("HorizontalPicker", "Selected date is " + request.getEndDate());
        // This activity is both the task's context and its listener, so the result comes back
        // through serverResponse.
        new GetDepotBasedSurveyorReportTask(this, this, request).execute();
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {
        if (isErrorOccurred(new ResponseValidator().validateResponse(responseObject))) {
            return;
        }

        // Only responses carrying this task's request ID are handled. A response whose getStatus()
        // is false is dropped without a message.
        if (responseObject.getRequestID() == GetDepotBasedSurveyorReportTask.TASK_ID) {
            if (responseObject.getStatus()) {
                GetDepotBasedSurveyorReportResponse response = (GetDepotBasedSurveyorReportResponse) responseObject.getData();
                if (response.getStatusCode() == 0) {
                    // A new adapter is needed because ArrayAdapter holds the list it was built
                    // with; reassigning the field alone would leave the old rows on screen.
                    depotBasedSurveyorReportBeanList = response.getReports();
                    adapter = new DepotBasedSurveyorReportAdapter(this, depotBasedSurveyorReportBeanList);
                    lv_rx.setAdapter(adapter);
                } else {
                    // On a nonzero status code the adapter is left unchanged, so the list keeps
                    // showing the previously loaded rows under the warning.
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
                }
            }
        }
    }
}
