/*
 * Edits a SurveyInfo record for a prescription. onCreate restores the record from saved state or
 * the intent, the doctor picker and the camera fill it through onActivityResult, and populateUI
 * redraws the screen after each change. Photo files are tracked in two places, surveyInfo's image
 * path and savedImageUrl, so that saving or submitting can delete whichever file is no longer
 * referenced. Submit builds a CreatePrescriptionBean and a request from the record, and
 * serverResponse removes local copies only after the server reports status 0.
 */
package com.zentadex.doctors;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentadex.data.SurveyInfo;
import com.zentadex.database.dao.SurveyDao;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.gps.CellIdProvider;
import com.zentadex.request.CreatePrescriptionRequest;
import com.zentadex.requesttask.CreatePrescriptionTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CreatePrescriptionResponse;
import com.zentadex.response.beans.CreatePrescriptionBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Messages;
import com.zentadex.utils.Util;
import com.zentadex.utils.PrescriptionType;
import com.zentadex.validation.ResponseValidator;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * One prescription photo and its doctor. It is started with "SURVEY_INFO": a new prescription for
 * a doctor (id -1) or one saved on the device. Save keeps it in the survey table, Submit sends it
 * with createPrescription and then removes the saved copy.
 */
public class AddPrescriptionActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * The two request codes tell onActivityResult which screen returned: the camera or the doctor
	 * list.
	 */
	private static final int CAPTURE_IMAGE_REQ = 1;
	private static final int DOCTOR_SELECTION_REQ = 2;

	/**
	 * This is the record being edited. An id of -1 means it is not yet in the survey table; that
	 * decides insert versus update on Save and whether a row is deleted after Submit.
	 */
	private SurveyInfo surveyInfo;
	/**
	 * Photo the saved copy pointed to when the screen opened; removed once a new photo replaces it.
	 */
	private String savedImageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Prescription");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_add_doctor_prescription);

		// Saved state takes priority over the intent, so a recreated screen keeps its edits and
		// its original photo path instead of reloading the intent's record.
		if (savedInstanceState != null) {
			surveyInfo = (SurveyInfo) savedInstanceState.getSerializable("SURVEY_INFO");
			savedImageUrl = savedInstanceState.getString("SAVED_IMAGE_URL");
		} else if (getIntent().getExtras() != null) {
			surveyInfo = (SurveyInfo) getIntent().getExtras().getSerializable("SURVEY_INFO");
		}
		// With neither source available, an empty record is used, so later code never sees null.
		if (surveyInfo == null) {
			surveyInfo = new SurveyInfo();
		}
		// This is recorded only on first start. On recreation the bundle's value is kept, because
		// surveyInfo may already point at a newer photo. A new record (id -1) has no stored photo
		// to protect.
		if (savedInstanceState == null) {
			savedImageUrl = surveyInfo.getId() == -1 ? null : surveyInfo.getImageUrl();
		}

		String date = Constants.SERVER_DATE_FORMAT.format(Calendar.getInstance().getTime());
		// Creation date, type and location are set only for a new record; a stored record keeps
		// what it was saved with. The location stays unset when none is known.
		if (surveyInfo.getId() == -1) {
			surveyInfo.setCreatedDate(date);
			surveyInfo.setSurveyType(PrescriptionType.FIELD_FORCE.name());
			if (UserSessionInfo.getInstance().getCurrentLocation() != null) {
				surveyInfo.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
				surveyInfo.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
			}
		}
		// The modified date is stamped every time the screen opens, but it reaches the table only
		// if Save runs.
		surveyInfo.setModifiedDate(date);

		findViewById(R.id.select_doctor_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AddPrescriptionActivity.this, DoctorListActivity.class);
				i.putExtra("ONLY_SELECTED", true);
				// The pick comes back under DOCTOR_SELECTION_REQ, with a DoctorSmallBean stored in
				// the DOCTOR_DETAILS extra.
				startActivityForResult(i, DOCTOR_SELECTION_REQ);
			}
		});
		findViewById(R.id.take_photo_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Without this check, starting the camera intent when no app can handle it would
				// throw ActivityNotFoundException.
				if (cameraIntent.resolveActivity(getPackageManager()) != null) {
					startActivityForResult(cameraIntent, CAPTURE_IMAGE_REQ);
				} else {
					Toast.makeText(AddPrescriptionActivity.this, "No camera found", Toast.LENGTH_SHORT).show();
				}
			}
		});
		findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePrescription();
			}
		});
		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitPrescription();
			}
		});
		populateUI();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Both values are needed on recreation: once a new photo has replaced the path,
		// savedImageUrl cannot be rebuilt from surveyInfo.
		outState.putSerializable("SURVEY_INFO", surveyInfo);
		outState.putString("SAVED_IMAGE_URL", savedImageUrl);
		super.onSaveInstanceState(outState);
	}

	private void populateUI() {
		TextView doctorTv = (TextView) findViewById(R.id.doctor_tv);
		// A null id and -1 both mean no doctor. The degree is appended after a comma only when
		// present: doctor X with degree Y shows as "X, Y".
		if (surveyInfo.getDoctorId() == null || surveyInfo.getDoctorId() == -1) {
			doctorTv.setText("No Doctor Selected");
		} else {
			doctorTv.setText(surveyInfo.getDoctorName()
					+ (surveyInfo.getDoctorDegree() == null ? "" : ", " + surveyInfo.getDoctorDegree()));
		}
		ImageView imageView = (ImageView) findViewById(R.id.prescription_image_iv);
		if (surveyInfo.getImageUrl() != null && !surveyInfo.getImageUrl().isEmpty()) {
			// The full image file is decoded again on every redraw.
			imageView.setImageBitmap(BitmapFactory.decodeFile(surveyInfo.getImageUrl()));
		} else {
			imageView.setImageDrawable(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or camera, or a result with no extras, leaves the record untouched.
		if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
			return;
		}
		if (requestCode == DOCTOR_SELECTION_REQ) {
			DoctorSmallBean doctor = (DoctorSmallBean) data.getExtras().getSerializable("DOCTOR_DETAILS");
			surveyInfo.setDoctorId(doctor.getDoctorId());
			surveyInfo.setDoctorName(doctor.getName());
			surveyInfo.setDoctorDegree(doctor.getDegree());
			populateUI();
		} else if (requestCode == CAPTURE_IMAGE_REQ) {
			// When no output file is requested, the camera intent returns only a small Bitmap
			// under "data"; that bitmap is what gets stored.
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			if (photo != null) {
				storePhoto(photo);
				populateUI();
			}
		}
	}

	/** Keeps the camera's picture in a file and points the record at it. */
	private void storePhoto(Bitmap photo) {
		// If the JPEG could not be written, the record keeps its previous photo.
		String path = Util.saveJpeg(this, photo);
		if (path == null) {
			return;
		}
		// A photo taken earlier on this screen and never saved is not needed any more.
		if (surveyInfo.getImageUrl() != null && !surveyInfo.getImageUrl().equals(savedImageUrl)) {
			// Example: a stored record has photo A; the user takes B, then C. B is deleted when C
			// arrives, and A stays until Save or Submit succeeds.
			new File(surveyInfo.getImageUrl()).delete();
		}
		surveyInfo.setImageUrl(path);
	}

	/**
	 * A photo is required before anything is written. A record with id -1 is inserted and any
	 * other record is updated, then the screen closes.
	 */
	private void savePrescription() {
		if (surveyInfo.getImageUrl() == null || surveyInfo.getImageUrl().isEmpty()) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, Messages.ALERT_MSG_NO_PRESCRIPTION_IMAGE, true);
			return;
		}
		SurveyDao dao = new SurveyDao(this);
		if (surveyInfo.getId() == -1) {
			dao.insertSurvey(surveyInfo);
		} else {
			dao.updateSurvey(surveyInfo);
		}
		// This runs after the database write, so the row already points at the new path before the
		// old file is removed.
		deleteReplacedImage();
		Toast.makeText(this, "Prescription has been saved.", Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * Removes the file the stored copy had when the screen opened, unless the record still uses
	 * it. With no stored photo (savedImageUrl is null), nothing happens.
	 */
	private void deleteReplacedImage() {
		if (savedImageUrl != null && !savedImageUrl.equals(surveyInfo.getImageUrl())) {
			new File(savedImageUrl).delete();
		}
	}

	private void submitPrescription() {
		if (surveyInfo.getImageUrl() == null || surveyInfo.getImageUrl().isEmpty()) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, Messages.ALERT_MSG_NO_PRESCRIPTION_IMAGE, true);
			return;
		}
		CreatePrescriptionBean bean = new CreatePrescriptionBean();
		// A doctor id of -1 marks a prescription with no doctor, and it is sent as null.
		bean.setDoctorId(surveyInfo.getDoctorId() == null || surveyInfo.getDoctorId() == -1 ? null : surveyInfo.getDoctorId());
		bean.setPrescriptionDate(surveyInfo.getCreatedDate());
		bean.setProducts(surveyInfo.getProductBeanList());
		bean.setLatitude(surveyInfo.getLatitude());
		bean.setLongitude(surveyInfo.getLongitude());
		// Only a positive campaign id is sent, together with its display text; a null or 0 id
		// leaves both unset.
		if (surveyInfo.getCampaignId() != null && surveyInfo.getCampaignId() > 0) {
			bean.setCampaignId(surveyInfo.getCampaignId());
			bean.setCampaignDisplayText(surveyInfo.getCampaignDisplayText());
		}
		// When jpegBase64 returns null, the prescription is sent without image data and without an
		// extension.
		String imageData = Util.jpegBase64(this, surveyInfo.getImageUrl());
		if (imageData != null) {
			bean.setImageData(imageData);
			bean.setImageExt("JPEG");
		}

		CreatePrescriptionRequest request = new CreatePrescriptionRequest(getApplicationContext());
		// Cell data is optional. Any failure is logged and the request goes out without it.
		try {
			CellIdProvider.CellIdInfo cellIdInfo = new CellIdProvider().getCellIdInfo(this);
			request.setMCC(cellIdInfo.getMCC());
			request.setMNC(cellIdInfo.getMNC());
			request.setLAC(cellIdInfo.getLAC());
			request.setCellId(cellIdInfo.getCellId());
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		request.setBatteryCharge(DeviceInfo.getBatteryStatus(this));
		request.setPrescription(bean);
		// This activity is passed as the listener, so the task's result arrives in serverResponse.
		new CreatePrescriptionTask(this, this, request).execute();
	}

	@Override
	public void serverResponse(ResponseObject responseObj) {
		// If isErrorOccurred reports a problem, handling stops and the record and its files stay
		// as they were, so the user can try again.
		if (isErrorOccurred(new ResponseValidator().validateResponse(responseObj))) {
			return;
		}
		if (responseObj.getRequestID() == CreatePrescriptionTask.CREATE_PRESCRIPTION_REQUEST && responseObj.getStatus()) {
			CreatePrescriptionResponse response = (CreatePrescriptionResponse) responseObj.getData();
			// Status 0 means success. Any other code shows the server's message and keeps
			// everything local for another attempt.
			if (response.getStatusCode() == 0) {
				// The prescription is on the server now: the saved copy and its photos go.
				if (surveyInfo.getId() != -1) {
					// Only a record that was stored has a row to delete; a new record was never
					// inserted.
					new SurveyDao(this).deleteOrder(surveyInfo.getId());
				}
				deleteReplacedImage();
				// The current photo is removed too, since nothing local refers to it any more.
				new File(surveyInfo.getImageUrl()).delete();
				Toast.makeText(this, "Prescription has been submitted successfully.", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
			}
		}
	}
}
