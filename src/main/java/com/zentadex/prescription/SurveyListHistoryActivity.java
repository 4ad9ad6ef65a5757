/*
 * Shows one surveyor's surveys as a grid of images and lets the user narrow the grid to a single
 * day. onCreate builds one GetSurveyListRequest for the surveyor id from the intent, or the
 * logged-in person, and sends it through GetSurveyListTask. serverResponse gets the reply, fills
 * the grid and makes each tile open its image full-screen. The calendar menu item opens a date
 * picker whose listener sets the start and end of the chosen day on that same request object and
 * sends it again, so the surveyor id set in onCreate carries over to every date search.
 */
package com.zentadex.prescription;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;

import com.zentadex.aaasamples.AAASampleZoomableImageviewActivity;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.request.GetSurveyListRequest;
import com.zentadex.requesttask.GetSurveyListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetSurveyListResponse;
import com.zentadex.response.beans.SurveyBean;
import com.zentadex.utils.Constants;
import com.zentadex.validation.ResponseValidator;

import java.util.Calendar;
import java.util.List;

public class SurveyListHistoryActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    private GridView gridView;

    private int columnWidth;
    /**
     * Zero means no surveyor id was passed in the intent.
     */
    Long surveyorID =0L;
    ListView list;

    /**
     * Kept as a field so the date listener can change and resend the request built in onCreate.
     */
    GetSurveyListRequest getSurveyListRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Survey History");
        // An exception while setting up the action bar, such as when there is none, is only
        // printed so the screen still opens.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        setContentView(R.layout.activity_survey_list_history);

        gridView = (GridView) findViewById(R.id.grid_view);

        getSurveyListRequest = new GetSurveyListRequest(this);

        // Fall back to the logged-in person when no surveyor was passed in
        surveyorID = getIntent().getLongExtra("SurveyorId", 0L);
        // Long.equals compares values, so the boxed 0L default from getLongExtra matches here.
        if (surveyorID.equals(0L)) {
            surveyorID = SharedPrefManager.getInstance().getPersonId(this);
        }

        getSurveyListRequest.setSurveyorId(surveyorID);

        // This first request carries no dates from this class, only the surveyor id.
        new GetSurveyListTask(this, this, getSurveyListRequest).execute();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id that onOptionsItemSelected handles as the date picker case.
        MenuItem search = menu.add(0,0,0,"Select Date");
        search.setIcon(android.R.drawable.ic_menu_my_calendar);
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case 0:
                Calendar calendar = Calendar.getInstance();
                // The picker opens on today's date.
                new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;

            default:
                // Other items, such as the home button, go to the parent class.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves the same as the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {

        ResponseValidator responseValidator = new ResponseValidator();
        // If the validator reports an error, isErrorOccurred decides, and the method returns
        // without touching the grid.
        boolean errorOccured = isErrorOccurred(responseValidator.validateResponse(responseObject));


        if (errorOccured) {
            return;
        }

        // Replies with a false status or a request id from another task are ignored without any
        // message.
        if (responseObject.getStatus() && responseObject.getRequestID() == GetSurveyListTask.TASK_ID) {

            GetSurveyListResponse response = (GetSurveyListResponse) responseObject.getData();

            // Status code 0 means success; any other code shows the server's message instead.
            if (response.getStatusCode() == 0) {


                // Final so the click listener can read it; the tapped position indexes the same
                // list given to the adapter.
                final List<SurveyBean> surveyBeanList = response.getSurveyList();
                // Each reply replaces the adapter, so a date search replaces the whole grid rather
                // than adding to it.
                gridView.setAdapter(new SurveyGridViewAdapter(SurveyListHistoryActivity.this, surveyBeanList));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        Intent intent = new Intent(SurveyListHistoryActivity.this, AAASampleZoomableImageviewActivity.class);
                        intent.putExtra("imageURL", surveyBeanList.get(position).getImageURL());
                        SurveyListHistoryActivity.this.startActivity(intent);
                    }
                });
            } else {
                showAlertMessage("Error!", response.getStatusMsg(), true);
            }

        }


    }

    /**
     * Turns the picked date into a range covering the whole day.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            // Example: picking month 2, which is March because Calendar months start at 0, and day
            // 5 gives a start of March 5 at 00:00:00.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            getSurveyListRequest.setStartDate(Constants.SERVER_DATE_FORMAT.format(calendar.getTime()));



            // The calendar is reused after the start was formatted, so only the time fields change
            // and the end is 23:59:59 of the same day.
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            getSurveyListRequest.setEndDate(Constants.SERVER_DATE_FORMAT.format(calendar.getTime()));

            // The request keeps the surveyor id from onCreate, so this searches the same surveyor
            // within the chosen day.
            new GetSurveyListTask(SurveyListHistoryActivity.this, SurveyListHistoryActivity.this,
                    getSurveyListRequest).execute();

        }
    };
}
