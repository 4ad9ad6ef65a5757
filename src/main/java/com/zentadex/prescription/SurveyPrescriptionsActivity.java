/*
 * Plain activity that only shows the activity_survey_prescriptions layout, with no data loading or
 * listeners.
 */
package com.zentadex.prescription;

import android.app.Activity;
import android.os.Bundle;

import com.zentadex.gplmotion.R;

public class SurveyPrescriptionsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_prescriptions);
    }

}
