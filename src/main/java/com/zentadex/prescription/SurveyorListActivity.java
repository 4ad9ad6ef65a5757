/*
 * Lists surveyors in a searchable list and opens a surveyor's survey history when one is tapped.
 * onResume asks for the surveyor list through GetSurveyorListTask each time the screen becomes
 * visible. serverResponse builds a new SurveyorListAdapter from the reply, sends taps to
 * SurveyListHistoryActivity with the surveyor id as "SurveyorId", and hooks the search box to the
 * adapter's filter. The text watcher is kept in a field so the one from the previous load can be
 * removed before a new one is added.
 */
package com.zentadex.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.request.GetSurveyorListRequest;
import com.zentadex.requesttask.GetSurveyorListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetSurveyorListResponse;
import com.zentadex.response.beans.SurveyorBean;
import com.zentadex.validation.ResponseValidator;

import java.util.List;

public class SurveyorListActivity extends BizMotionActionBarActivity implements ServerResponseListener {


    /**
     * The layout manager is set once in onCreate; the adapter is replaced on each successful
     * reply.
     */
    private RecyclerView rv_surveyorlist;

    /**
     * Watcher attached to the search box for the current adapter; replaced on every successful
     * load.
     */
    private TextWatcher searchWatcher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Surveyors");

        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_surveyor_list);

        // RV
        rv_surveyorlist = (RecyclerView) findViewById(R.id.rv_surveyorlist);
        rv_surveyorlist.setLayoutManager(new LinearLayoutManager(this));



    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including on return from a surveyor's history, so the list reloads
        // each time.
        new GetSurveyorListTask(this, this, new GetSurveyorListRequest(this)).execute();


    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {

        ResponseValidator responseValidator = new ResponseValidator();
        boolean errorOccured = isErrorOccurred(responseValidator.validateResponse(responseObject));

        if (errorOccured) {
            return;
        }

        // Only successful replies from the surveyor list task are handled; others are ignored
        // without a message.
        if (responseObject.getStatus() && responseObject.getRequestID() == GetSurveyorListTask.TASK_ID) {

            GetSurveyorListResponse response = (GetSurveyorListResponse) responseObject.getData();
            if(response.getStatusCode()== 0){
                final List<SurveyorBean> surveyorBeanList = response.getSurveyorList();

                final SurveyorListAdapter adapter =  new SurveyorListAdapter(surveyorBeanList);
                adapter.setItemClickListener(new SurveyorListAdapter.RVItemClickListener() {
                    @Override
                    public void onRVItemClick(View v, Integer position) {
                        Intent intent = new Intent(SurveyorListActivity.this, SurveyListHistoryActivity.class);
                        // getItem reads the adapter's shown list, so after a search the tapped
                        // position maps to the matching surveyor, not to the full list.
                        intent.putExtra("SurveyorId", adapter.getItem(position).getSurveyorId());
                        SurveyorListActivity.this.startActivity(intent);
                    }
                });
                rv_surveyorlist.setAdapter(adapter);


                // Search bar
                final EditText editText = (EditText) findViewById(R.id.editTxt);
                // Without this, each reload would leave an extra watcher filtering an old adapter
                // that is no longer shown.
                if (searchWatcher != null) {
                    editText.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence seq, int start, int before, int count) {
                        // Every change filters again; an empty box brings back the full list.
                        adapter.getFilter().filter(seq);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence seq, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {

                    }
                };
                editText.addTextChangedListener(searchWatcher);

            }else{
                showAlertMessage("Error!", response.getStatusMsg(), true);
            }
        }
    }
}
