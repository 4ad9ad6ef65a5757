/*
 * Shows one doctor's 4P survey records as a column of text blocks. onCreate reads the doctor
 * passed under "DOCTOR_DETAILS", shows the name and starts GetP4DoctorVisitInfoTask with this
 * activity as listener. serverResponse then screens the reply for errors, clears the container and
 * adds one TextView per record, each built by describe.
 */
package com.zentadex.doctors;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetP4DoctorVisitInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetP4DoctorVisitInfoResponse;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.P4DoctorVisitBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

/**
 * The 4P survey records of one doctor (getP4DoctorVisitInfo for the doctor, any month): GPL rank
 * and visits, and the companies ranked 1 to 8 with their values.
 */
public class ShowDoctors4PRecordsActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("4P Records");
		// A failure while setting up the action bar home button is printed and ignored, so the
		// screen still opens.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_show_doctors_4p_records);
		// The caller must put a DoctorSmallBean under this key in the intent extras.
		DoctorSmallBean doctor = (DoctorSmallBean) getIntent().getExtras().getSerializable("DOCTOR_DETAILS");
		((TextView) findViewById(R.id.doctor_name_tv)).setText(doctor.getName());
		// Only the doctor id is given; the three nulls leave the task's other filters unset.
		new GetP4DoctorVisitInfoTask(this, this, doctor.getDoctorId(), null, null, null).execute();
	}

	@Override
	public boolean onSupportNavigateUp() {
		// The up arrow acts like the back key and closes this screen.
		onBackPressed();
		return true;
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		// The base class handles validation errors, including an expired token, and a true result
		// stops processing here.
		if (isErrorOccurred(new ResponseValidator().validateResponse(responseObject))) {
			return;
		}
		// Only a successful reply to this screen's own request is rendered; any other reply is
		// ignored.
		if (responseObject.getRequestID() == GetP4DoctorVisitInfoTask.P4_DOCTOR_VISIT_INFO && responseObject.getStatus()) {
			GetP4DoctorVisitInfoResponse response = (GetP4DoctorVisitInfoResponse) responseObject.getData();
			// A nonzero status code is a refusal from the server, and its message is shown
			// unchanged.
			if (response.getStatusCode() != 0) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				return;
			}
			LinearLayout container = (LinearLayout) findViewById(R.id.records_ll);
			// Views are cleared before the empty check, so an empty reply also removes any records
			// shown earlier.
			container.removeAllViews();
			if (response.getP4DoctorVisitList() == null || response.getP4DoctorVisitList().isEmpty()) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, "No 4P records found", true);
				return;
			}
			for (P4DoctorVisitBean bean : response.getP4DoctorVisitList()) {
				TextView record = new TextView(this);
				record.setPadding(8, 8, 8, 8);
				record.setText(describe(bean));
				container.addView(record);
			}
		}
	}

	/**
	 * Builds a multi-line summary: the survey date with its interval, the base, the GPL rank, the
	 * GPL visit count with its percentage, then the ranked companies.
	 */
	private String describe(P4DoctorVisitBean bean) {
		StringBuilder text = new StringBuilder();
		text.append("Survey: ").append(bean.getSurveyDate()).append(" (").append(bean.getSurveyInterval()).append(")")
				.append("\nBase: ").append(bean.getBase())
				.append("\nGPL rank: ").append(bean.getGPLRank())
				.append("\nGPL visits: ").append(bean.getGPLVisitCount())
				.append(" (").append(bean.getGPLVisitPercentage()).append("%)");
		// Parallel arrays: index i holds the company and the value for rank i + 1.
		String[] companies = { bean.getRank1Company(), bean.getRank2Company(), bean.getRank3Company(),
				bean.getRank4Company(), bean.getRank5Company(), bean.getRank6Company(), bean.getRank7Company(),
				bean.getRank8Company() };
		Double[] values = { bean.getRank1Value(), bean.getRank2Value(), bean.getRank3Value(), bean.getRank4Value(),
				bean.getRank5Value(), bean.getRank6Value(), bean.getRank7Value(), bean.getRank8Value() };
		for (int i = 0; i < companies.length; i++) {
			// A rank with no company is skipped, but the numbering keeps the rank. For example,
			// with only ranks 1 and 3 filled, the lines read "1. ..." and "3. ...".
			if (companies[i] != null) {
				text.append("\n").append(i + 1).append(". ").append(companies[i]).append(": ").append(values[i]);
			}
		}
		return text.toString();
	}
}
