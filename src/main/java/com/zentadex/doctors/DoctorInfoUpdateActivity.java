/*
 * Shows one doctor's details passed in by the calling screen and lets the user submit a new Rx hit
 * percentage, weekly NOP and visit shift. onCreate reads the DoctorSmallBean from the intent
 * extras, fills read-only views through populateUI, binds a three-entry spinner whose choice is
 * kept in visitTypeSelectedValue, and wires the button. A click validates both inputs, then
 * sendAssignUpdateDoctorInfoRequest stores the values and runs UpdateDoctorTask with this activity
 * as its listener. The reply comes back through serverResponse, which on status code 0 shows a
 * success dialog leading to DoctorListActivity, and otherwise shows a warning with the server's
 * message.
 */
package com.zentadex.doctors;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.UpdateDoctorTask;
import com.zentadex.response.ApproveOrderResponse;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

public class DoctorInfoUpdateActivity extends BizMotionActionBarActivity implements ServerResponseListener,AdapterView.OnItemSelectedListener{
	
	/**
	 * hitRxEditText and nopInWeekEditText are bound in onCreate; their text is parsed as whole
	 * numbers by the validators and by the click handler.
	 */
	private EditText custNameEditText, hitRxEditText, nopInWeekEditText;
	private Button updateDoctorInfoButton;
	private long docId;
	private DoctorSmallBean doctorDetails;
	private int revNop;
	/**
	 * revHitRX and revNop are set from the submitted values in sendAssignUpdateDoctorInfoRequest;
	 * loadHitRx holds the doctor's current Rx percentage and decides the button label.
	 */
	private double revHitRX = 0, loadHitRx=0;

	/**
	 * Set in onItemSelected to the label at the spinner's selected position; if the user leaves
	 * "Select" chosen, that text is what gets sent.
	 */
	String visitTypeSelectedValue = "";
	/**
	 * Spinner positions map one-to-one onto this array, because the adapter is built from it.
	 */
	String[] visitType = {"Select","Morning","Evening"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_update);
		
		setTitle("Doctor Information Update");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The starting intent must carry a DoctorSmallBean under "DOCTOR_DETAILS"; if the intent
		// has no extras, getExtras() returns null and this line throws.
		doctorDetails = (DoctorSmallBean) getIntent().getExtras().getSerializable("DOCTOR_DETAILS");

		hitRxEditText = (EditText) findViewById(R.id.hitRxEditText);
		nopInWeekEditText = (EditText) findViewById(R.id.nopInWeekEditText);
				
		updateDoctorInfoButton = (Button) findViewById(R.id.updateDoctorInfoButton);

		// A zero or negative current percentage switches the button to insert wording, e.g. 0.0
		// gives "Insert Doctor Info" while 35.0 keeps the layout's label.
		loadHitRx = Double.parseDouble(doctorDetails.getmHitRxPercent().toString());

	
		
		if(loadHitRx <= 0){
			updateDoctorInfoButton.setText("Insert Doctor Info");
		}
		
		// Must run after doctorDetails is read, since every view it fills comes from that bean.
		populateUI();
		
		// Spinner element
				Spinner spinner = (Spinner) findViewById(R.id.spinner_list);

				// Spinner click listener
				spinner.setOnItemSelectedListener(this);

				// Creating adapter for spinner
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, visitType);

				// Drop down layout style - list view with radio button
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// attaching data adapter to spinner
				spinner.setAdapter(dataAdapter);
		
		updateDoctorInfoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				// && short-circuits, so NOP is checked only when the Rx value passes; the parses
				// below run only after both inputs are non-blank and in range.
				if(validHitRxEditText() && validNopInWeekEditText()) {
						// The Rx text is parsed as a whole number and widened to double, e.g. "45"
						// becomes 45.0.
						double hit = Long.valueOf(hitRxEditText.getText().toString());
						int nopInWeek = Integer.valueOf(nopInWeekEditText.getText().toString());
						sendAssignUpdateDoctorInfoRequest(hit, nopInWeek,visitTypeSelectedValue);
						
				}
			}
		});
	}

	private void populateUI() {
		
		TextView doctorName = (TextView) findViewById(R.id.doctor_name_tv);
		doctorName.setText(doctorDetails.getName());
		
		TextView degree = (TextView) findViewById(R.id.designation_tv);
		degree.setText(doctorDetails.getDegree());
		
		TextView speciality = (TextView) findViewById(R.id.specility_tv);
		speciality.setText(doctorDetails.getSpeciality());
		
		TextView doctorCode = (TextView) findViewById(R.id.doctorcode_textview);
		doctorCode.setText(doctorDetails.getCode());
		
		TextView doctorHitrx = (TextView) findViewById(R.id.doctorhitrx_tv);
		doctorHitrx.setText(Double.toString(doctorDetails.getmHitRxPercent()));
		
		TextView doctorNop = (TextView) findViewById(R.id.doctornop_tv);
		doctorNop.setText(Integer.toString(doctorDetails.getmNopWeek()));
	}

	/**
	 * The values are kept in fields before the task starts, so they remain on the activity while
	 * the reply is pending; the doctor id comes from doctorDetails.
	 */
	private void sendAssignUpdateDoctorInfoRequest(double revHitRX, int revNop, String visitTypeSelectedValue) {

		this.revHitRX = revHitRX;
		this.revNop = revNop;
		UpdateDoctorTask getNOP = new UpdateDoctorTask(this, this, doctorDetails.getDoctorId(), revHitRX, revNop,visitTypeSelectedValue);
		getNOP.execute();

	}

	/**
	 * Accepts 1 through 100 inclusive: "0" and "101" return false, "100" returns true, and blank
	 * text returns false before any parsing.
	 */
	private boolean validHitRxEditText() {
		
		if(hitRxEditText.getText().toString().trim().length()==0) {
			return false;
		}
		
		if((Long.valueOf(hitRxEditText.getText().toString().trim())>0) && (Long.valueOf(hitRxEditText.getText().toString().trim())<=100)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Accepts any positive whole number; blank text or "0" returns false.
	 */
	private boolean validNopInWeekEditText() {
		if(nopInWeekEditText.getText().toString().trim().length()==0)
			return false;
		if((Integer.valueOf(nopInWeekEditText.getText().toString().trim())>0)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void serverResponse(ResponseObject obj) {
		// Any problem that ResponseValidator reports, as judged by isErrorOccurred, ends handling
		// here.
		if (isErrorOccurred(new ResponseValidator().validateResponse(obj))) {
			return;
		}
		// Only replies tagged with the update request id are handled; any other reply is ignored.
		if (obj.getRequestID() == UpdateDoctorTask.GET_ASSIGN_UPDATE_DOCTOR_INFO_REQUEST) {
			if (obj.getStatus()) {
				// The payload is cast to ApproveOrderResponse, so the task must deliver that type
				// for this request.
				ApproveOrderResponse alLocationResponse = (ApproveOrderResponse) obj.getData();

				if (alLocationResponse.getStatusCode() == 0) {
					new AlertDialog.Builder(this)
			        .setTitle("Success!")
			        .setMessage("Doctor Rx and NOP has been submitted successfully.")
			        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) { 
			            	
			            	
			            	// OK opens DoctorListActivity as a new screen; this activity is not
			            	// finished here.
			            	Intent intentcust = new Intent(DoctorInfoUpdateActivity.this,DoctorListActivity.class);
			        		
			        		startActivity(intentcust);
			            }
			         })
					 .create().show();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, alLocationResponse.getStatusMsg(), false);
				}
			}
		}
	}


	private void updateDoctorInfo(Long doctorId, int weeklyNOP) {
		
		
	}

	

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
		// The position indexes visitType directly, e.g. position 2 stores "Evening".
		visitTypeSelectedValue = visitType[position].toString();
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
