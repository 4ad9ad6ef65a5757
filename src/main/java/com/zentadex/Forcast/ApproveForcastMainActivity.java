/*
 * Hosts the forecast approval screen: it reads the visit plan, month and year from the launching
 * intent's extras, loads the doctor list from the local database and hands the plan to an
 * ApproveTableMainLayout that becomes the whole content view. A paging helper fetches doctors a
 * hundred rows at a time on a background thread and appends each page to a shared list. PAGE and
 * newQuery carry state from the request to its completion.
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

public class ApproveForcastMainActivity extends BizMotionActionBarActivity implements MedicineItemSelectionForcastListener, MedicineItemSelectionListener, ServerResponseListener {
    private DoctorVisitPlanBean doctorVisitInfo;
    private int selectedMonth, selectedYear;
    List<DoctorSmallBean> doctorSmallBeanList1;
    private DoctorListAdapter doctorListAdapter;
    List<String> doctorList;
    List<DoctorSmallBean> doctorSmallBeanList = new ArrayList<>();
    /**
     * Page size for the local doctor query; the row offset of a page is this value times PAGE.
     */
    final int DB_LIMIT = 100;
    int PAGE = 0;
    boolean newQuery = false;
    private boolean isOnlySelected = false;
    /**
     * Fallback month and year, kept when the intent has no extras; the month is zero-based,
     * matching the value derived from the extra.
     */
    private int month = 11;
    private int year = 2018;
    private ListView list;
    GetDoctorVisitPlansResponse response;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Forcast Update");

        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (getIntent().getExtras() != null) {
            doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras()
                    .getSerializable("DOCTOR_VISIT_PLAN_INFO");
            // The extra holds a one-based month, so subtracting one gives the zero-based form,
            // e.g. 12 becomes 11.
            month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO") - 1;
            year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
        }



        DoctorsDao dao = new DoctorsDao(this);
        doctorSmallBeanList1 = dao.getDoctorsList();


        doctorList = new ArrayList<>();

        // The visit plan read above is passed in, so the extras must be read before this call;
        // when the intent has no extras the layout receives null.
        setContentView(new ApproveTableMainLayout(this, doctorVisitInfo, getFragmentManager()));
    }


    private void makeList(boolean isNewQuery) {
        newQuery = isNewQuery;
        // A new query restarts at the first page so the next fetch reads from offset zero.
        if (isNewQuery) {
            PAGE = 0;
        }
        new AsyncGetDoctors().execute();
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {
    }

    @Override
    public void medicineSelected(CompetitorProductBean medicine) {
    }

    @Override
    public void medicineSelected(ProductBean medicine, int medicineCount) {
    }

    @Override
    public void medicineUnselected(ProductBean medicine, int medicineCount) {
    }

    @Override
    public void medicineSelectedForcast(ProductBean medicine, String stockText, Double doorResuponse) {
    }


    private class AsyncGetDoctors extends AsyncTask<Void, Void, List<DoctorSmallBean>> {
        ProgressDialog mProgressDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DoctorSmallBean> doInBackground(Void... aVoid) {
            DoctorsDao dao = new DoctorsDao(getApplicationContext());
            // The offset is computed before PAGE advances: with PAGE at 2 this reads rows 200 to
            // 299 and leaves PAGE at 3.
            return dao.getSearchedDoctorList("", DB_LIMIT * PAGE++, DB_LIMIT);
        }

        @Override
        protected void onPostExecute(List<DoctorSmallBean> doctorSmallBeen) {
            super.onPostExecute(doctorSmallBeen);
            // On a new query the old rows are dropped first; otherwise the page is appended to the
            // rows already held.
            if (newQuery) {
                doctorSmallBeanList.clear();
            }
            doctorSmallBeanList.addAll(doctorSmallBeen);
            doctorListAdapter.notifyDataSetChanged();
            // PAGE has already advanced, so subtracting one recovers the offset that was just
            // read.
            Log.e("Doctor List", "List Size: " + doctorSmallBeanList.size() + " | Offset: " + (PAGE - 1) * DB_LIMIT);
        }
    }
}
