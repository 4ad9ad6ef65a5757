/*
 * Shows forecast details for a doctor visit plan passed in the intent, with the whole screen built
 * by a DuplicateTableMainLayout. onCreate reads the plan, month and year extras and fills
 * doctorSmallBeanList1 from DoctorsDao before setting that layout as the content view. The
 * listener and server callbacks it implements all have empty bodies. It also carries a paged
 * doctor loader like DoctorListActivity's, in which the offset and the query flag are read when
 * the task runs rather than when it is created.
 */
package com.zentadex.Forcast;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.doctors.MedicineItemSelectionForcastListener;
import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorVisitPlansResponse;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class DuplicateForcastMainActivity extends BizMotionActionBarActivity
		implements MedicineItemSelectionForcastListener, MedicineItemSelectionListener,
		ServerResponseListener {

	List<DoctorSmallBean> doctorSmallBeanList=new ArrayList<DoctorSmallBean>();
	List<DoctorSmallBean> doctorSmallBeanList1;
	List<String> doctorList;

	private ListView list;
	private DoctorListAdapter dla;
	GetDoctorVisitPlansResponse res;

	final int DB_LIMIT=100;
	int PAGE=0;
	boolean newQuery=false;
	private boolean isOnlySelected = false;
	/**
	 * Fallback month (0-based) and year, kept when the intent has no extras.
	 */
	private int month=11;
	private int year=2018;
	private int selectedYear;
	private DoctorVisitPlanBean doctorVisitInfo;
	private int selectedMonth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTitle("Forcast Details");

		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch(Exception ex) {
			ex.printStackTrace();
		}

		if (getIntent().getExtras() != null) {
			// The plan is null if its key is absent. A missing month key reads as 0 and is stored
			// as -1, and a missing year reads as 0.
			doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
			// month extra is 1-based, stored 0-based
			month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO") - 1;
			year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");

		}

		// Loaded synchronously in onCreate, before the layout is built.
		doctorSmallBeanList1=new DoctorsDao(DuplicateForcastMainActivity.this).getDoctorsList();
		doctorList = new ArrayList<>();

		// The table layout receives the plan bean, which is null when the intent had no extras.
		setContentView(new DuplicateTableMainLayout(this, doctorVisitInfo, getFragmentManager()));
	}



	/**
	 * Resets PAGE for a new query. The task created here reads PAGE and newQuery later, when it
	 * runs.
	 */
	private void makeList(boolean newQuery) {

		this.newQuery=newQuery;
		if(newQuery)PAGE=0;
		new AsyncGetDoctors().execute();
	}

	/**
	 * None of the four selection callbacks from the two medicine listener interfaces does anything
	 * here.
	 */
	@Override
	public void medicineSelected(CompetitorProductBean medicine) {

	}

	@Override
	public void medicineSelectedForcast(ProductBean medicine, String comment, Double quantity) {

	}

	@Override
	public void medicineSelected(ProductBean medicineId, int rowNo) {

	}

	@Override
	public void medicineUnselected(ProductBean medicine, int rowNo) {

	}

	private class AsyncGetDoctors extends AsyncTask<Void, Void, List<DoctorSmallBean>> {
		ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<DoctorSmallBean> doInBackground(Void... params) {
			String search_id_txt_edit="";

			// The offset is computed and PAGE advanced on the background thread, so PAGE 0 gives
			// offset 0 and leaves 1. The search text is always empty, so every page is unfiltered.
			return new DoctorsDao(getApplicationContext()).getSearchedDoctorList(search_id_txt_edit,PAGE++ * DB_LIMIT, DB_LIMIT);


		}

		@Override
		protected void onPostExecute(List<DoctorSmallBean> result) {
			super.onPostExecute(result);
			// Reads the activity's newQuery at delivery time, so it reflects the latest makeList
			// call rather than the one that started this task.
			if(newQuery){doctorSmallBeanList.clear();}
			doctorSmallBeanList.addAll(result);
			dla.notifyDataSetChanged();
			Log.e("Doctor List","List Size: "+doctorSmallBeanList.size()+" | Offset: "+(PAGE-1)*DB_LIMIT);
		}
	}



	/**
	 * Every server response is ignored.
	 */
	@Override
	public void serverResponse(ResponseObject responseObject) {
	}
}
