/*
 * Read-only counterpart of the update screen: it enables up-navigation, takes the visit plan,
 * month and year from the intent extras, loads doctors through DoctorsDao and shows a
 * ViewTableMainLayout for that plan. Paged doctor loading runs through makeList and
 * AsyncGetDoctors, which query DoctorsDao off the UI thread and add results to doctorSmallBeanList
 * afterwards. The interface callbacks have empty bodies.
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

public class ViewForcastMainActivity extends BizMotionActionBarActivity implements
    MedicineItemSelectionForcastListener, MedicineItemSelectionListener, ServerResponseListener {
  private DoctorVisitPlanBean doctorVisitInfo;
  private int selectedMonth, selectedYear;
  private DoctorListAdapter dla;
  GetDoctorVisitPlansResponse res;
  List<DoctorSmallBean> doctorSmallBeanList1;
  List<String> doctorList;
  List<DoctorSmallBean> doctorSmallBeanList = new ArrayList<>();
  private ListView list;

  /**
   * Each background query returns at most DB_LIMIT doctors, starting at offset PAGE * DB_LIMIT.
   */
  final int DB_LIMIT=100;
  int PAGE=0;
  boolean newQuery =false;
  private boolean isOnlySelected = false;

  private int month=11;
  private int year=2018;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle("Forcasting View");

    // A missing action bar makes these calls throw; the exception is printed and the screen is
    // still built.
    try {
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (getIntent().getExtras() != null) {
      doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
      // One is subtracted from the month extra, e.g. 3 is stored as 2; with no extras the field
      // default is kept.
      this.month =  getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO")-1;
      this.year =  getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
    }

    DoctorsDao doctorsDao = new DoctorsDao(this);
    doctorSmallBeanList1 = doctorsDao.getDoctorsList();
    doctorList = new ArrayList<>();

    setContentView(new ViewTableMainLayout(this, doctorVisitInfo,getFragmentManager()));
  }

  private void makeList(boolean newQuery)
  {
    this.newQuery=newQuery;

    // Passing true resets paging so the next result replaces the list; false continues with the
    // following block.
    if(newQuery)PAGE=0;

    new AsyncGetDoctors().execute();
  }

  @Override
  public void medicineSelected(ProductBean medicineInfo, int srl) {


  }

  @Override
  public void medicineSelectedForcast(ProductBean medicineInfo, String sType, Double boxRx) {

  }


  @Override
  public void medicineUnselected(ProductBean medicineInfo, int srl) {
  }

  @Override
  public void medicineSelected(CompetitorProductBean medicine) {
  }

  @Override
  public void serverResponse(ResponseObject responseObject) {
  }

  private class AsyncGetDoctors extends AsyncTask<Void, Void, List<DoctorSmallBean>> {
    ProgressDialog mProgressDialog;

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    protected List<DoctorSmallBean> doInBackground(Void... voids) {


      DoctorsDao dao = new DoctorsDao(getApplicationContext());
      // The offset uses PAGE before the increment: PAGE 0 gives offset 0, PAGE 1 gives offset 100.
      return dao.getSearchedDoctorList("",PAGE++*DB_LIMIT,DB_LIMIT);
    }

    @Override
    protected void onPostExecute(List<DoctorSmallBean> doctorSmallBeans) {
      super.onPostExecute(doctorSmallBeans);

      // On a new query the old rows are dropped before the fresh block is added.
      if(newQuery) doctorSmallBeanList.clear();
      doctorSmallBeanList.addAll(doctorSmallBeans);
      dla.notifyDataSetChanged();
      // Because PAGE was advanced in doInBackground, (PAGE-1)*DB_LIMIT is the offset just loaded.
      Log.e("Doctor List", "List Size: "+doctorSmallBeanList.size()+" | Offset: "+(PAGE-1)*DB_LIMIT);
    }
  }
}
