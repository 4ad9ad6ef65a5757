/*
 * Shows a day's prescriptions, taken from the intent, one per page in a full-screen pager, and
 * lets an AM-role user approve, reject or tag a doctor on the page shown. onCreate reads the list,
 * wires the buttons and draws the first page with makeUI, which redraws the status, buttons,
 * doctor and date labels whenever the page changes, a server reply arrives or a doctor is picked.
 * Approve and reject go through a confirmation dialog, and tag sends at once; each starts a
 * request task whose reply comes back through serverResponse. serverResponse updates both this
 * list and GridViewImageAdapter._filePaths at the current pager index, so the two lists must share
 * the same order.
 */
package info.androidhive.imageslider;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zentadex.doctors.DoctorListActivity;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.requesttask.ApprovePrescriptionTask;
import com.zentadex.requesttask.DisapprovePrescriptionTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.UpdateDoctorInPrescriptionTask;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.GetTodaysPrescriptionListResponse;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.PrescriptionTodayBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;

import info.androidhive.imageslider.adapter.FullScreenImageAdapter;
import info.androidhive.imageslider.adapter.GridViewImageAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FullScreenViewActivity extends BizMotionActionBarActivity
											implements ServerResponseListener {
	/**
	 * Request code that onActivityResult matches to recognise a reply from DoctorListActivity.
	 */
	private int DOCTOR_SELECTION_REQ = 100;
	private FullScreenImageAdapter adapter;
	private ViewPager viewPager;
	/**
	 * Replaced in onCreate by the list in the intent extra; every method indexes it by pager
	 * position, so its order must match the pages and GridViewImageAdapter._filePaths.
	 */
	private List<PrescriptionTodayBean> imagePaths = new ArrayList<PrescriptionTodayBean>();
	/**
	 * Role name compared with UserRole.AM in makeUI to decide which controls appear; it must be
	 * set before makeUI first runs.
	 */
	private String strUserRoll;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("View Prescription");
		// getSupportActionBar can return null, and the catch turns the resulting exception into a
		// printed trace instead of a failed start.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}catch(Exception ex){
			ex.printStackTrace();
		}

		setContentView(R.layout.activity_fullscreen_view);
		// The intent must carry a serializable extra "SURVEY_INFO" of this response type; without
		// extras the getExtras() call throws.
		GetTodaysPrescriptionListResponse getTodaysPrescriptionListResponse = 
				(GetTodaysPrescriptionListResponse) getIntent().getExtras().
								getSerializable("SURVEY_INFO");
		imagePaths = getTodaysPrescriptionListResponse.getPrescriptionList();
		viewPager = (ViewPager) findViewById(R.id.pager);

		Intent i = getIntent();
		// Index of the tapped item; it falls back to the first page when the extra is absent.
		int position = i.getIntExtra("position", 0);

		adapter = new FullScreenImageAdapter(FullScreenViewActivity.this);

		viewPager.setAdapter(adapter);

		// displaying selected image first
		viewPager.setCurrentItem(position);
		
		// The listener is attached after setCurrentItem, so the starting page is drawn by the
		// explicit makeUI call further down, not by onPageSelected.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				makeUI(arg0);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.disapprove_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				handleDisapproveButton();
			}
		});
		findViewById(R.id.approve_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				handleApproveButton();
			}
		});
		
		// Read before the makeUI call below because makeUI compares it with the AM role.
		strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);
		
		makeUI(position);
		
		findViewById(R.id.select_doctor_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.putExtra("ONLY_SELECTED", true);
				i.setClass(FullScreenViewActivity.this, DoctorListActivity.class);
				startActivityForResult(i, DOCTOR_SELECTION_REQ);
			}
		});
		// Sends the current page's prescription id with the doctor id that onActivityResult stored
		// on it; makeUI shows this button only while that choice is not yet saved on the grid
		// list.
		findViewById(R.id.tag_doctor_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new UpdateDoctorInPrescriptionTask(FullScreenViewActivity.this, FullScreenViewActivity.this, 
						imagePaths.get(viewPager.getCurrentItem()).getPrescriptionId(), 
						imagePaths.get(viewPager.getCurrentItem()).getDoctorId())
					.execute(new String[0]);
				
				
			}
		});
	}
	
	/**
	 * The up arrow acts like the back key and closes this screen.
	 */
	@Override
	public boolean onSupportNavigateUp() {
	  onBackPressed();
	  return true;
	}
	
	/**
	 * isRejected is three-state: null means not processed, false means approved and true means
	 * rejected. For example, a null value by an AM user shows "Not process yet" with both buttons
	 * visible, while a false value shows "Approved" with both buttons hidden.
	 */
	private void makeUI(int position) {
		if (imagePaths.get(position).isRejected() == null) {
			((TextView) findViewById(R.id.status_tv)).setText("Not process yet");
			((TextView) findViewById(R.id.status_tv)).setTextColor(getResources().getColor(R.color.notprocess_color));
			// Only the AM role may act on an unprocessed prescription; every other role sees the
			// buttons hidden, though they keep their space.
			if (UserRole.AM.getName().equals(strUserRoll)) {
				findViewById(R.id.approve_button).setVisibility(View.VISIBLE);
				findViewById(R.id.disapprove_button).setVisibility(View.VISIBLE);
			}else {
				findViewById(R.id.approve_button).setVisibility(View.INVISIBLE);
				findViewById(R.id.disapprove_button).setVisibility(View.INVISIBLE);
			}
		}else {
			findViewById(R.id.approve_button).setVisibility(View.INVISIBLE);
			findViewById(R.id.disapprove_button).setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.status_tv)).setText(imagePaths.get(position).isRejected()==false?"Approved":"Rejected");
			((TextView) findViewById(R.id.status_tv)).setTextColor(imagePaths.get(position).isRejected()==false?
					getResources().getColor(R.color.approve_color):getResources().getColor(R.color.cancel_color));
		}
		
		// A null or empty doctor code counts as no doctor, so the date line is cleared and only an
		// AM user is offered the doctor picker.
		if ((imagePaths.get(position).getDoctorCode() == null || 
				imagePaths.get(position).getDoctorCode().equals(""))){
			if (UserRole.AM.getName().equals(strUserRoll)) {
				findViewById(R.id.select_doctor_iv).setVisibility(View.VISIBLE);
				findViewById(R.id.tag_doctor_button).setVisibility(View.GONE);
				((TextView) findViewById(R.id.doctor_id_tv)).
				setText("Select Doctor");
				((TextView) findViewById(R.id.date_tv)).setText("");
			}else {
				((TextView) findViewById(R.id.doctor_id_tv)).
					setText("No Doctor Selected");
				((TextView) findViewById(R.id.date_tv)).setText("");
			}
		}else {
			// With a doctor present the label reads "Doctor : " + code + " - " + name, and a null
			// name shows as the text "null".
			String strDoctorCode = imagePaths.get(position).getDoctorCode();
			String strName = imagePaths.get(position).getDoctorName();
			
			// a doctor chosen locally but not yet saved on the grid list can still be tagged
			if ((GridViewImageAdapter._filePaths.get(position).getDoctorCode() == null ||
					GridViewImageAdapter._filePaths.get(position).getDoctorCode().equals("")) &&
					UserRole.AM.getName().equals(strUserRoll)) {
				findViewById(R.id.tag_doctor_button).setVisibility(View.VISIBLE);
				findViewById(R.id.select_doctor_iv).setVisibility(View.VISIBLE);
			}else {
				findViewById(R.id.tag_doctor_button).setVisibility(View.GONE);
				findViewById(R.id.select_doctor_iv).setVisibility(View.GONE);
			}
			((TextView) findViewById(R.id.doctor_id_tv)).
						setText("Doctor : " + strDoctorCode + " - " + strName);
			
			try {
				
				// When createdOn is null, date_tv is cleared. A parse failure shows "Date : "
				// with no value.
				if (imagePaths.get(position).getCreatedOn() != null) {
					// The server's createdOn text is parsed with the server format and printed
					// again in the client format.
					Date date = Constants.SERVER_DATE_FORMAT.parse(imagePaths.get(position).getCreatedOn());
					String strDate = Constants.CLIENT_DATE_FORMAT.format(date);
					((TextView) findViewById(R.id.date_tv)).setText("Date : " + strDate);
				}else {
					((TextView) findViewById(R.id.date_tv)).setText("");
				}
			}catch(Exception ex) {
				ex.printStackTrace();
				((TextView) findViewById(R.id.date_tv)).setText("Date : ");
			}
		}
		
	}
	
	/**
	 * Asks for confirmation before rejecting; only "Yes" sends the request, and "No" or cancelling
	 * leaves everything unchanged.
	 */
	private void handleDisapproveButton() {
		new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_CONFIRMATION)
		.setCancelable(true).setMessage("Are you sure want to reject this prescription?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					sendRejectPrescription();
				}
			}).setNegativeButton("No", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					
				}
			}).create().show();
		
	}
	/**
	 * Same confirmation flow as rejection, but "Yes" sends the approval.
	 */
	private void handleApproveButton() {
		new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_CONFIRMATION)
		.setCancelable(true).setMessage("Are you sure want to approve this prescription?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					sendApprovePrescription();
				}
			}).setNegativeButton("No", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					
				}
			}).create().show();
		
	}
	/**
	 * The prescription is chosen by the pager's current item at the moment "Yes" is pressed.
	 */
	private void sendRejectPrescription() {
		Logger.print("Postion1: " + viewPager.getCurrentItem());
		Logger.print("Prescription Id: " + imagePaths.get(viewPager.getCurrentItem()).getPrescriptionId());
		new DisapprovePrescriptionTask(this, this, 
				imagePaths.get(viewPager.getCurrentItem()).getPrescriptionId()).execute(new String[0]);
	}
	private void sendApprovePrescription() {
		Logger.print("Postion1: " + viewPager.getCurrentItem());
		Logger.print("Prescription Id: " + imagePaths.get(viewPager.getCurrentItem()).getPrescriptionId());
		new ApprovePrescriptionTask(this, this, 
				imagePaths.get(viewPager.getCurrentItem()).getPrescriptionId()).execute(new String[0]);
	}
	/**
	 * Replies first pass ResponseValidator, and when isErrorOccurred reports an error nothing more
	 * is done. The rest dispatches on the request id, and only a true status with status code 0
	 * changes data; any other code shows the server's message as a warning.
	 */
	@Override
	public void serverResponse(ResponseObject responseObject) {
		if (isErrorOccurred(new ResponseValidator().validateResponse(responseObject))) {
			return;
		}
		// Reject reply: marks the prescription rejected in both lists so that the grid and this
		// pager agree.
		if (responseObject.getRequestID() == DisapprovePrescriptionTask.APPROVE_REQUEST){
			if (responseObject.getStatus()) {
				BaseResponse response = (BaseResponse) responseObject.getData();
				if (response.getStatusCode()==0) {
					Logger.print("Postion2: " + viewPager.getCurrentItem());
					// The index is read when the reply arrives, not when the request was sent.
					int iPPos = viewPager.getCurrentItem();
					GridViewImageAdapter._filePaths.get(iPPos).setRejected(true);
					imagePaths.get(iPPos).setRejected(true);
					// The adapter is refreshed and makeUI redraws the labels, which now take the
					// processed branch and hide both buttons.
					adapter.notifyDataSetChanged();
					makeUI(iPPos);
				}else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
				}
			}
		}else if (responseObject.getRequestID() == ApprovePrescriptionTask.APPROVE_REQUEST){
			if (responseObject.getStatus()) {
				BaseResponse response = (BaseResponse) responseObject.getData();
				if (response.getStatusCode()==0) {
					Logger.print("Postion2: " + viewPager.getCurrentItem());
					int iPPos = viewPager.getCurrentItem();
					GridViewImageAdapter._filePaths.get(iPPos).setRejected(false);
					imagePaths.get(iPPos).setRejected(false);
					adapter.notifyDataSetChanged();
					makeUI(iPPos);
				}else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
				}
			}
		}else if (responseObject.getRequestID() == UpdateDoctorInPrescriptionTask.UPDATE_DOCTOR_IN_PRES){
			if (responseObject.getStatus()) {
				BaseResponse response = (BaseResponse) responseObject.getData();
				if (response.getStatusCode()==0) {
					// After the server accepts the doctor, its code and name are copied into the
					// grid list, so makeUI's check finds a code there and hides both the tag and
					// select controls.
					findViewById(R.id.tag_doctor_button).setVisibility(View.GONE);
					GridViewImageAdapter._filePaths.get(viewPager.getCurrentItem()).
						setDoctorCode(imagePaths.get(viewPager.getCurrentItem()).getDoctorCode());
					GridViewImageAdapter._filePaths.get(viewPager.getCurrentItem()).
						setDoctorName(imagePaths.get(viewPager.getCurrentItem()).getDoctorName());
					makeUI(viewPager.getCurrentItem());
				}else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
				}
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code, or a cancelled pick, is ignored.
		if (requestCode == DOCTOR_SELECTION_REQ && resultCode == RESULT_OK) {
			// Stores the picked doctor only on this screen's list. The grid list's code stays
			// null or empty, so makeUI shows the tag button until the server confirms the change.
			DoctorSmallBean doctor_code_name = (DoctorSmallBean) data.getExtras().getSerializable("DOCTOR_DETAILS");
			imagePaths.get(viewPager.getCurrentItem()).setDoctorName(doctor_code_name.getName());
			imagePaths.get(viewPager.getCurrentItem()).setDoctorCode(doctor_code_name.getCode());
			// The doctor id stored here is what the tag button later sends to the server.
			imagePaths.get(viewPager.getCurrentItem()).setDoctorId(doctor_code_name.getDoctorId());
			makeUI(viewPager.getCurrentItem());
		}
	}
}
