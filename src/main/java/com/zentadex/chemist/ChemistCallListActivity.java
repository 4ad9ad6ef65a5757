/*
 * Shows the locally stored appointments in a searchable list and links to the appointment details,
 * doctor list and doctor visit history screens. The list is read through AppointmentsDao into a
 * DoctorCallListAdapter in both onCreate and onResume. onResume also runs right after onCreate,
 * and it reapplies whatever search text is typed, so a rebuilt adapter keeps the user's filter
 * after returning from another screen.
 */
package com.zentadex.chemist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.data.DoctorAppoinmentDetails;
import com.zentadex.database.dao.AppointmentsDao;
import com.zentadex.doctors.AppointmentDetailsActivity;
import com.zentadex.doctors.DoctorCallHistoryListActivity;
import com.zentadex.doctors.DoctorCallListAdapter;
import com.zentadex.doctors.DoctorListActivity;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.utils.Logger;

public class ChemistCallListActivity extends BizMotionActionBarActivity {

	private ListView list;
	private DoctorCallListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_doctor_call_list);

		list = (ListView) findViewById(R.id.list);

		// Each read opens a fresh AppointmentsDao on this context to get the current appointments.
		AppointmentsDao appointmentsDao = new AppointmentsDao(this);

		adapter = new DoctorCallListAdapter(this,
				appointmentsDao.getAppointmentList());
		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Passes the row from the adapter, whose positions match the filtered rows on
				// screen.
				startAppointmentActivity(adapter.getItem(position));
			}
		});

		// filter the list by what the user types
		EditText searchText = (EditText) findViewById(R.id.editTxt);
		searchText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {

				Logger.print("Text [" + cs + "]");

				if (adapter != null) {
					adapter.getFilter().filter(cs.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		// The back icon closes the screen directly, without going through onBackPressed.
		findViewById(R.id.back_iv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		findViewById(R.id.add_iv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startDoctorListActivity();
					}
				});

		findViewById(R.id.history_list_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startDoctorVisitHistoryListActivity();
			}
		});

	}

	private void startAppointmentActivity(DoctorAppoinmentDetails details) {
		Intent intent = new Intent();
		intent.putExtra("APPOINTMENT_DETAILS" , details);
		intent.setClass(this, AppointmentDetailsActivity.class);


		startActivity(intent);
	}

	private void startDoctorListActivity() {	
		
		Intent intent = new Intent();
		intent.setClass(ChemistCallListActivity.this, DoctorListActivity.class);

		startActivity(intent);
	}
	
	private void startDoctorVisitHistoryListActivity() {	
		
		Intent intent = new Intent();
		intent.setClass(ChemistCallListActivity.this, DoctorCallHistoryListActivity.class);

		startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		AppointmentsDao appointmentsDao = new AppointmentsDao(this);
		
		// A new adapter starts unfiltered, so the search box text is applied again right after the
		// adapter is attached.
		adapter = new DoctorCallListAdapter(this,
				appointmentsDao.getAppointmentList());
		list.setAdapter(adapter);
		adapter.getFilter().filter(((EditText) findViewById(R.id.editTxt)).getText().toString());
	}
}
