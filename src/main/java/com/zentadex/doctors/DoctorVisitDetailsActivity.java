/*
 * Shows one doctor visit (DCR) as read-only details and lets a user whose role matches UserRole.AM
 * approve or cancel it while it is still unprocessed. onCreate reads two serialized beans from the
 * launching intent, binds the container layouts, wires the buttons and then calls populateUI.
 * populateUI fills the header fields from doctorVisit and builds one text row per list entry of
 * visitDetails through the make*UI methods. Approve and cancel both go through sendApproveRequest,
 * which starts an ApproveDoctorAppointmentsTask with this activity as listener. Its reply arrives
 * in serverResponse, which on success shows a dialog whose Ok returns RESULT_OK to the caller and
 * closes the screen.
 */
package com.zentadex.doctors;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.requesttask.ApproveDoctorAppointmentsTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.ApproveDoctorAppointmentsResponse;
import com.zentadex.response.beans.DoctorVisitBeanMobile;
import com.zentadex.response.beans.DoctorVisitDetailsBean;
import com.zentadex.response.beans.DoctorVisitDetailsProductBean;
import com.zentadex.response.beans.DoctorVisitDetailsSamplePPMBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.KeyValuePair;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoctorVisitDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	
	/**
	 * Containers filled at runtime by the make*UI methods; each method clears the container it
	 * writes to before adding rows.
	 */
	private LinearLayout itemLayout;
	private LinearLayout visitorLayout;
	private LinearLayout promotinalLayout;
	private LinearLayout sampleLayout;
	private LinearLayout prescriptionSeenLayout;
	private LinearLayout productReminderLayout;
	
	/**
	 * Visit summary: supplies the header texts, the nullable approval state that decides both the
	 * status label and the button visibility, and the ID sent in the approve request.
	 */
	private DoctorVisitBeanMobile doctorVisit;
	/**
	 * Per-visit product lists and free-text fields; any list may be null, in which case its
	 * section is left empty.
	 */
	private DoctorVisitDetailsBean visitDetails;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("DCR Details");
		try {
        	// getSupportActionBar() can return null when the theme has no action bar; the catch
        	// lets onCreate carry on in that case.
        	getSupportActionBar().setDisplayShowHomeEnabled(true);
        	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        	e.printStackTrace();
        }
		// The content view must be set before the findViewById calls below, otherwise every lookup
		// returns null.
		setContentView(R.layout.activity_doctor_visit_details);
		
		// Both extras must be supplied by the launching activity under these keys; populateUI
		// dereferences both beans without null checks.
		visitDetails = (DoctorVisitDetailsBean) getIntent().getExtras().getSerializable("APPOINTMENT_DETAILS");
		doctorVisit = (DoctorVisitBeanMobile) getIntent().getExtras().getSerializable("DOCTOR_VISIT_BEAN");

		itemLayout = (LinearLayout) findViewById(R.id.item_add_ll);
		visitorLayout = (LinearLayout) findViewById(R.id.accompany_add_ll);
		promotinalLayout = (LinearLayout) findViewById(R.id.gift_add_ll);
		sampleLayout = (LinearLayout) findViewById(R.id.sample_add_ll);
		prescriptionSeenLayout = (LinearLayout) findViewById(R.id.prescription_seen_ll);
		productReminderLayout = (LinearLayout) findViewById(R.id.product_reminder_add_ll);
        
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
        // Approve sends the request at once, while disapprove first asks for confirmation in
        // cancelDCR.
        findViewById(R.id.approve_dcr_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendApproveRequest(true);
			}
		});
        
        findViewById(R.id.disapprove_dcr_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelDCR();
			}
		});
        
        // Runs last, so all layout fields and both beans are already assigned.
        populateUI();
	}

	/**
	 * The Up arrow behaves like the back key; returning true marks the navigation as handled.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	/**
	 * "Yes" sends the request with isApproved=false. "No" closes just the dialog and keeps this
	 * screen open. Back or outside touch also only dismisses the dialog, since it is cancelable.
	 */
	private void cancelDCR() {
		new AlertDialog.Builder(this)
			.setTitle(Messages.ALERT_TITLE_WARNING)
			.setCancelable(true)
			.setMessage("Do you want to cancel this DCR?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					sendApproveRequest(false);
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.create()
			.show();
	}
	
	/**
	 * Wraps the single visit ID in a list because the task takes a list of IDs. This activity
	 * serves as both context and listener, so the reply is delivered to serverResponse.
	 */
	private void sendApproveRequest(boolean isApproved) {
		List<Long> doctorVisitIdList = new ArrayList<Long>();
		doctorVisitIdList.add(doctorVisit.getDoctorVisitId());
		new ApproveDoctorAppointmentsTask(this, this, doctorVisitIdList, isApproved).execute();
	}
	
	/**
	 * Covers Resources.getColor(int), which is deprecated on newer API levels.
	 */
	@SuppressWarnings("deprecation")
	private void populateUI() {
		TextView doctorNameTextView = ((TextView)findViewById(R.id.doctor_name_tv));
		doctorNameTextView.setText(doctorVisit.getDoctorName());
		
		TextView doctorCodeTextView = ((TextView)findViewById(R.id.doctor_code_tv));
		doctorCodeTextView.setText("Doctor Code: " + Long.toString(doctorVisit.getDoctorId()));
		
		TextView visitStatusTextView = ((TextView)findViewById(R.id.visit_status_tv));
		visitStatusTextView.setText("Status: " + doctorVisit.getVisitStatus());
		
		// getIsApproved is a nullable Boolean with three states: true shows Approved in
		// approve_color, false shows Cancelled in cancel_color, and null shows Not process yet in
		// notprocess_color.
		if(doctorVisit.getIsApproved() != null) {
			TextView approveStatusTextView = ((TextView)findViewById(R.id.approve_status_tv));
			approveStatusTextView.setText((doctorVisit.getIsApproved().booleanValue()) ? "Approved" : "Cancelled");
			
			TextView approveSpecialTextView = ((TextView)findViewById(R.id.approve_status_tv));
			approveSpecialTextView.setTextColor(doctorVisit.getIsApproved() ? getResources().getColor(R.color.approve_color) : getResources().getColor(R.color.cancel_color));
		}
		else {
			((TextView)findViewById(R.id.approve_status_tv)).setText("Not process yet");
			((TextView)findViewById(R.id.approve_status_tv)).setTextColor(getResources().getColor(R.color.notprocess_color));	
		}
		
		((TextView)findViewById(R.id.visitor_name_tv)).setText(doctorVisit.getFieldForceName());
		((TextView)findViewById(R.id.visitor_code_tv)).setText(Long.toString(doctorVisit.getFieldForceId()));
		
		Date appointmentDate;
		try {
			// The visit date arrives in SERVER_DATE_FORMAT and is shown in CLIENT_DATE_FORMAT; if
			// parsing fails, the stack trace is printed and the date view keeps its layout text.
			appointmentDate = Constants.SERVER_DATE_FORMAT.parse(doctorVisit.getVisitDate());
			String appointmentDateString = Constants.CLIENT_DATE_FORMAT.format(appointmentDate);
			TextView appointmentdateTextView = (TextView) findViewById(R.id.appointment_date_tv);
			appointmentdateTextView.setText(appointmentDateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Each call clears its target container before adding rows, so the order of these calls
		// decides what each container finally holds.
		makeItemUI();
		makePromotionalProductUI();
		makeSampleProductUI();
		makeVisitorUI();
		makeNewSampleProductUI();
		makePPMProductUI();
		makeProductReminderUI();
		makePrescriptionSeenUI();
		
		TextView commentTextView = (TextView) findViewById(R.id.commetn_tv);
		commentTextView.setText(visitDetails.getComments());
		
		// The lines below show the Rx counts through String.valueOf and show an empty string when
		// work or market status is null.
		TextView requriementTextView = (TextView) findViewById(R.id.requirement_tv);
		requriementTextView.setText(visitDetails.getDoctorRequirements());
		
		((TextView) findViewById(R.id.rx_seen_star_tv)).setText(String.valueOf(visitDetails.getRxSeenStar()));
		((TextView) findViewById(R.id.rx_seen_others_tv)).setText(String.valueOf(visitDetails.getRxSeenOthers()));
		((TextView) findViewById(R.id.work_status_tv)).setText(String.valueOf(visitDetails.getWorkStatus() == null ? "" : visitDetails.getWorkStatus()));
		((TextView) findViewById(R.id.market_status_tv)).setText(String.valueOf(visitDetails.getMarketStatus() == null ? "" : visitDetails.getMarketStatus()));
		
		// The approve and disapprove rows stay visible only when the stored role equals
		// UserRole.AM's name and the visit is unprocessed. Example: role AM with getIsApproved()
		// null shows both rows; role AM with TRUE or FALSE, or any other role, hides both.
		String userRole = SharedPrefManager.getInstance().getUserRoll(this);
		if(!UserRole.AM.getName().equals(userRole)
				|| doctorVisit.getIsApproved() != null){
			
			((LinearLayout) findViewById(R.id.Approve_DCR_ll)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.Disapprove_DCR_ll)).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Lists promoted product names in itemLayout. Each entry becomes a horizontal row holding one
	 * weighted TextView; the + "" turns a null name into the text "null".
	 */
	public void makeItemUI() {
		itemLayout.removeAllViews();
		if(visitDetails.getPromotedProducts() == null) {
			return;
		}
		for(DoctorVisitDetailsProductBean bean : visitDetails.getPromotedProducts()) {
			LinearLayout layout = new LinearLayout(this);
	        // The row fills the width, with margins of 10, 10, 20, 10 for left, top, right and
	        // bottom.
	        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
	        layoutParams.setMargins(10, 10, 20, 10);
	        layout.setLayoutParams(layoutParams);
	        layout.setOrientation(LinearLayout.HORIZONTAL);
	        layout.setGravity(Gravity.CENTER_VERTICAL);
	        LayoutParams buttonlayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	        buttonlayoutParams.weight = 1;
	        TextView tv = new TextView(this);
	        // The params are attached before their margins and gravity are set; the view keeps
	        // this same object, so the later changes still apply when it is laid out.
	        tv.setLayoutParams(buttonlayoutParams);
	        buttonlayoutParams.setMargins(10, 10, 10, 10);
	        buttonlayoutParams.gravity = Gravity.CENTER_VERTICAL;
	        tv.setText(bean.getProductName() + "");
	        layout.addView(tv);
	        itemLayout.addView(layout);
		}
	}
	/**
	 * Uses the same row layout as makeItemUI, filled from getProductsReminder into
	 * productReminderLayout.
	 */
	public void makeProductReminderUI() {
		productReminderLayout.removeAllViews();
		if(visitDetails.getProductsReminder() == null) {
			return;
		}
		for(DoctorVisitDetailsProductBean bean : visitDetails.getProductsReminder()) {
			LinearLayout layout = new LinearLayout(this);
	        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
	        layoutParams.setMargins(10, 10, 20, 10);
	        layout.setLayoutParams(layoutParams);
	        layout.setOrientation(LinearLayout.HORIZONTAL);
	        layout.setGravity(Gravity.CENTER_VERTICAL);
	        LayoutParams buttonlayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	        buttonlayoutParams.weight = 1;
	        TextView tv = new TextView(this);
	        tv.setLayoutParams(buttonlayoutParams);
	        buttonlayoutParams.setMargins(10, 10, 10, 10);
	        buttonlayoutParams.gravity = Gravity.CENTER_VERTICAL;
	        tv.setText(bean.getProductName() + "");
	        layout.addView(tv);
	        productReminderLayout.addView(layout);
		}
	}
	/**
	 * Uses the same row layout, filled from getSampleProducts into sampleLayout.
	 */
	public void makeSampleProductUI() {
		sampleLayout.removeAllViews();
		if(visitDetails.getSampleProducts() == null) {
			return;
		}
		for(DoctorVisitDetailsProductBean bean : visitDetails.getSampleProducts()) {
			LinearLayout layout = new LinearLayout(this);
	        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
	        layoutParams.setMargins(10, 10, 20, 10);
	        layout.setLayoutParams(layoutParams);
	        layout.setOrientation(LinearLayout.HORIZONTAL);
	        layout.setGravity(Gravity.CENTER_VERTICAL);
	        LayoutParams buttonlayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	        buttonlayoutParams.weight = 1;
	        TextView tv = new TextView(this);
	        tv.setLayoutParams(buttonlayoutParams);
	        buttonlayoutParams.setMargins(10, 10, 10, 10);
	        buttonlayoutParams.gravity = Gravity.CENTER_VERTICAL;
	        tv.setText(bean.getProductName() + "");
	        layout.addView(tv);
	        sampleLayout.addView(layout);
		}
	}
	
	/**
	 * Writes DoctorVisitDetailsSamplePPMBean entries from getNewSampleProducts into sampleLayout,
	 * the container makeSampleProductUI also fills; removeAllViews here first drops any rows it
	 * already holds.
	 */
	public void makeNewSampleProductUI() {
		sampleLayout.removeAllViews();
		if(visitDetails.getNewSampleProducts() == null) {
			return;
		}
		for(DoctorVisitDetailsSamplePPMBean bean : visitDetails.getNewSampleProducts()) {
			LinearLayout layout = new LinearLayout(this);
	        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
	        layoutParams.setMargins(10, 10, 20, 10);
	        layout.setLayoutParams(layoutParams);
	        layout.setOrientation(LinearLayout.HORIZONTAL);
	        layout.setGravity(Gravity.CENTER_VERTICAL);
	        LayoutParams buttonlayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	        buttonlayoutParams.weight = 1;
	        TextView tv = new TextView(this);
	        tv.setLayoutParams(buttonlayoutParams);
	        buttonlayoutParams.setMargins(10, 10, 10, 10);
	        buttonlayoutParams.gravity = Gravity.CENTER_VERTICAL;
	        tv.setText(bean.getProductName() + "");
	        layout.addView(tv);

	        sampleLayout.addView(layout);
		}
	}
	
	/**
	 * Reads the same getPromotedProducts list as makeItemUI but writes the rows into
	 * promotinalLayout.
	 */
	public void makePromotionalProductUI() {
		promotinalLayout.removeAllViews();
		if(visitDetails.getPromotedProducts() == null) {
			return;
		}
		for(DoctorVisitDetailsProductBean bean : visitDetails.getPromotedProducts()) {
			LinearLayout layout = new LinearLayout(this);
	        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
	        layoutParams.setMargins(10, 10, 20, 10);
	        layout.setLayoutParams(layoutParams);
	        layout.setOrientation(LinearLayout.HORIZONTAL);
	        layout.setGravity(Gravity.CENTER_VERTICAL);
	        LayoutParams buttonlayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	        buttonlayoutParams.weight = 1;
	        TextView tv = new TextView(this);
	        tv.setLayoutParams(buttonlayoutParams);
	        buttonlayoutParams.setMargins(10, 10, 10, 10);
	        buttonlayoutParams.gravity = Gravity.CENTER_VERTICAL;
	        tv.setText(bean.getProductName() + "");
	        layout.addView(tv);

	        promotinalLayout.addView(layout);
		}
	}
	
	/**
	 * Writes getPPMProducts entries into promotinalLayout, the container makePromotionalProductUI
	 * also fills, clearing its existing rows first.
	 */
	public void makePPMProductUI() {
		promotinalLayout.removeAllViews();
		if(visitDetails.getPPMProducts() == null) {
			return;
		}
		for(DoctorVisitDetailsSamplePPMBean bean : visitDetails.getPPMProducts()) {
			LinearLayout layout = new LinearLayout(this);
	        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
	        layoutParams.setMargins(10, 10, 20, 10);
	        layout.setLayoutParams(layoutParams);
	        layout.setOrientation(LinearLayout.HORIZONTAL);
	        layout.setGravity(Gravity.CENTER_VERTICAL);
	        LayoutParams buttonlayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	        buttonlayoutParams.weight = 1;
	        TextView tv = new TextView(this);
	        tv.setLayoutParams(buttonlayoutParams);
	        buttonlayoutParams.setMargins(10, 10, 10, 10);
	        buttonlayoutParams.gravity = Gravity.CENTER_VERTICAL;
	        tv.setText(bean.getProductName() + "");
	        layout.addView(tv);

	        promotinalLayout.addView(layout);
		}
	}
	/**
	 * getAccompanies elements are cast unchecked to KeyValuePair<String, String>, which the
	 * annotation silences; an element of another type throws ClassCastException. Only the key of
	 * each entry is shown.
	 */
	@SuppressWarnings("unchecked")
	public void makeVisitorUI() {
		visitorLayout.removeAllViews();
		if(visitDetails.getAccompanies() == null) {
			return;
		}
		for(Object obj : visitDetails.getAccompanies()) {
			KeyValuePair<String, String> bean = (KeyValuePair<String, String>) obj;
			LinearLayout layout = new LinearLayout(this);
	        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
	        layoutParams.setMargins(10, 10, 20, 10);
	        
	        layout.setLayoutParams(layoutParams);
	        layout.setOrientation(LinearLayout.HORIZONTAL);
	        layout.setGravity(Gravity.CENTER_VERTICAL);
	        LayoutParams buttonlayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	        buttonlayoutParams.weight = 1;
	        
	        TextView tv = new TextView(this);
	        tv.setLayoutParams(buttonlayoutParams);
	        buttonlayoutParams.setMargins(10, 10, 10, 10);
	        buttonlayoutParams.gravity = Gravity.CENTER_VERTICAL;
	        tv.setText(bean.getKey() + "");
	        layout.addView(tv);
	 
	        visitorLayout.addView(layout);
		}
	}
	
	/**
	 * Uses the same row layout, filled from getPrescriptionSeenProducts into
	 * prescriptionSeenLayout.
	 */
	public void makePrescriptionSeenUI() {
		prescriptionSeenLayout.removeAllViews();
		if(visitDetails.getPrescriptionSeenProducts() == null) {
			return;
		}
		for(DoctorVisitDetailsProductBean bean : visitDetails.getPrescriptionSeenProducts()) {
			LinearLayout layout = new LinearLayout(this);
	        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
	        layoutParams.setMargins(10, 10, 20, 10);
	        layout.setLayoutParams(layoutParams);
	        layout.setOrientation(LinearLayout.HORIZONTAL);
	        layout.setGravity(Gravity.CENTER_VERTICAL);
	        LayoutParams buttonlayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	        buttonlayoutParams.weight = 1;
	        TextView tv = new TextView(this);
	        tv.setLayoutParams(buttonlayoutParams);
	        buttonlayoutParams.setMargins(10, 10, 10, 10);
	        buttonlayoutParams.gravity = Gravity.CENTER_VERTICAL;
	        tv.setText(bean.getProductName() + "");
	        layout.addView(tv);

	        prescriptionSeenLayout.addView(layout);
		}
	}

	/**
	 * Receives the approve task's result. ResponseValidator grades the reply first, and the
	 * inherited isErrorOccurred decides from that grade whether to stop here.
	 */
	@Override
	public void serverResponse(ResponseObject response) {
		ResponseValidator responseValidator = new ResponseValidator();
		ValidateState rCode = responseValidator.validateResponse(response);
		if(isErrorOccurred(rCode)) {
    		return;
    	}
		
		// Only the approve request ID is handled. A reply counts as success only when getStatus()
		// is true and the payload statusCode is 0; any other outcome produces no UI change in this
		// method.
		if(response.getRequestID() == ApproveDoctorAppointmentsTask.APPROVE_DOCTOR_APPOINTMENTS_REQUEST) {
			if(response.getStatus()) {
				ApproveDoctorAppointmentsResponse responseObject = (ApproveDoctorAppointmentsResponse) response.getData();
				if(responseObject.getStatusCode() == 0) {
					// The dialog is not cancelable, so Ok is the only way out, and Ok is the only
					// path that sets a result and closes the screen.
					new AlertDialog.Builder(this)
						.setTitle("Info")
						.setCancelable(false)
						.setMessage("Request has been submited successfully.")
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent returnIntent = new Intent();
								// -1 equals Activity.RESULT_OK, so the caller's onActivityResult
								// can tell that the request went through.
								setResult(-1, returnIntent);
								finish();
							}
						})
						.create()
						.show();
				} 
			} 
		}
	}
}
