/*
 * Shows the doctor calls saved on the device, read through AppointmentsDao, with
 * search-as-you-type. It links to the details of a call, to DoctorListActivity through the add
 * icon, and to the DCR history screen. onCreate sets up the list and the listeners, and onResume
 * swaps in a fresh adapter from the database each time.
 */
package com.zentadex.doctors;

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
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.utils.Logger;

public class DoctorCallListActivity extends BizMotionActionBarActivity {
	private ListView list;
	private DoctorCallListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_call_list);

		list = (ListView) findViewById(R.id.list);

		AppointmentsDao appointmentsDao = new AppointmentsDao(
				DoctorCallListActivity.this);

		// This adapter is replaced in onResume, which runs after onCreate, so the listeners below
		// read the adapter field rather than keep this instance.
		adapter = new DoctorCallListAdapter(DoctorCallListActivity.this,
				appointmentsDao.getAppointmentList());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// The tapped entry is looked up in whichever adapter is current and passed whole
				// to AppointmentDetailsActivity as APPOINTMENT_DETAILS.
				startAppointmentActivity(adapter.getItem(pos));
			}
		});

		EditText editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int start, int before,
					int count) {
				// Each change is logged, and the whole current text is handed to the current
				// adapter's filter.
				Logger.print("Text [" + cs + "]");
				if (adapter != null)
					adapter.getFilter().filter(cs.toString());

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// The back icon only finishes this screen; the add icon and the history button each start
		// another activity.
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startDoctorListActivity();
			}
		});
		
		// This opens DoctorCallHistoryListActivity, the same screen DcrOptionsActivity reaches
		// from its history button.
		findViewById(R.id.history_list_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startDoctorVisitHistoryListActivity();
			}
		});

	}

	private void startAppointmentActivity(
			DoctorAppoinmentDetails appointmentDetails) {
		Intent intent = new Intent();
		intent.putExtra("APPOINTMENT_DETAILS", appointmentDetails);
		intent.setClass(DoctorCallListActivity.this,
				AppointmentDetailsActivity.class);
		startActivity(intent);
	}
	
	private void startDoctorListActivity() {
		Intent intent = new Intent();
		intent.setClass(this,DoctorListActivity.class);
		startActivity(intent);
	}
	
	private void startDoctorVisitHistoryListActivity() {
		Intent intent = new Intent();
		intent.setClass(this,DoctorCallHistoryListActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppointmentsDao appointmentsDao = new AppointmentsDao(
				DoctorCallListActivity.this);

		// The list is reloaded from the database on every resume, so changes made on other screens
		// appear. Search text already typed is reapplied to the new adapter.
		adapter = new DoctorCallListAdapter(DoctorCallListActivity.this,
				appointmentsDao.getAppointmentList());
		list.setAdapter(adapter);
		EditText editTxt = (EditText) findViewById(R.id.editTxt);
		adapter.getFilter().filter(editTxt.getText().toString());
	}
}
