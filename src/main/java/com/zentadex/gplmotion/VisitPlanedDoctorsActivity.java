/*
 * Fetches the doctor visit plan for the day given in the intent and shows one text row per planned
 * doctor. onCreate reads the date, puts it in the title and starts the request; serverResponse
 * turns each returned bean into a multi-line row and shows the empty-list text when there are
 * none.
 */
package com.zentadex.gplmotion;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.request.GetDoctorVisitPlanDetailsInfoListRequest;
import com.zentadex.requesttask.GetDoctorVisitPlanDetailsInfoListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorVisitPlanDetailsInfoListResponse;
import com.zentadex.response.beans.DoctorVisitPlanDetailsInfoBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Doctors planned for one day (XYEAR, XMONTH one-based, XDAY) with shift, products and promo
 * materials.
 */
public class VisitPlanedDoctorsActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private ListView list;
	private TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit_planed_doctors);

		Bundle extras = getIntent().getExtras();
		// getInt yields 0 for a missing key, so an absent date part is sent as 0.
		int year = extras.getInt("XYEAR");
		int month = extras.getInt("XMONTH");
		int day = extras.getInt("XDAY");
		// Day first, numbers unpadded, so day 5 shows as 5 and not 05.
		setTitle("Visit Plan " + day + "/" + month + "/" + year);
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		list = (ListView) findViewById(R.id.list);
		emptyText = (TextView) findViewById(R.id.empty_tv);

		// The three numbers go to the request unchanged, so the month stays one-based.
		GetDoctorVisitPlanDetailsInfoListRequest request = new GetDoctorVisitPlanDetailsInfoListRequest(this);
		request.setXYear(year);
		request.setXMonth(month);
		request.setXDay(day);
		new GetDoctorVisitPlanDetailsInfoListTask(this, this, request).execute();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	public void serverResponse(ResponseObject response) {
		if (isErrorOccurred(new ResponseValidator().validateResponse(response))) {
			return;
		}
		// Replies with another request id or a false status are ignored.
		if (response.getRequestID() == GetDoctorVisitPlanDetailsInfoListTask.TASK_ID && response.getStatus()) {
			GetDoctorVisitPlanDetailsInfoListResponse infoResponse = (GetDoctorVisitPlanDetailsInfoListResponse) response.getData();
			if (infoResponse.getStatusCode() != 0) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, infoResponse.getStatusMsg(), true);
				return;
			}
			List<String> rows = new ArrayList<String>();
			if (infoResponse.getDoctorVisitPlanDetailsInfoList() != null) {
				for (DoctorVisitPlanDetailsInfoBean bean : infoResponse.getDoctorVisitPlanDetailsInfoList()) {
					// Fields are joined as they are; a null name, code or list text prints as
					// "null".
					rows.add(bean.getDoctorName() + " (" + bean.getDoctorCode() + ")"
							+ "\nShift: " + bean.getVisitShift()
							+ "\nProducts: " + bean.getProductNames()
							+ "\nPromo materials: " + bean.getPromoMaterials());
				}
			}
			// A new adapter replaces the list on each reply.
			list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
			// A null or empty server list leaves rows empty and shows the empty text.
			emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}
}
