/*
 * Edits one institute visit, either restored from a draft passed in the intent or built new for a
 * chosen institute, and lets the user save it on the device or submit it to the server. onCreate
 * builds or restores the visit and fills the form. Both buttons first copy the form into the visit
 * through readInput, so that object is the state the save, submit and response paths share. Save
 * writes it with InstituteVisitDao and closes; submit maps it into a ManageInstituteVisitRequest,
 * and a successful reply deletes the draft by its id and closes the screen.
 */
package com.zentadex.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentadex.data.InstituteVisitDetails;
import com.zentadex.database.dao.InstituteVisitDao;
import com.zentadex.gps.CellIdProvider;
import com.zentadex.request.ManageInstituteVisitRequest;
import com.zentadex.requesttask.ManageInstituteVisitTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.ManageInstituteVisitResponse;
import com.zentadex.response.beans.BriefProductInfo;
import com.zentadex.response.beans.DoctorVisitProductBean;
import com.zentadex.response.beans.VisitableInstituteMobileBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.KeyValuePair;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Opens a saved institute visit ("INSTITUTE_VISIT_DETAILS") or starts one for the institute tapped
 * in the list ("INSTITUTE_DETAILS"): save it as a draft, or submit it through manageInstituteVisit,
 * which removes the draft.
 */
public class CreateInstituteVisitActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * The save button treats an id of -1 as not yet stored and inserts; any other id updates that
	 * stored row.
	 */
	private InstituteVisitDetails visit;
	private EditText commentEditText;
	private EditText doctorVisitEditText;
	private EditText rxSeenEditText;
	private EditText fromTimeEditText;
	private EditText toTimeEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_institute_visit);
		setTitle("Institute Visit");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// getSerializable gives null when no draft was passed, which is how a new visit is told
		// apart; getExtras itself must not be null.
		visit = (InstituteVisitDetails) getIntent().getExtras().getSerializable("INSTITUTE_VISIT_DETAILS");
		// One timestamp in the server's date format serves as the created date of a new visit and
		// as the modified date.
		String now = Constants.SERVER_DATE_FORMAT.format(new Date());
		if (visit == null) {
			VisitableInstituteMobileBean institute = (VisitableInstituteMobileBean) getIntent().getExtras().getSerializable("INSTITUTE_DETAILS");
			visit = new InstituteVisitDetails();
			visit.setInstituteId(institute.getVisitableInstituteId());
			visit.setInstituteName(institute.getVisitableInstituteName());
			visit.setCreatedDate(now);
			// Location is taken once, when the visit is created; a restored draft keeps the
			// coordinates it was made with.
			if (UserSessionInfo.getInstance().getCurrentLocation() != null) {
				visit.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
				visit.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
			}
		}
		// The modified date is refreshed on every open, but it is only stored when the user saves.
		visit.setModifiedDate(now);

		((TextView) findViewById(R.id.institute_name_tv)).setText(visit.getInstituteName());
		((TextView) findViewById(R.id.products_tv)).setText(
				"Promoted: " + productText(visit.getProductList())
				+ "\nSamples: " + productText(visit.getSampleProductList())
				+ "\nPromotional: " + productText(visit.getPromotionalProductList()));
		commentEditText = (EditText) findViewById(R.id.comment_et);
		doctorVisitEditText = (EditText) findViewById(R.id.doctor_visit_et);
		rxSeenEditText = (EditText) findViewById(R.id.rx_seen_et);
		fromTimeEditText = (EditText) findViewById(R.id.from_time_et);
		toTimeEditText = (EditText) findViewById(R.id.to_time_et);
		commentEditText.setText(visit.getComment());
		doctorVisitEditText.setText(String.valueOf(visit.getDoctorVisit()));
		rxSeenEditText.setText(String.valueOf(visit.getRxSeen()));
		fromTimeEditText.setText(visit.getFromTime());
		toTimeEditText.setText(visit.getToTime());

		findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				readInput();
				// Saving checks no field; the draft is stored as entered and the screen closes
				// after Ok.
				if (visit.getId() == -1) {
					new InstituteVisitDao(CreateInstituteVisitActivity.this).insert(visit);
				} else {
					new InstituteVisitDao(CreateInstituteVisitActivity.this).updateInstituteVisit(visit);
				}
				showFinishAlert("Institute visit has been saved.");
			}
		});
		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submit does not store the draft first, so edits made since the last save live
				// only in this screen if the request fails.
				readInput();
				submitVisit();
			}
		});
	}

	/**
	 * Joins products as "name xquantity" with commas, e.g. A with 2 and B with 5 give "A x2, B
	 * x5"; a null or empty list gives "".
	 */
	private String productText(List<BriefProductInfo> products) {
		StringBuilder text = new StringBuilder();
		if (products != null) {
			for (BriefProductInfo product : products) {
				text.append(text.length() > 0 ? ", " : "").append(product.getName()).append(" x").append(product.getQuantity());
			}
		}
		return text.toString();
	}

	/**
	 * Blank, non-numeric or out-of-int-range text becomes 0; "12 " gives 12 after the trim, "abc"
	 * gives 0.
	 */
	private int readNumber(EditText editText) {
		try {
			return Integer.parseInt(editText.getText().toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void readInput() {
		visit.setComment(commentEditText.getText().toString());
		visit.setDoctorVisit(readNumber(doctorVisitEditText));
		visit.setRxSeen(readNumber(rxSeenEditText));
		visit.setFromTime(fromTimeEditText.getText().toString());
		visit.setToTime(toTimeEditText.getText().toString());
	}

	/**
	 * Keeps only product id and quantity; a null list becomes an empty list, so the request never
	 * gets null here.
	 */
	private List<DoctorVisitProductBean> toVisitProducts(List<BriefProductInfo> products) {
		List<DoctorVisitProductBean> visitProducts = new ArrayList<DoctorVisitProductBean>();
		if (products != null) {
			for (BriefProductInfo product : products) {
				DoctorVisitProductBean bean = new DoctorVisitProductBean();
				bean.setProductId(product.getProductId());
				bean.setQuantity(product.getQuantity());
				visitProducts.add(bean);
			}
		}
		return visitProducts;
	}

	private void submitVisit() {
		ManageInstituteVisitRequest request = new ManageInstituteVisitRequest(this);
		request.setVisitableInstituteId(visit.getInstituteId());
		// The visited date sent is the visit's creation date, not the time of submitting.
		request.setVisitedDate(visit.getCreatedDate());
		request.setComments(visit.getComment());
		request.setDoctorVisit(visit.getDoctorVisit());
		request.setRxSeen(visit.getRxSeen());
		request.setFromTime(visit.getFromTime());
		request.setToTime(visit.getToTime());
		request.setLatitude(visit.getLatitude());
		request.setLongitude(visit.getLongitude());
		request.setPromotedProducts(toVisitProducts(visit.getProductList()));
		request.setSampleProducts(toVisitProducts(visit.getSampleProductList()));
		request.setGiftedProducts(toVisitProducts(visit.getPromotionalProductList()));
		List<String> accompanies = new ArrayList<String>();
		if (visit.getVisitorList() != null) {
			// Only each visitor's key is sent; the value is dropped.
			for (KeyValuePair<String, String> visitor : visit.getVisitorList()) {
				accompanies.add(visitor.getKey());
			}
		}
		request.setAccompanies(accompanies);
		// Cell and battery data are optional: any exception leaves those fields unset and the
		// submit still goes ahead.
		try {
			CellIdProvider.CellIdInfo info = new CellIdProvider().getCellIdInfo(this);
			request.setMCC(info.getMCC());
			request.setMNC(info.getMNC());
			request.setLAC(info.getLAC());
			request.setCellId(info.getCellId());
			request.setBatteryCharge(DeviceInfo.getBatteryStatus(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		new ManageInstituteVisitTask(this, this, request).execute();
	}

	private void showFinishAlert(String message) {
		new AlertDialog.Builder(this)
				.setTitle(Messages.ALERT_TITLE_CONFIRMATION)
				.setCancelable(false)
				.setMessage(message)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).create().show();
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
		// Replies with another request id or a false status are ignored.
		if (response.getRequestID() == ManageInstituteVisitTask.TASK_ID && response.getStatus()) {
			ManageInstituteVisitResponse visitResponse = (ManageInstituteVisitResponse) response.getData();
			if (visitResponse.getStatusCode() == 0) {
				// The draft is removed only after status 0; a failed submit leaves it stored for
				// another try.
				new InstituteVisitDao(this).deleteInstituteVisit(visit.getId());
				showFinishAlert("Institute visit has been submitted successfully.");
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, visitResponse.getStatusMsg(), true);
			}
		}
	}
}
