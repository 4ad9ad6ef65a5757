/*
 * Shows one chemist visit report (CCR) passed in through the intent, and lets an area manager
 * approve or cancel it. onCreate reads the CCR_DETAILS and CHEMIST_VISIT_BEAN extras, wires the
 * back, approve and disapprove buttons, and calls populateUI, which fills the text views and
 * builds the product rows through makeItemUI. Approve sends the request at once, while disapprove
 * first asks for confirmation; both go through sendApproveRequest, whose task reports back to
 * serverResponse. A successful reply shows a dialog whose Ok returns RESULT_OK and closes the
 * screen.
 */
package com.zentadex.chemist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.requesttask.ApproveChemistAppointmentsTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.ApproveChemistAppointmentsResponse;
import com.zentadex.response.beans.ChemistVisitBeanMobile;
import com.zentadex.response.beans.ChemistVisitDetailsBean;
import com.zentadex.response.beans.ChemistVisitDetailsProductBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChemistVisitDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	/**
	 * Visit details from CCR_DETAILS: comments, shift, companion, order value, no-order reason and
	 * promoted products.
	 */
	private ChemistVisitDetailsBean visitDetails;
	/**
	 * Visit summary from CHEMIST_VISIT_BEAN; its id is what approval sends, and its approval flag
	 * decides whether the buttons show.
	 */
	private ChemistVisitBeanMobile chemistVisit;
	private LinearLayout itemLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("CCR Details");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_chemist_visit_details);
		
		// Both extras are read from the intent's extras bundle, which must be present for these
		// calls to succeed.
		visitDetails = (ChemistVisitDetailsBean) getIntent().getExtras().getSerializable("CCR_DETAILS");
		chemistVisit = (ChemistVisitBeanMobile) getIntent().getExtras().getSerializable("CHEMIST_VISIT_BEAN");
		itemLayout = (LinearLayout) findViewById(R.id.item_add_ll);
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.approve_ccr_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Approval is sent without confirmation, unlike cancellation.
				sendApproveRequest(true);
			}
		});
		
		findViewById(R.id.disapprove_ccr_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancelCCR();
			}
		});
		
		
		populateUI();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	private void cancelCCR() {
		// "Yes" sends the request with approve=false. "No" closes just the dialog without sending
		// anything. Because the dialog is cancelable, Back dismisses it and stays on this screen.
		AlertDialog alertDialog = new AlertDialog.Builder(this)
        .setTitle(Messages.ALERT_TITLE_WARNING)
        .setCancelable(true)
        .setMessage("Do you want to cancel this CCR?")
        .setPositiveButton("Yes" , new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	sendApproveRequest(false);
            }
        })
        .setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
		alertDialog.show();
	}

	private void sendApproveRequest(boolean approve) {
		// The task takes a list of visit ids; this screen sends only its own visit, with the flag
		// matching the button pressed.
		List<Long> ids = new ArrayList<Long>();
		ids.add(chemistVisit.getChemistVisitId());
		// This activity is both the context and the listener, so the reply arrives in
		// serverResponse.
		new ApproveChemistAppointmentsTask(this, this, ids, approve).execute();
	}

	private void populateUI() {
		// A missing visit bean is replaced by an empty one so the getters below can be called.
		if (chemistVisit == null) chemistVisit = new ChemistVisitBeanMobile();
		((TextView)findViewById(R.id.chemist_name_tv)).setText(chemistVisit.getChemistName());
		((TextView)findViewById(R.id.chemist_code_tv)).setText("Chemist Code: " + chemistVisit.getChemistCode());
		((TextView)findViewById(R.id.visit_status_tv)).setText("Status: " + chemistVisit.getVisitStatus());

		// Three states: null means not yet processed, true shows Approved and false shows
		// Cancelled, each in its own color.
		if (chemistVisit.getIsApproved() != null) {
			((TextView)findViewById(R.id.approve_status_tv)).setText((chemistVisit.getIsApproved() ? "Approved" : "Cancelled"));
			((TextView)findViewById(R.id.approve_status_tv)).setTextColor((chemistVisit.getIsApproved() ? getResources().getColor(R.color.approve_color) : getResources().getColor(R.color.cancel_color)));
		} else {
			((TextView)findViewById(R.id.approve_status_tv)).setText("Not process yet");
			((TextView)findViewById(R.id.approve_status_tv)).setTextColor(getResources().getColor(R.color.notprocess_color));
		}
		
		((TextView)findViewById(R.id.visitor_name_tv)).setText(chemistVisit.getFieldForceName());
		((TextView)findViewById(R.id.visitor_code_tv)).setText(chemistVisit.getPersonCode());
		
		// The server date string is reformatted for display; if parsing fails, the date view keeps
		// its layout text.
		try {
			Date d = Constants.SERVER_DATE_FORMAT.parse(chemistVisit.getVisitDate());
			String sd =Constants.CLIENT_DATE_FORMAT.format(d);
			((TextView)findViewById(R.id.ccr_date_tv)).setText(sd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		((TextView)findViewById(R.id.comments_tv)).setText(visitDetails.getComments());
		((TextView)findViewById(R.id.visit_shift_tv)).setText(visitDetails.getVisitShift());
		((TextView)findViewById(R.id.accompany_with_tv)).setText(visitDetails.getAccompanyWith());
		((TextView)findViewById(R.id.order_value_tv)).setText(((visitDetails.getOrderValue() == null) ? "0.0" : visitDetails.getOrderValue().toString()));
		((TextView)findViewById(R.id.no_order_reason_tv)).setText(visitDetails.getNoOrderReason());
		
		String userRole = SharedPrefManager.getInstance().getUserRoll(this);
		makeItemUI();
		// The approve and cancel sections stay only for the AM role on a visit whose approval flag
		// is still null; any other role, or an already processed visit, hides both.
		if (!UserRole.AM.getName().equals(userRole) || chemistVisit.getIsApproved() != null) {
			((LinearLayout)findViewById(R.id.Approve_CCR_ll)).setVisibility(View.GONE);
			((LinearLayout)findViewById(R.id.Disapprove_CCR_ll)).setVisibility(View.GONE);
		}
	}
	
	@SuppressWarnings("deprecation")
	public void makeItemUI() {
		// Existing rows are removed first, so calling this again rebuilds the list instead of
		// duplicating it.
		itemLayout.removeAllViews();
		// A null product list leaves the area empty.
		if (visitDetails.getPromotedProducts() == null)  return;
		for(ChemistVisitDetailsProductBean orderBean : visitDetails.getPromotedProducts()) {			
			LinearLayout row = new LinearLayout(this);
			LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			rowParam.setMargins(10, 10, 20, 10);
			row.setLayoutParams(rowParam);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);

			// The name takes weight 1 in its row; the margins and gravity set after
			// setLayoutParams still apply because the view holds this same params object.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
			params.weight = 1;
			TextView name = new TextView(this);
			name.setLayoutParams(params);
			params.setMargins(10, 10, 10, 10); 
			params.gravity = Gravity.CENTER_VERTICAL;
			// Concatenating with "" turns a null product name into the text "null".
			name.setText(""+orderBean.getProductName());
			row.addView(name);
			
			itemLayout.addView(row);
		}
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		// When isErrorOccurred reports true for the validator's result, nothing else is done.
		if(isErrorOccurred(new ResponseValidator().validateResponse(responseObject))){
			return;
		}
		
		if (responseObject.getRequestID() == ApproveChemistAppointmentsTask.APPROVE_CHEMIST_APPOINTMENTS_REQUEST) {
			if (responseObject.getStatus()) {
				ApproveChemistAppointmentsResponse response = (ApproveChemistAppointmentsResponse) responseObject.getData();
				// Only status code 0 gets a confirmation; other codes show nothing here.
				if (response.getStatusCode() == 0) {
					// The dialog can't be dismissed with Back, so Ok is the only way out, and it
					// closes the screen with RESULT_OK.
					AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("Info")
					.setCancelable(false)
					.setMessage("Request has been submited successfully.")
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent returnIntent = new Intent();
						    setResult(RESULT_OK,returnIntent);
						    finish();
						}
					}).create();
					alertDialog.show();
				}
			}
		}
	}

}
