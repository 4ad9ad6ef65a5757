/*
 * Lets the user pick a depot and then one of that depot's survey sites from two spinners filled
 * from local database tables, saves both ids in SharedPrefManager, and starts a doctor-list
 * download for the chosen depot. Both spinners hold a "---Select---" placeholder at position 0, so
 * spinner position p maps to bean list index p - 1 throughout. Picking a depot rebuilds the
 * survey-site spinner, and the saved ids preselect the matching entries when the screen opens. On
 * each resume, stored surveys are checked for tagged doctors, and the user is asked to clear the
 * tags or leave. GetDoctorListTask reports back through serverResponse, which shows the doctor
 * count on success.
 */
package com.zentadex.gplmotion;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.zentadex.data.SurveyInfo;
import com.zentadex.database.dao.DepotsDao;
import com.zentadex.database.dao.SurveyDao;
import com.zentadex.database.dao.SurveySiteDao;
import com.zentadex.requesttask.GetDoctorListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorListResponse;
import com.zentadex.response.beans.DepotBean;
import com.zentadex.response.beans.SurveySiteBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConfigurationActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    /**
     * Each bean list lines up with its name list minus the placeholder, so depotBeanList.get(k)
     * backs depotNameList.get(k + 1).
     */
    List<DepotBean> depotBeanList = new ArrayList<>();
    /**
     * Replaced each time a depot is picked, so the download button reads the sites of the depot
     * currently selected.
     */
    List<SurveySiteBean> surveySiteBeanList = new ArrayList<>();
    List<String> depotNameList = new ArrayList<>();
    List<String> surveySiteNameList = new ArrayList<>();
    Spinner spinner_settings_depot, spinner_settings_surveysite;
    LinearLayout ll_configuration_survey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);
        setTitle("Configuration");
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        spinner_settings_depot = (Spinner) findViewById(R.id.spinner_settings_depot);
        spinner_settings_surveysite = (Spinner) findViewById(R.id.spinner_settings_surveysite);
        ll_configuration_survey = (LinearLayout) findViewById(R.id.ll_configuration_survey);
        depotBeanList = new DepotsDao(this).getDepotList();
        // setSelection_depot stays 0, the placeholder, when no depot matches the saved id; i
        // counts the depots already looped over.
        Integer setSelection_depot = 0, i = 0;
        Long DepotID = SharedPrefManager.getInstance().getDepotID(this);
        i = 0;
        depotNameList.add("---Select---");
        for (DepotBean db : depotBeanList) {

            depotNameList.add(db.getName() + " - " + db.getCode());

            // position 0 is the "---Select---" placeholder
            if (db.getDepotId().equals(DepotID)) {
                // Example: if the saved id belongs to the third depot, i is 2 here and the spinner
                // position becomes 3.
                setSelection_depot = i + 1;
                i++;
                continue;
            }
            i++;
        }

        // The adapter is attached only when depots exist; with none, the spinner stays empty and
        // the download button shows "No Depots.".
        if (depotBeanList.size() > 0) {
            ArrayAdapter<String> depotadapter = new ArrayAdapter<String>(ConfigurationActivity.this, android.R.layout.simple_spinner_item, depotNameList);
            depotadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_settings_depot.setAdapter(depotadapter);
        }
        // Registered before the setSelection call below, so preselecting the saved depot also
        // fills the survey-site spinner.
        spinner_settings_depot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder leaves the survey-site spinner as it was.
                if (position > 0) {

                    Long surveySiteId = SharedPrefManager.getInstance().getSurveySiteID(ConfigurationActivity.this);
                    Integer setSelection_suveysite = 0, i = 0;
                    // position - 1 skips the placeholder to reach the bean behind the chosen name.
                    surveySiteBeanList = new SurveySiteDao(ConfigurationActivity.this).getSurveySiteListByDepotID(depotBeanList.get(position - 1).getDepotId());
                    surveySiteNameList = new ArrayList<>();
                    i = 0;
                    surveySiteNameList.add("---Select---");
                    for (SurveySiteBean ssbs : surveySiteBeanList) {

                        surveySiteNameList.add(ssbs.getSurveySiteName() + " - Code: " + ssbs.getSurveySiteCode());

                        if (ssbs.getSurveySiteId().equals(surveySiteId)) {
                            // Same mapping as the depot loop; the saved site is preselected only
                            // if it belongs to this depot, otherwise the placeholder stays
                            // selected.
                            setSelection_suveysite = i + 1;
                            i++;
                            continue;
                        }
                        i++;
                    }

                    ArrayAdapter<String> surveySiteadapter = new ArrayAdapter<String>(ConfigurationActivity.this, android.R.layout.simple_spinner_item, surveySiteNameList);
                    surveySiteadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_settings_surveysite.setAdapter(surveySiteadapter);

                    spinner_settings_surveysite.setSelection(setSelection_suveysite);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Applies the saved depot; with no match this is position 0 and no survey sites load.
        spinner_settings_depot.setSelection(setSelection_depot);

        findViewById(R.id.btn_configuration_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (depotBeanList.size() > 0) {

                    // The depot is checked before the survey site, so only the first missing
                    // choice is reported.
                    if (spinner_settings_depot.getSelectedItemPosition() == 0) {
                        showAlertMessage("Error", "Please select Depot.", true);
                        return;
                    }
                    if (spinner_settings_surveysite.getSelectedItemPosition() == 0) {
                        showAlertMessage("Error", "Please select Survey Site.", true);
                        return;
                    }
                    // Both ids are saved before the download starts; an exception while saving is
                    // only logged and the download still runs.
                    try {
                        if (spinner_settings_depot.getSelectedItemPosition() > 0) {
                            SharedPrefManager.getInstance().setDepotID(ConfigurationActivity.this, depotBeanList.get(spinner_settings_depot.getSelectedItemPosition() - 1).getDepotId());
                        }
                        if (spinner_settings_surveysite.getSelectedItemPosition() > 0) {
                            SharedPrefManager.getInstance().setSurveySiteID(ConfigurationActivity.this, surveySiteBeanList.get(spinner_settings_surveysite.getSelectedItemPosition() - 1).getSurveySiteId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The result comes back in serverResponse, matched by GET_DOCTORS_REQUEST.
                        new GetDoctorListTask(ConfigurationActivity.this, ConfigurationActivity.this, depotBeanList.get(spinner_settings_depot.getSelectedItemPosition() - 1).getDepotId()).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showAlertMessage("Error", "No Depots.", true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the check repeats each time the user returns to this screen.
        checkSurveyTable();
    }

    /**
     * Rewrites every stored survey through updateSurvey, one row per survey.
     */
    void unTagDoctorsFromSurvey() {
        SurveyDao surveyDao = new SurveyDao(this);
        List<SurveyInfo> surveyInfoList= surveyDao.getSurveyList();
        for(SurveyInfo surveyInfo:surveyInfoList){
            // copy every field except the doctor, so the saved survey has no doctor tagged
            SurveyInfo bs=new SurveyInfo();
            // Each field is copied in its own try, so a failure on one field still lets the others
            // copy and the row save.
            try {
                bs.setId(surveyInfo.getId());
            }catch (Exception e){e.printStackTrace();}
            try {
                bs.setSurveyId(surveyInfo.getSurveyId());
            }catch (Exception e){e.printStackTrace();}
            try {
                bs.setImageUrl(surveyInfo.getImageUrl());
            }catch (Exception e){e.printStackTrace();}
            try {
                bs.setCreatedDate(surveyInfo.getCreatedDate());
            }catch (Exception e){e.printStackTrace();}
            try {
                bs.setModifiedDate(surveyInfo.getModifiedDate());
            }catch (Exception e){e.printStackTrace();}
            try {
                bs.setSurveyType(surveyInfo.getSurveyType());
            }catch (Exception e){e.printStackTrace();}
            try {
                bs.setLatitude(surveyInfo.getLatitude());
            }catch (Exception e){e.printStackTrace();}
            try {
                bs.setLongitude(surveyInfo.getLongitude());
            }catch (Exception e){e.printStackTrace();}
            surveyDao.updateSurvey(bs);
        }
    }

    /**
     * Stops at the first survey whose doctor id is anything but -1, which counts as tagged; with
     * no tagged surveys, or no surveys at all, no dialog appears.
     */
    void checkSurveyTable() {
        SurveyDao surveyDao = new SurveyDao(this);
        boolean hasTaggedDoctor = false;
        for (SurveyInfo surveyInfo : surveyDao.getSurveyList()) {
            if (-1L != surveyInfo.getDoctorId()) {
                hasTaggedDoctor = true;
                break;
            }
        }
        if (hasTaggedDoctor) {
            new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true).setMessage("You have surveys with tagged doctor. Click Back to submit those first or Click Ok to remove doctor from those surveys?")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK clears the tags and keeps the user on this screen.
                            unTagDoctorsFromSurvey();
                        }
                    }).setNegativeButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Back closes this screen and leaves the surveys untouched.
                            finish();
                        }
                    }).create().show();
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar up arrow behaves exactly like the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {

        ResponseValidator validator = new ResponseValidator();
        // When validation reports an error, isErrorOccurred handles it and nothing further runs.
        if (isErrorOccurred(validator.validateResponse(responseObject))) {
            return;
        }

        // Only the doctor download is handled here, and a status code of 0 means success.
        if (responseObject.getRequestID() == GetDoctorListTask.GET_DOCTORS_REQUEST) {
            if (responseObject.getStatus()) {
                GetDoctorListResponse getDoctorListResponse = (GetDoctorListResponse) responseObject.getData();
                if (getDoctorListResponse.getStatusCode() == 0) {

                    new AlertDialog.Builder(this).setTitle("Doctors Downloaded").setCancelable(true).setMessage("Number of Doctors: " + getDoctorListResponse.getDoctors().size())
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Dismissing the count dialog also leaves the screen.
                                    onBackPressed();
                                }
                            }).create().show();

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, getDoctorListResponse.getStatusMsg(), true);
                }
            }
        }
    }

}
