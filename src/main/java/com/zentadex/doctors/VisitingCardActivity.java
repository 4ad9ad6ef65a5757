/*
 * Lists a doctor's visiting cards and lets the user photograph and upload a new one. onCreate
 * reads the doctor from "DOCTOR_DETAILS" and requests the card list. The upload button opens the
 * camera, and onActivityResult compresses the returned photo and sends it with the doctor's id and
 * sub market id. serverResponse tells the two replies apart by request id: the list reply rebuilds
 * the card views, and a successful upload shows a message and fetches the list again so the new
 * card appears.
 */
package com.zentadex.doctors;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.request.GetDoctorVisitingCardsRequest;
import com.zentadex.request.UploadDoctorVisitingCardRequest;
import com.zentadex.requesttask.GetDoctorVisitingCardsTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.UploadDoctorVisitingCardTask;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.GetDoctorVisitingCardsResponse;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitingCardBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;

/**
 * Shows the visiting cards uploaded for a doctor, and uploads a new card photo for the doctor's
 * sub market; the list is fetched again after an upload.
 */
public class VisitingCardActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private static final int REQUEST_TAKE_PHOTO = 1;

	/**
	 * Set in onCreate and used by every request, both the list fetch and the upload.
	 */
	private DoctorSmallBean doctorDetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Visiting Cards");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_visiting_card);
		doctorDetails = (DoctorSmallBean) getIntent().getExtras().getSerializable("DOCTOR_DETAILS");
		((TextView) findViewById(R.id.doctor_name_tv)).setText(doctorDetails.getName());
		findViewById(R.id.upload_card_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivityForResult(intent, REQUEST_TAKE_PHOTO);
				}
			}
		});
		// The list is requested at once, so the cards load as the screen opens.
		getVisitingCards();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * Fetches the cards for the current doctor. It runs at start and again after each successful
	 * upload, and serverResponse handles the result.
	 */
	private void getVisitingCards() {
		GetDoctorVisitingCardsRequest request = new GetDoctorVisitingCardsRequest(this);
		request.setDoctorId(doctorDetails.getDoctorId());
		new GetDoctorVisitingCardsTask(this, this, request).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Nothing is uploaded for a cancelled capture or a reply without extras.
		if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			if (photo != null) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The JPEG quality is the user's saved compression rate; the bytes go out as
				// Base64 text with the type JPEG.
				photo.compress(Bitmap.CompressFormat.JPEG, SharedPrefManager.getInstance().getImageCompressionRate(this), stream);
				UploadDoctorVisitingCardRequest request = new UploadDoctorVisitingCardRequest(this);
				request.setDoctorId(doctorDetails.getDoctorId());
				// The card is tied to the sub market held in the doctor bean that was passed in.
				request.setSubMarketId(doctorDetails.getSubMarketId());
				request.setImageData(Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT));
				request.setImageExt("JPEG");
				new UploadDoctorVisitingCardTask(this, this, request).execute();
			}
		}
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		if (isErrorOccurred(new ResponseValidator().validateResponse(responseObject))) {
			return;
		}
		// A reply with a false status is dropped without a message, for both request types.
		if (!responseObject.getStatus()) {
			return;
		}
		if (responseObject.getRequestID() == GetDoctorVisitingCardsTask.TASK_ID) {
			GetDoctorVisitingCardsResponse response = (GetDoctorVisitingCardsResponse) responseObject.getData();
			if (response.getStatusCode() != 0) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				return;
			}
			LinearLayout container = (LinearLayout) findViewById(R.id.cards_ll);
			// Old views are removed first, so a refetch replaces the list instead of adding to it.
			container.removeAllViews();
			// A null or empty list shows a single placeholder line.
			if (response.getDoctorVisitingCards() == null || response.getDoctorVisitingCards().isEmpty()) {
				TextView empty = new TextView(this);
				empty.setText("No visiting card found");
				container.addView(empty);
				return;
			}
			for (DoctorVisitingCardBean card : response.getDoctorVisitingCards()) {
				TextView name = new TextView(this);
				// Each card gets a caption of sub market and market name, followed by an image
				// view.
				name.setText(card.getSubMarketName() + " (" + card.getMarketName() + ")");
				container.addView(name);
				ImageView image = new ImageView(this);
				image.setAdjustViewBounds(true);
				container.addView(image);
				// The image view is added even when there is no URL and then stays empty;
				// otherwise Picasso loads the image into it.
				if (card.getVisitingCardUrl() != null && card.getVisitingCardUrl().length() > 0) {
					Picasso.with(this).load(card.getVisitingCardUrl()).into(image);
				}
			}
		} else if (responseObject.getRequestID() == UploadDoctorVisitingCardTask.TASK_ID) {
			BaseResponse response = (BaseResponse) responseObject.getData();
			if (response.getStatusCode() != 0) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				return;
			}
			showAlertMessage("Info", "Visiting card has been uploaded successfully.", true);
			// The list is fetched again so it includes the card just uploaded.
			getVisitingCards();
		}
	}
}
