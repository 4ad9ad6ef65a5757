/*
 * Opens the forecast table for a set of doctors: onCreate reads the month, year and a visit-plan
 * bean from the intent, builds a new bean with that month and year, the current user's id and the
 * incoming bean's doctor ids, and hands it to TableMainLayout as the whole content view. It also
 * reads the doctor list from DoctorsDao and keeps paging state for loading doctors in pages of
 * DB_LIMIT on a background task.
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
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorVisitPlansResponse;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class ForcastMainActivity extends BizMotionActionBarActivity implements
        MedicineItemSelectionForcastListener, MedicineItemSelectionListener,
        ServerResponseListener {

    List<String> doctorList;
    List<DoctorSmallBean> doctorSmallBeanList1;
    List<DoctorSmallBean> doctorSmallBeanList = new ArrayList<DoctorSmallBean>();
    private ListView list;
    private DoctorListAdapter dla;
    /**
     * Page size for doctor queries; each page's offset is PAGE times this.
     */
    final int DB_LIMIT = 100;
    int PAGE = 0;
    /**
     * When true, the next page replaces the shown list instead of being appended to it.
     */
    boolean newQuery = false;
    private boolean isOnlySelected = false;
    GetDoctorVisitPlansResponse res;
    private int month = 0;
    private int year = 0;
    private int selectedYear;
    private int selectedMonth;
    private List<Long> doctorIdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Forcast");

        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without extras, month and year stay 0 and doctorIdList stays null, and the table still
        // opens with those values.
        if (getIntent().getExtras() != null) {
            month = getIntent().getExtras().getInt("FORCASTING_MONTH_INFO");
            year = getIntent().getExtras().getInt("FORCASTING_YEAR_INFO");
            // Expects a DoctorVisitPlanBean under DOCTOR_VISIT_PLAN_INFO whenever extras are
            // present.
            DoctorVisitPlanBean bean = (DoctorVisitPlanBean) getIntent()
                    .getExtras().get("DOCTOR_VISIT_PLAN_INFO");

            doctorIdList = bean.getDoctorIdList();

        }

        // Reads the full doctor list from the local database on the main thread before the table
        // is shown.
        doctorSmallBeanList1 = new DoctorsDao(this).getDoctorsList();
        doctorList = new ArrayList<String>();

        DoctorVisitPlanBean doctorVisitPlanBean = new DoctorVisitPlanBean();
        doctorVisitPlanBean.setScheduledVisitDays(new ArrayList<Integer>());
        doctorVisitPlanBean.setPromotedProducts(new ArrayList<>());
        doctorVisitPlanBean.setIndex(-1);
        doctorVisitPlanBean.setScheduledForMonth(month);
        doctorVisitPlanBean.setScheduledForYear(year);
        doctorVisitPlanBean.setFieldForceId(UserSessionInfo.getInstance()
                .getPersonId(ForcastMainActivity.this));
        doctorVisitPlanBean.setDoctorIdList(doctorIdList);
        setContentView(new TableMainLayout(this, doctorVisitPlanBean,
                getFragmentManager()));
    }

    /**
     * A new query resets paging to the first page before the task runs.
     */
    private void makeList(boolean newQuery) {
        this.newQuery = newQuery;
        if (newQuery) {
            PAGE = 0;
        }
        AsyncGetDoctors asyncGetDoctors = new AsyncGetDoctors();
        asyncGetDoctors.execute();
    }

    private class AsyncGetDoctors extends
            AsyncTask<Void, Void, List<DoctorSmallBean>> {
        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DoctorSmallBean> doInBackground(Void... params) {
            List<DoctorSmallBean> doctorList = new DoctorsDao(
                    getApplicationContext()).getSearchedDoctorList("", PAGE++
                    * DB_LIMIT, DB_LIMIT);
            return doctorList;
        }

        @Override
        protected void onPostExecute(List<DoctorSmallBean> result) {
            super.onPostExecute(result);
            // Appending keeps earlier pages so consecutive calls grow the list; a new query clears
            // it first.
            if (newQuery) {
                doctorSmallBeanList.clear();
            }
            doctorSmallBeanList.addAll(result);
            dla.notifyDataSetChanged();
            // Logs the offset just used, which is (PAGE - 1) times DB_LIMIT because PAGE was
            // already advanced.
            Log.e("Doctor List", "List Size: " + doctorSmallBeanList.size()
                    + " | Offset: " + (PAGE - 1) * DB_LIMIT);
        }

    }

    @Override
    public void medicineSelected(CompetitorProductBean competitorProduct) {
    }

    @Override
    public void medicineSelected(ProductBean product, int doctorid) {

    }

    @Override
    public void medicineUnselected(ProductBean product, int doctorid) {

    }

    @Override
    public void medicineSelectedForcast(ProductBean product, String id,
            Double forcastt) {
       

    }

    @Override
    public void serverResponse(ResponseObject responseObject) {

    }

}
