/*
 * Shows the list of special dates stored for one doctor, who arrives as a serialized
 * DoctorSmallBean extra under the key "DoctorSmallBean". Each onResume sends a
 * GetDoctorSpecialDatesRequest through GetDoctorSpecialDatesTask. The task reports back through
 * serverResponse, which either fills the list or shows the no-data text. The "Add New" menu item
 * opens ManageDoctorSpecialDateActivity for the same doctor, and when that screen closes, onResume
 * runs again and the list is fetched anew.
 */
package com.zentadex.doctorSpecialDates;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.request.GetDoctorSpecialDatesRequest;
import com.zentadex.requesttask.GetDoctorSpecialDatesTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorSpecialDatesResponse;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorSpecialDateBean;

import java.util.ArrayList;
import java.util.List;

public class DoctorSpecialDatesActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    List<DoctorSpecialDateBean> doctorSpecialDateBeanList = new ArrayList<>();
    ListView lv_specialdates;
    DoctorSmallBean doctorSmallBean;
    TextView tv_specialdates_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_special_dates);

        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The caller must supply this extra, because the title line below calls getName on it
        // without a null check.
        doctorSmallBean = (DoctorSmallBean) getIntent().getSerializableExtra("DoctorSmallBean");

        setTitle("Special Dates: " + doctorSmallBean.getName());

        lv_specialdates = (ListView) findViewById(R.id.lv_specialdates);
        tv_specialdates_nodata = (TextView) findViewById(R.id.tv_specialdates_nodata);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than in onCreate reloads the list each time the screen returns to
        // the foreground, including after an entry is added on the manage screen.
        GetDoctorSpecialDatesRequest getDoctorSpecialDatesRequest =
                new GetDoctorSpecialDatesRequest(this);

        getDoctorSpecialDatesRequest.setDoctorID(doctorSmallBean.getDoctorId());

        // This activity is passed twice, the second time as the ServerResponseListener whose
        // serverResponse receives the result.
        new GetDoctorSpecialDatesTask(this, this, getDoctorSpecialDatesRequest).execute();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Group, item id and order are all 0, and the id 0 is what onOptionsItemSelected matches
        // to open the add screen.
        menu.add(0, 0, 0, "Add New")
                .setIcon(android.R.drawable.ic_menu_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case 0:
                Intent intent = new Intent(DoctorSpecialDatesActivity.this, ManageDoctorSpecialDateActivity.class);
                // The same doctor is handed on so the new entry is saved against it.
                intent.putExtra("DoctorSmallBean", doctorSmallBean);
                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void serverResponse(ResponseObject responseObject) {
        // A response with a false status leaves the screen as it was, including any list shown
        // before.
        if (responseObject.getStatus()) {
            GetDoctorSpecialDatesResponse getDoctorSpecialDatesResponse
                    = (GetDoctorSpecialDatesResponse) responseObject.getData();

            doctorSpecialDateBeanList = getDoctorSpecialDatesResponse.getDoctorSpecialDateBeanList();

            tv_specialdates_nodata.setVisibility(View.VISIBLE);

            try {
                // A null or empty list keeps the no-data text visible; otherwise a fresh adapter
                // replaces any earlier one and the text is hidden.
                if (getDoctorSpecialDatesResponse.getDoctorSpecialDateBeanList() == null ||
                        getDoctorSpecialDatesResponse.getDoctorSpecialDateBeanList().size() == 0) {
                    findViewById(R.id.tv_specialdates_nodata).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.tv_specialdates_nodata).setVisibility(View.GONE);
                    DoctorSpecialDatesAdapter doctorSpecialDatesAdapter = new DoctorSpecialDatesAdapter(this,
                            getDoctorSpecialDatesResponse.getDoctorSpecialDateBeanList());
                    lv_specialdates.setAdapter(doctorSpecialDatesAdapter);
                    tv_specialdates_nodata.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                // On any exception while binding, the list view itself is hidden and only the
                // no-data text remains.
                ex.printStackTrace();
                tv_specialdates_nodata.setVisibility(View.VISIBLE);
                lv_specialdates.setVisibility(View.GONE);
            }

        }
    }

}
