/*
 * Edits one survey, made up of a doctor, one photo and competitor products, and either stores it
 * on the device through SurveyDao or sends it with CreateSurveyTask. The SurveyInfo record is the
 * shared state: onCreate takes it from saved state, the intent or a new instance, the doctor
 * picker, camera and SurveyDialog change it, and populateUI redraws the whole screen from it after
 * each change. savedImageUrl and the record's current image path together decide which photo files
 * are deleted when a new photo is taken, on save and after a successful submit. serverResponse
 * closes the screen only when the server returns status code 0.
 */
package com.zentadex.prescription;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentadex.data.SurveyInfo;
import com.zentadex.database.dao.SurveyDao;
import com.zentadex.doctors.DoctorListActivity;
import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.gps.CellIdProvider;
import com.zentadex.request.CreateSurveyRequest;
import com.zentadex.requesttask.CreateSurveyTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CreateSurveyResponse;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.CreatePrescriptionProductBean;
import com.zentadex.response.beans.CreateSurveyBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.ProductBean;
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
 * A survey with its doctor, photo and competitor products. It is started with "SURVEY_INFO": a new
 * survey for a doctor (id -1) or a survey saved on the device. Save keeps it in the survey table,
 * Submit sends it with createSurvey and then removes the saved copy.
 */
public class CreateSurveyActivity extends BizMotionActionBarActivity implements ServerResponseListener,
		MedicineItemSelectionListener {

	/**
	 * The two request codes let onActivityResult tell the camera's reply from the doctor picker's.
	 */
	private static final int CAPTURE_IMAGE_REQ = 1;
	private static final int DOCTOR_SELECTION_REQ = 2;

	/**
	 * Record being edited. An id of -1 means no stored copy yet, which decides insert against
	 * update on save and whether a stored row is deleted after submit.
	 */
	private SurveyInfo surveyInfo;
	/**
	 * Photo the saved copy pointed to when the screen opened; removed once a new photo replaces it.
	 */
	private String savedImageUrl;
	private LinearLayout productHolderLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Survey");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_create_survey);

		// Saved state takes priority over the intent, so a rotation keeps edits made since the
		// screen opened, together with the photo path recorded at that time.
		if (savedInstanceState != null) {
			surveyInfo = (SurveyInfo) savedInstanceState.getSerializable("SURVEY_INFO");
			savedImageUrl = savedInstanceState.getString("SAVED_IMAGE_URL");
		} else if (getIntent().getExtras() != null) {
			surveyInfo = (SurveyInfo) getIntent().getExtras().getSerializable("SURVEY_INFO");
		}
		if (surveyInfo == null) {
			surveyInfo = new SurveyInfo();
		}
		// Only on a fresh start is the stored copy's photo recorded; after a restore the field
		// keeps its first value, not a photo taken since. A new survey (id -1) has no stored photo
		// to protect.
		if (savedInstanceState == null) {
			savedImageUrl = surveyInfo.getId() == -1 ? null : surveyInfo.getImageUrl();
		}

		// New surveys get this time as their created date and the field-force type; each opening,
		// new or stored, sets the modified date.
		String date = Constants.SERVER_DATE_FORMAT.format(Calendar.getInstance().getTime());
		if (surveyInfo.getId() == -1) {
			surveyInfo.setCreatedDate(date);
			surveyInfo.setSurveyType(PrescriptionType.FIELD_FORCE.name());
			// Without a known location the coordinates are left as they are.
			if (UserSessionInfo.getInstance().getCurrentLocation() != null) {
				surveyInfo.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
				surveyInfo.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
			}
		}
		surveyInfo.setModifiedDate(date);
		// Quick surveys are saved without a site: they take the one configured now.
		if (surveyInfo.getSurveySiteId() <= 0) {
			surveyInfo.setSurveySiteId(SharedPrefManager.getInstance().getSurveySiteID(this));
		}

		productHolderLayout = (LinearLayout) findViewById(R.id.medicine_add_ll);

		findViewById(R.id.select_doctor_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker's choice comes back under "DOCTOR_DETAILS" and is read in
				// onActivityResult.
				Intent i = new Intent();
				i.putExtra("ONLY_SELECTED", true);
				i.setClass(CreateSurveyActivity.this, DoctorListActivity.class);
				startActivityForResult(i, DOCTOR_SELECTION_REQ);
			}
		});
		findViewById(R.id.take_photo_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No output file is given, so the camera returns its picture as a bitmap in the
				// "data" extra.
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Starting the intent when no app can take it would throw, so a toast is shown
				// instead.
				if (cameraIntent.resolveActivity(getPackageManager()) != null) {
					startActivityForResult(cameraIntent, CAPTURE_IMAGE_REQ);
				} else {
					Toast.makeText(CreateSurveyActivity.this, "No camera found", Toast.LENGTH_SHORT).show();
				}
			}
		});
		findViewById(R.id.add_medicine_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog reports chosen competitor products back through medicineSelected.
				new SurveyDialog(CreateSurveyActivity.this).show(getFragmentManager(), "SurveyDialog");
			}
		});
		findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveSurvey();
			}
		});
		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitSurvey();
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
		outState.putSerializable("SURVEY_INFO", surveyInfo);
		outState.putString("SAVED_IMAGE_URL", savedImageUrl);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Rebuilds the doctor line, photo and product rows from the record each time; every change to
	 * the record is followed by a call here.
	 */
	private void populateUI() {
		TextView doctorTv = (TextView) findViewById(R.id.doctor_tv);
		// A null or -1 doctor id both mean no doctor. Otherwise the text is "name, degree", or the
		// name alone when the degree is null.
		if (surveyInfo.getDoctorId() == null || surveyInfo.getDoctorId() == -1) {
			doctorTv.setText("No Doctor Selected");
		} else {
			doctorTv.setText(surveyInfo.getDoctorName()
					+ (surveyInfo.getDoctorDegree() == null ? "" : ", " + surveyInfo.getDoctorDegree()));
		}

		ImageView imageView = (ImageView) findViewById(R.id.survey_image_iv);
		if (surveyInfo.getImageUrl() != null && !surveyInfo.getImageUrl().isEmpty()) {
			// The photo is read back from its file on each redraw; a file that can't be decoded
			// gives a null bitmap and an empty image.
			imageView.setImageBitmap(BitmapFactory.decodeFile(surveyInfo.getImageUrl()));
		} else {
			imageView.setImageDrawable(null);
		}

		// Old rows are removed first so redrawing never doubles the list.
		productHolderLayout.removeAllViews();
		for (final CreatePrescriptionProductBean bean : surveyInfo.getProductBeanList()) {
			LinearLayout row = new LinearLayout(this);
			row.setOrientation(LinearLayout.HORIZONTAL);
			TextView name = new TextView(this);
			name.setText(bean.getProductName());
			row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			Button remove = new Button(this);
			remove.setText("X");
			remove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes this bean from the record, then redraws so the row disappears.
					surveyInfo.getProductBeanList().remove(bean);
					populateUI();
				}
			});
			row.addView(remove);
			productHolderLayout.addView(row);
		}
	}

	@Override
	public void medicineSelected(CompetitorProductBean product) {
		// A product already in the list is ignored, so repeated picks add it only once.
		for (CreatePrescriptionProductBean bean : surveyInfo.getProductBeanList()) {
			if (bean.getProductId().equals(product.getProductId())) {
				return;
			}
		}
		CreatePrescriptionProductBean bean = new CreatePrescriptionProductBean();
		bean.setProductId(product.getProductId());
		bean.setProductName(product.getProductName());
		// The product's pharmacy id is what is stored as the competitor id.
		bean.setCompetitorId(product.getPharmacyId());
		surveyInfo.getProductBeanList().add(bean);
		populateUI();
	}

	@Override
	public void medicineSelected(ProductBean product, int quantity) {
		// SurveyDialog offers competitor products only.
	}

	@Override
	public void medicineUnselected(ProductBean product, int quantity) {
		// SurveyDialog offers competitor products only.
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty replies leave the record unchanged.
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
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			// No bitmap in the reply means nothing is stored and the current photo stays.
			if (photo != null) {
				storePhoto(photo);
				populateUI();
			}
		}
	}

	/** Keeps the camera's picture in a file and points the record at it. */
	private void storePhoto(Bitmap photo) {
		// When the picture can't be written, the record keeps its current photo.
		String path = Util.saveJpeg(this, photo);
		if (path == null) {
			return;
		}
		// A photo taken earlier on this screen and never saved is not needed any more.
		if (surveyInfo.getImageUrl() != null && !surveyInfo.getImageUrl().equals(savedImageUrl)) {
			new File(surveyInfo.getImageUrl()).delete();
		}
		// The old path must be read before it is replaced here. Example: opened with stored photo
		// A, then B and C taken; B is deleted when C arrives, while A stays until save or submit.
		surveyInfo.setImageUrl(path);
	}

	/**
	 * Writes the record as a new row when its id is -1, or updates the stored row otherwise, then
	 * removes a stored photo that has been replaced and closes the screen.
	 */
	private void saveSurvey() {
		SurveyDao dao = new SurveyDao(this);
		if (surveyInfo.getId() == -1) {
			dao.insertSurvey(surveyInfo);
		} else {
			dao.updateSurvey(surveyInfo);
		}
		// Runs after the write, once the stored copy points at the new photo.
		deleteReplacedImage();
		Toast.makeText(this, "Survey has been saved.", Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * Deletes the photo the stored copy had when the screen opened, but only if the record now
	 * points at a different path; a null or unchanged path deletes nothing.
	 */
	private void deleteReplacedImage() {
		if (savedImageUrl != null && !savedImageUrl.equals(surveyInfo.getImageUrl())) {
			new File(savedImageUrl).delete();
		}
	}

	/**
	 * A photo is required first and then at least one product; each missing part stops the submit
	 * with its own alert.
	 */
	private void submitSurvey() {
		if (surveyInfo.getImageUrl() == null || surveyInfo.getImageUrl().isEmpty()) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, Messages.ALERT_MSG_NO_PRESCRIPTION_IMAGE, true);
			return;
		}
		if (surveyInfo.getProductBeanList().isEmpty()) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, Messages.ALERT_MSG_NO_ITEM, true);
			return;
		}
		CreateSurveyBean bean = new CreateSurveyBean();
		// A doctor id of -1 marks a survey with no doctor, and it is sent as null.
		bean.setDoctorId(surveyInfo.getDoctorId() == null || surveyInfo.getDoctorId() == -1 ? null : surveyInfo.getDoctorId());
		bean.setPrescriptionDate(surveyInfo.getCreatedDate());
		bean.setProducts(surveyInfo.getProductBeanList());
		bean.setLatitude(surveyInfo.getLatitude());
		bean.setLongitude(surveyInfo.getLongitude());
		// A stored type name is turned back into the enum; when none is stored, field force is
		// assumed.
		bean.setSurveyType(surveyInfo.getSurveyType() == null ? PrescriptionType.FIELD_FORCE
				: PrescriptionType.valueOf(surveyInfo.getSurveyType()));
		bean.setClusterName(surveyInfo.getClusterName());
		// Ids of zero or less are left unset on the bean.
		if (surveyInfo.getSurveySiteId() > 0) bean.setSurveySiteId(surveyInfo.getSurveySiteId());
		if (surveyInfo.getInstituteId() > 0) bean.setInstituteId(surveyInfo.getInstituteId());
		if (surveyInfo.getSubmarketId() > 0) bean.setSubMarketId(surveyInfo.getSubmarketId());
		// The department's id and name are sent together, only when its id is positive.
		if (surveyInfo.getInstituteDepartment() != null
				&& surveyInfo.getInstituteDepartment().getInstituteDepartmentId() != null
				&& surveyInfo.getInstituteDepartment().getInstituteDepartmentId() > 0) {
			bean.setInstituteDepartmentId(surveyInfo.getInstituteDepartment().getInstituteDepartmentId());
			bean.setInstituteDepartment(surveyInfo.getInstituteDepartment().getInstituteDepartmentName());
		}
		String imageData = Util.jpegBase64(this, surveyInfo.getImageUrl());
		// If no image data is produced, the bean goes without image data or extension.
		if (imageData != null) {
			bean.setImageData(imageData);
			bean.setImageExt("JPEG");
		}

		CreateSurveyRequest request = new CreateSurveyRequest(getApplicationContext());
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
		// Battery level is sent with every survey request.
		request.setBatteryCharge(DeviceInfo.getBatteryStatus(this));
		request.setPrescription(bean);
		// The reply comes back to this activity through serverResponse.
		new CreateSurveyTask(this, this, request).execute();
	}

	@Override
	public void serverResponse(ResponseObject responseObj) {
		// The base activity handles a reply that fails validation, and nothing more is done here.
		if (isErrorOccurred(new ResponseValidator().validateResponse(responseObj))) {
			return;
		}
		// Only a successful create-survey reply is acted on; anything else is ignored.
		if (responseObj.getRequestID() == CreateSurveyTask.CREATE_SURVEY_REQUEST && responseObj.getStatus()) {
			CreateSurveyResponse response = (CreateSurveyResponse) responseObj.getData();
			// Any other status code shows the server's message and leaves the record, stored copy
			// and photo files as they are, so the user can retry or save.
			if (response.getStatusCode() == 0) {
				// The survey is on the server now: the saved copy and its photos go.
				if (surveyInfo.getId() != -1) {
					// Only a survey that was stored on the device has a row to delete.
					new SurveyDao(this).deleteOrder(surveyInfo.getId());
				}
				// Removes the stored copy's old photo if it was replaced, then the current photo,
				// so no image file of this survey is left behind.
				deleteReplacedImage();
				new File(surveyInfo.getImageUrl()).delete();
				Toast.makeText(this, "Survey has been submitted successfully.", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
			}
		}
	}
}
