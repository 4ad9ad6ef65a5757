/*
 * Takes the session's current location for a chemist's shop, shows it on a map, lets the user add
 * a camera photo, and sends location and photo through UpdateChemistLocationTask. location and
 * imageData are set in onCreate and onActivityResult and read when the update button is pressed. A
 * successful reply writes them into the ChemistBean and returns it to the caller with RESULT_OK.
 */
package com.zentadex.gplmotion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.UpdateChemistLocationTask;
import com.zentadex.response.UpdateChemistImageLocationResponse;
import com.zentadex.response.beans.ChemistBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.ByteArrayOutputStream;

/**
 * Sets a chemist's location to where the user stands now, with an optional shop photo, through
 * updateChemistImageLocation; returns the shop under "SHOP_DETAILS" with the new location and
 * image.
 */
public class UpdateLocationMapActivity extends BizMotionActionBarActivity implements ServerResponseListener, OnMapReadyCallback {

	/**
	 * Request code that ties the camera result to onActivityResult.
	 */
	private static final int REQUEST_TAKE_PHOTO = 1;

	private ChemistBean shopDetails;
	/**
	 * Read once when the screen opens; later location changes are not picked up, and null means no
	 * usable fix.
	 */
	private LatLng location;
	/**
	 * Base64 JPEG of the last photo; null until a photo is taken, and each new photo replaces it.
	 */
	private String imageData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_location_map);
		setTitle("Update Location");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		shopDetails = (ChemistBean) getIntent().getExtras().getSerializable("SHOP_DETAILS");
		((TextView) findViewById(R.id.shop_name_tv)).setText(shopDetails.getName());

		location = UserSessionInfo.getInstance().getCurrentLocation();
		// The dashboard starts the session at 0, 0 until the first fix arrives.
		if (location != null && location.latitude == 0.0 && location.longitude == 0.0) {
			location = null;
		}
		TextView locationText = (TextView) findViewById(R.id.location_tv);
		// The map is only loaded when a location exists, so onMapReady can use location without a
		// null check.
		if (location != null) {
			locationText.setText("Latitude: " + location.latitude + ", Longitude: " + location.longitude);
			((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
		} else {
			locationText.setText("Current location not found");
		}

		findViewById(R.id.take_photo_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// resolveActivity returns null when no app can take the photo; the tap then does
				// nothing.
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivityForResult(intent, REQUEST_TAKE_PHOTO);
				}
			}
		});

		findViewById(R.id.update_location_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleUpdateButton();
			}
		});
	}

	@Override
	public void onMapReady(GoogleMap map) {
		// Zoom 15 frames the marker at street level.
		map.addMarker(new MarkerOptions().position(location).title(shopDetails.getName()));
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// No output file is given to the camera, so the "data" extra holds only a small thumbnail
		// bitmap.
		if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			if (photo != null) {
				((ImageView) findViewById(R.id.shop_photo_iv)).setImageBitmap(photo);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// Quality is the saved compression rate; Bitmap.compress takes 0 to 100, and
				// higher keeps more detail.
				photo.compress(Bitmap.CompressFormat.JPEG, SharedPrefManager.getInstance().getImageCompressionRate(this), stream);
				// Base64.DEFAULT breaks the text into lines of 76 characters.
				imageData = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
			}
		}
	}

	private void handleUpdateButton() {
		// Without a fix nothing is sent.
		if (location == null) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Current location not found. Please turn on GPS and try again.", true);
			return;
		}
		// The image format goes with the image only: "JPEG" when a photo exists, null otherwise.
		new UpdateChemistLocationTask(this, this, shopDetails.getChemistId(), location.latitude,
				location.longitude, imageData, imageData == null ? null : "JPEG").execute();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	public void serverResponse(ResponseObject response) {
		if (isErrorOccurred(new ResponseValidator().validateResponse(response))) {
			return;
		}
		if (response.getRequestID() == UpdateChemistLocationTask.UPDATE_CHEMIST_LOCATION && response.getStatus()) {
			UpdateChemistImageLocationResponse updateResponse = (UpdateChemistImageLocationResponse) response.getData();
			if (updateResponse.getStatusCode() != 0) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, updateResponse.getStatusMsg(), true);
				return;
			}
			// The bean gets the location that was sent; its image url changes only when the server
			// returns an image path.
			shopDetails.setLatitude(location.latitude);
			shopDetails.setLongitude(location.longitude);
			if (updateResponse.getImagePath() != null) {
				shopDetails.setImageUrl(updateResponse.getImagePath());
			}
			Intent data = new Intent();
			data.putExtra("SHOP_DETAILS", shopDetails);
			// The caller gets the updated bean under the same key it passed in.
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
