/*
 * Shows a doctor's office address, chambers and special notes, all taken from the DoctorSmallBean
 * passed in the DOCTOR_DETAILS extra. The user can open UpdateDoctorLocationAndImageActivity for
 * the doctor or for any single chamber. onCreate reads the bean once and builds the whole screen
 * from it. Each chamber gets its own inflated row, whose camera button carries that chamber's id
 * and image path. The two request codes tell a doctor-level launch apart from a chamber-level one.
 */
package com.zentadex.doctors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.ChamberBean;
import com.zentadex.response.beans.DoctorSmallBean;

public class DoctorAddressActivity extends Activity {

	private DoctorSmallBean doctorDetails;
	LinearLayout chamber_ll;
	/**
	 * These are request codes for startActivityForResult: 12 when the doctor's own address is
	 * updated and 13 when a chamber's address is updated.
	 */
	private final int UPDATE_DOCTOR_ADDRESS_LOCATION = 12;
	private final int UPDATE_CHAMBER_ADDRESS_LOCATION = 13;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Doctor Address");
		setContentView(R.layout.activity_doctor_address);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The caller must supply this extra, because every later step dereferences doctorDetails.
		doctorDetails = (DoctorSmallBean) extras.getSerializable("DOCTOR_DETAILS");

		chamber_ll = (LinearLayout) findViewById(R.id.chamber_ll);

		TextView tv = (TextView) findViewById(R.id.doctor_address_tv);
		String doctorAddressStr = "";
		// A null or empty office address is shown as "No Address" rather than as a blank field.
		if (doctorDetails.getOfficeAddress() != null && doctorDetails.getOfficeAddress().length() != 0)
			doctorAddressStr = doctorDetails.getOfficeAddress();
		else
			doctorAddressStr = "No Address";
		tv.setText(doctorAddressStr);

		int numberOfChamber = 0;
		// A null chamber list counts as zero chambers, which hides the whole chamber section.
		if (doctorDetails.getChambers() != null)
			numberOfChamber = doctorDetails.getChambers().size();
		if (numberOfChamber > 0) {
			findViewById(R.id.chamber_container_layout).setVisibility(View.VISIBLE);
			TextView chamber_tv = (TextView) findViewById(R.id.chamber_count_tv);
			chamber_tv.setText("Chambers(" + numberOfChamber + ")");
			for (int i = 0; i < doctorDetails.getChambers().size(); i++) {
				// The chamber is declared final inside the loop so each click listener keeps its
				// own chamber rather than the last one iterated.
				final ChamberBean chamber = doctorDetails.getChambers().get(i);
				LayoutInflater layoutInflator = LayoutInflater.from(this);
				View view = layoutInflator.inflate(R.layout.layout_chamber_item, null);
				TextView chamber_Address_tv = (TextView) view.findViewById(R.id.chamber_address_tv);
				chamber_Address_tv.setText(chamber.getAddress());
				View camera_btn = view.findViewById(R.id.camera_btn);
				camera_btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(DoctorAddressActivity.this, UpdateDoctorLocationAndImageActivity.class);
						intent.putExtra("image_path", chamber.getImageUrl());
						intent.putExtra("chamber_id", chamber.getChamberId());
						startActivityForResult(intent, UPDATE_CHAMBER_ADDRESS_LOCATION);
					}
				});
				// Rows are appended in list order, so chamber_ll shows the chambers in the order
				// the bean holds them.
				chamber_ll.addView(view);

			}

		} else
			findViewById(R.id.chamber_container_layout).setVisibility(View.GONE);

		if (doctorDetails.getSpecialNotes() != null && doctorDetails.getSpecialNotes().length() != 0) {
			findViewById(R.id.special_note_container).setVisibility(View.VISIBLE);
			TextView specialNoteTv = (TextView) findViewById(R.id.special_note_tv);
			specialNoteTv.setText(doctorDetails.getSpecialNotes());
		} else
			findViewById(R.id.special_note_container).setVisibility(View.GONE);

		findViewById(R.id.doctor_address_camera_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(DoctorAddressActivity.this, UpdateDoctorLocationAndImageActivity.class);
				intent.putExtra("doctor_id", doctorDetails.getDoctorId());
				intent.putExtra("image_path", doctorDetails.getImageUrl());
				startActivityForResult(intent, UPDATE_DOCTOR_ADDRESS_LOCATION);
			}
		});

	}
}
