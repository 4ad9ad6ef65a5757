/*
 * Collects three free-text feedback fields and sends them with FeedBackTask, closing the screen
 * once the server reports status code 0. The submit button and a back image share one click
 * handler that tells them apart by view identity. The task's result returns through
 * serverResponse, where a validation error stops processing and a non-zero status shows the
 * server's message.
 */
package com.zentadex.gplmotion;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zentadex.requesttask.FeedBackTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.ManageFeedbackResponse;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

public class FeedBackActivity extends BizMotionActionBarActivity implements View.OnClickListener, ServerResponseListener {


    private ImageView actionBack;
    private EditText edtDocFeed, edtChemistFeed, edtCompFeed;
    private Button btnSubmitl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Feedback");
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initializeControls looks up views in this layout, so it must run after setContentView.
        setContentView(R.layout.activity_feedback);
        initializeControls();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initializeControls() {


        actionBack = (ImageView) findViewById(R.id.back_iv);

        edtChemistFeed = (EditText) findViewById(R.id.edtChemistFeedBack);
        edtDocFeed = (EditText) findViewById(R.id.edtDoctorFeedBack);
        edtCompFeed = (EditText) findViewById(R.id.edtCompetitorsActivity);

        btnSubmitl = (Button) findViewById(R.id.btnSubmit);

        actionBack.setOnClickListener(this);
        btnSubmitl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by reference, which works because both listeners were registered with
        // this activity.
        if (view == actionBack) {
            finish();

        } else if (view == btnSubmitl) {
            feedBackRequest();
        }

    }


    private void feedBackRequest() {
        String docFeed, chemistfeed, compfeed;
        docFeed = edtDocFeed.getText().toString();
        chemistfeed = edtChemistFeed.getText().toString();
        compfeed = edtCompFeed.getText().toString();

        // at least one of the three feedback fields must be filled in
        if ((docFeed != null && docFeed.length() > 0) || (chemistfeed != null && chemistfeed.length() > 0)
                || (compfeed != null && compfeed.length() > 0)) {
            // All three texts are sent, including any that are empty.
            FeedBackTask feedBackTask = new FeedBackTask(FeedBackActivity.this, this, docFeed, chemistfeed, compfeed);
            feedBackTask.setApplicationContext(this);
            feedBackTask.execute();
        } else {
            // With all three fields empty, nothing is sent and only the warning shows.
            showAlertMessage(Messages.ALERT_TITLE_WARNING, getResources().getString(R.string.required_field), true);
        }

    }


    @Override
    public void serverResponse(ResponseObject responseObject) {

        ResponseValidator validator = new ResponseValidator();
        // When validation reports an error, isErrorOccurred handles it and nothing further runs.
        if (isErrorOccurred(validator.validateResponse(responseObject))) {
            return;
        }

        if (responseObject.getRequestID() == FeedBackTask.FEEDBACK_REQUEST) {
            if (responseObject.getStatus()) {
                ManageFeedbackResponse manageFeedbackResponse = (ManageFeedbackResponse) responseObject.getData();
                // Status code 0 means the feedback was accepted; any other code keeps the screen
                // open and shows the server's message.
                if (manageFeedbackResponse.getStatusCode() == 0) {

                    finish();

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, manageFeedbackResponse.getStatusMsg(), true);
                }
            }
        }
    }
}
