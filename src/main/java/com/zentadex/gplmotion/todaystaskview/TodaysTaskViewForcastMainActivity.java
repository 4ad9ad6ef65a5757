/*
 * Shows today's doctor call task screen for one visit plan. onCreate reads the plan bean and a
 * month and year from the launching intent, loads the stored doctor list, and sets a
 * TodaysTaskViewTableMainLayout built from the plan as the whole content view. A private paged
 * loader can fetch doctors in pages of 100 on a background thread and append each page to
 * doctorSmallBeanList, with PAGE and newQuery shared between the request and its result. The
 * listener and server-response callbacks are implemented with empty bodies.
 */
package com.zentadex.gplmotion.todaystaskview;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.zentadex.Forcast.DoctorListAdapter;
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

public class TodaysTaskViewForcastMainActivity extends BizMotionActionBarActivity implements MedicineItemSelectionForcastListener,
        MedicineItemSelectionListener, ServerResponseListener {
    private ListView list;
    List<String> doctorList;
    private DoctorListAdapter dla;
    private DoctorVisitPlanBean doctorVisitInfo;
    List<DoctorSmallBean> doctorSmallBeanList = new ArrayList<>(), doctorSmallBeanList1;
    /**
     * Page size used to work out the offset that the loader logs.
     */
    final int DB_LIMIT = 100;
    int PAGE = 0;
    boolean newQuery = false;
    GetDoctorVisitPlansResponse res;
    private boolean isOnlySelected=false;
    /**
     * month and year are defaults that are kept only when the intent has no extras; month is
     * zero-based once read from extras.
     */
    private int selectedMonth, selectedYear, month=11, year=2018;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Today's Doctor Call Task");

        try{
            // getSupportActionBar() can return null, and the catch lets the screen still load
            // without the home button.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch(Exception e){
            e.printStackTrace();
        }



        // Without extras, doctorVisitInfo stays null and is passed to the layout as null.
        if (getIntent().getExtras() != null) {
            doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras()
                    .getSerializable("DOCTOR_VISIT_PLAN_INFO");
            // The extra is one-based and stored zero-based, so 3 becomes 2; a missing key reads as
            // 0 from the Bundle, giving -1.
            month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO") - 1;
            year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
        }

        doctorSmallBeanList1 = new DoctorsDao(this).getDoctorsList();

        doctorList = new ArrayList<>();

        TodaysTaskViewTableMainLayout ttvtml = new TodaysTaskViewTableMainLayout(this, doctorVisitInfo, getFragmentManager());

        this.setContentView(ttvtml);

    }



    @Override
    public void serverResponse(ResponseObject responseObj) {

    }


    private void makeList(boolean query) {
        newQuery = query;
        // A new query restarts paging at the first page; otherwise the next page follows the last
        // one loaded.
        if (query) PAGE = 0;
        new AsyncGetDoctors().execute();
    }


    private class AsyncGetDoctors extends AsyncTask<Void, Void, List<DoctorSmallBean>> {
        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DoctorSmallBean> doInBackground(Void... params) {
            DoctorsDao dd = new DoctorsDao(getApplicationContext());
            // The offset uses PAGE before the increment, so page 0 reads rows from 0 and page 2
            // reads from 200; PAGE then already points at the next page.
            List<DoctorSmallBean> list = dd.getSearchedDoctorList("", PAGE++ * 100, 100);
            return list;
        }

        @Override
        protected void onPostExecute(List<DoctorSmallBean> result) {
            super.onPostExecute(result);
            // A new query replaces the old rows; a follow-up page is appended to them.
            if (newQuery) {
                doctorSmallBeanList.clear();
            }
            doctorSmallBeanList.addAll(result);
            dla.notifyDataSetChanged();
            // PAGE was advanced in doInBackground, so PAGE - 1 recovers the page just loaded, e.g.
            // PAGE 3 logs offset 200.
            Log.e("Doctor List", "List Size: " + doctorSmallBeanList.size() + " | Offset: " + (PAGE - 1) * DB_LIMIT);
        }
    }


    /**
     * The selection and server callbacks do nothing on this screen.
     */
    @Override
    public void medicineSelected(ProductBean itemProduct, int mode) {
    }

    @Override
    public void medicineUnselected(ProductBean itemProduct, int mode) {
    }

    @Override
    public void medicineSelected(CompetitorProductBean itemProduct) {
    }

    @Override
    public void medicineSelectedForcast(ProductBean itemProduct, String month, Double qty) {

    }

}
