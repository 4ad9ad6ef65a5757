/*
 * Sends the user's current GPS position, and optionally a camera photo, for a doctor or a chamber,
 * then stores the returned image path locally. onCreate reads the ids and any existing image path
 * from the intent, takes the session's current location and wires two buttons. onActivityResult
 * turns a captured photo into Base64 JPEG text held in imageData, and the update button sends that
 * with the location through UpdateDoctorLocationTask. serverResponse writes the new path through
 * DoctorsDao and finishes with the path as the result.
 */
package com.zentadex.doctors;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.UpdateDoctorLocationTask;
import com.zentadex.response.UpdateDoctorImageLocationResponse;
import com.zentadex.response.beans.ChamberBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Sets the location of a doctor's address ("doctor_id") or of a chamber ("chamber_id") to where
 * the user stands now, with an optional new photo, through updateDoctorImageLocation. The stored
 * doctor or chamber image is updated and the new path returned under "image_path".
 */
public class UpdateDoctorLocationAndImageActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private static final int REQUEST_TAKE_PHOTO = 1;

	/**
	 * Either id may be absent from the intent and then stays null; in serverResponse, whether
	 * chamberId is null decides whether the doctor's address or the chamber is updated.
	 */
	private Long doctorId;
	private Long chamberId;
	/**
	 * This is null when no usable fix existed at start; it is read once in onCreate and not
	 * refreshed while the screen is open.
	 */
	private LatLng location;
	/**
	 * Holds the Base64 JPEG of the last captured photo, or null when none was taken; a later photo
	 * replaces an earlier one.
	 */
	private String imageData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Update Location");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_update_doctor_location_and_image);

		Bundle extras = getIntent().getExtras();
		// containsKey is checked first because getLong returns 0 for a missing key, which would
		// look like a real id.
		doctorId = extras.containsKey("doctor_id") ? extras.getLong("doctor_id") : null;
		chamberId = extras.containsKey("chamber_id") ? extras.getLong("chamber_id") : null;
		String imagePath = extras.getString("image_path");
		// A null or empty path leaves the layout's default image in place.
		if (imagePath != null && imagePath.length() > 0) {
			Picasso.with(this).load(imagePath).into((ImageView) findViewById(R.id.photo_iv));
		}

		location = UserSessionInfo.getInstance().getCurrentLocation();
		// The dashboard starts the session at 0, 0 until the first fix arrives.
		if (location != null && location.latitude == 0.0 && location.longitude == 0.0) {
			location = null;
		}
		((TextView) findViewById(R.id.location_tv)).setText(location == null ? "Current location not found"
				: "Latitude: " + location.latitude + ", Longitude: " + location.longitude);

		findViewById(R.id.take_photo_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera opens only if some app can handle the capture intent; otherwise the
				// tap does nothing.
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivityForResult(intent, REQUEST_TAKE_PHOTO);
				}
			}
		});
		findViewById(R.id.update_location_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is sent without a location.
				if (location == null) {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							"Current location not found. Please turn on GPS and try again.", true);
					return;
				}
				// The image type is sent only together with image data, so an update with only a
				// location carries null for both.
				new UpdateDoctorLocationTask(UpdateDoctorLocationAndImageActivity.this,
						UpdateDoctorLocationAndImageActivity.this, doctorId, chamberId, location.latitude,
						location.longitude, imageData, imageData == null ? null : "JPEG").execute();
			}
		});
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture or a reply without extras leaves imageData as it was.
		if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			if (photo != null) {
				((ImageView) findViewById(R.id.photo_iv)).setImageBitmap(photo);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The JPEG quality comes from the user's saved compression setting; a lower rate
				// gives a smaller Base64 payload.
				photo.compress(Bitmap.CompressFormat.JPEG, SharedPrefManager.getInstance().getImageCompressionRate(this), stream);
				imageData = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
			}
		}
	}

	@Override
	public void serverResponse(ResponseObject response) {
		if (isErrorOccurred(new ResponseValidator().validateResponse(response))) {
			return;
		}
		if (response.getRequestID() == UpdateDoctorLocationTask.UPDATE_DOCTOR_IMAGE_LOCATION && response.getStatus()) {
			UpdateDoctorImageLocationResponse updateResponse = (UpdateDoctorImageLocationResponse) response.getData();
			if (updateResponse.getStatusCode() != 0) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, updateResponse.getStatusMsg(), true);
				return;
			}
			// With no image path nothing is stored locally, but the screen still finishes and
			// returns a null path.
			if (updateResponse.getImagePath() != null) {
				DoctorSmallBean doctor = new DoctorSmallBean();
				// When only a chamber id was given, the doctor id is set to 0.
				doctor.setDoctorId(doctorId == null ? 0L : doctorId);
				// With no chamber id, the doctor's address image is updated. Otherwise only the
				// chamber is passed to updateChambers, with an empty chamber list set on the
				// doctor.
				if (chamberId == null) {
					doctor.setImageUrl(updateResponse.getImagePath());
					new DoctorsDao(this).updateDoctorAddressImage(doctor);
				} else {
					ChamberBean chamber = new ChamberBean();
					chamber.setChamberId(chamberId);
					chamber.setImageUrl(updateResponse.getImagePath());
					doctor.setChambers(new ArrayList<ChamberBean>());
					new DoctorsDao(this).updateChambers(doctor, chamber);
				}
			}
			Intent data = new Intent();
			// The caller receives the new path, or null, under the same key it passed in.
			data.putExtra("image_path", updateResponse.getImagePath());
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
