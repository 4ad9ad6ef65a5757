/*
 * Lets the user fill in a visitable-institute form and submit it to the server. onCreate fills the
 * category and door spinners from enum names and wires the buttons. On submit, every widget value
 * is copied into a VisitableInstituteBean, wrapped in a ManageVisitableInstituteRequest and sent
 * by a ManageVisitableInstituteTask. serverResponse then shows either the server's warning or a
 * success dialog that closes the screen. The back key, the back image and the up arrow all lead to
 * a confirmation dialog before leaving.
 */
package com.zentadex.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.zentadex.enums.DoorType;
import com.zentadex.enums.InstituteCategory;
import com.zentadex.request.ManageVisitableInstituteRequest;
import com.zentadex.requesttask.ManageVisitableInstituteTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.ManageVisitableInstituteResponse;
import com.zentadex.response.beans.VisitableInstituteBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;

public class ManageVisitableInstituteActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {

	/**
	 * Spinner labels in display order; the selected label, which is the enum constant's toString,
	 * is what the bean receives.
	 */
	List<String> categories;
	List<String> doorTypes;

	Spinner spinner_ManageVisitableInstitute_category;
	Spinner spinner_ManageVisitableInstitute_door;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("Manage Visitable Institute");
		// getSupportActionBar can return null when the theme has no action bar; the catch lets the
		// screen open without the up arrow instead of crashing.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_manage_visitable_institute);

		// The order of these add calls is the order the door spinner shows.
		doorTypes = new ArrayList<String>();
		doorTypes.add(DoorType.EMERGENCY.toString());
		doorTypes.add(DoorType.INDOOR.toString());
		doorTypes.add(DoorType.OUTDOOR.toString());

		categories = new ArrayList<String>();
		categories.add(InstituteCategory.MEDICAL_COLLEGE.toString());
		categories.add(InstituteCategory.GENERAL_HOSPITAL.toString());
		categories.add(InstituteCategory.PRIVATE_HOSPITAL.toString());
		categories.add(InstituteCategory.SADAR_HOSPITAL.toString());
		categories.add(InstituteCategory.CLINIC.toString());
		categories.add(InstituteCategory.THC.toString());

		spinner_ManageVisitableInstitute_category = (Spinner) findViewById(R.id.spinner_ManageVisitableInstitute_category);
		spinner_ManageVisitableInstitute_door = (Spinner) findViewById(R.id.spinner_ManageVisitableInstitute_door);

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, categories);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_ManageVisitableInstitute_category.setAdapter(dataAdapter);

		ArrayAdapter<String> doorAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, doorTypes);
		doorAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_ManageVisitableInstitute_door.setAdapter(doorAdapter);

		// The in-layout back image goes through the overridden onBackPressed, so it asks for
		// confirmation like the system back key.
		findViewById(R.id.back_iv).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						onBackPressed();
					}
				});

		findViewById(R.id.btn_ManageVisitableInstitute_submit)
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						ManageVisitableInstituteRequest request;
						// Text fields are copied as typed, even when empty; only the numeric
						// fields can stop the submission.
						try {
							request = new ManageVisitableInstituteRequest(
									getApplicationContext());
							VisitableInstituteBean bean = new VisitableInstituteBean();
							bean.setInstituteCategory(spinner_ManageVisitableInstitute_category
									.getSelectedItem().toString());
							bean.setDoorType(spinner_ManageVisitableInstitute_door
									.getSelectedItem().toString());
							bean.setVisitableInstituteName(((EditText) findViewById(R.id.et_ManageVisitableInstitute_VisitableInstituteName))
									.getText().toString());
							bean.setInstituteDepartment(((EditText) findViewById(R.id.et_ManageVisitableInstitute_InstituteDepartment))
									.getText().toString());
							bean.setUnit(((EditText) findViewById(R.id.et_ManageVisitableInstitute_Unit))
									.getText().toString());
							bean.setWard(((EditText) findViewById(R.id.et_ManageVisitableInstitute_Ward))
									.getText().toString());
							// Integer.parseInt throws NumberFormatException on "", "1.5" or
							// anything above 2147483647, so one bad numeric field jumps straight
							// to the catch; "40" simply becomes 40.
							bean.setNumberOfBed(Integer
									.parseInt(((EditText) findViewById(R.id.et_ManageVisitableInstitute_NumberOfBed))
											.getText().toString()));
							bean.setDailyDischarge(Integer
									.parseInt(((EditText) findViewById(R.id.et_ManageVisitableInstitute_DailyDischarge))
											.getText().toString()));
							bean.setNumberOfPatients(Integer
									.parseInt(((EditText) findViewById(R.id.et_ManageVisitableInstitute_NumberOfPatients))
											.getText().toString()));
							bean.setTotalDailyPrescription(Integer
									.parseInt(((EditText) findViewById(R.id.et_ManageVisitableInstitute_TotalDailyPrescription))
											.getText().toString()));
							bean.setCommittedDailyPrescription(Integer
									.parseInt(((EditText) findViewById(R.id.et_ManageVisitableInstitute_CommittedDailyPrescription))
											.getText().toString()));
							bean.setDailyDischargePrescription(Integer
									.parseInt(((EditText) findViewById(R.id.et_ManageVisitableInstitute_DailyDischargePrescription))
											.getText().toString()));
							bean.setCommittedDailyDischargePrescription(Integer
									.parseInt(((EditText) findViewById(R.id.et_ManageVisitableInstitute_CommittedDailyDischargePrescription))
											.getText().toString()));
							bean.setNumberOfPDDoctor(Integer
									.parseInt(((EditText) findViewById(R.id.et_ManageVisitableInstitute_NumberOfPDDoctor))
											.getText().toString()));
							bean.setDailyFreshOrder(Integer
									.parseInt(((EditText) findViewById(R.id.et_ManageVisitableInstitute_DailyFreshOrder))
											.getText().toString()));
							bean.setDailyCommittedFreshOrder(Integer
									.parseInt(((EditText) findViewById(R.id.et_ManageVisitableInstitute_DailyCommittedFreshOrder))
											.getText().toString()));

							// Reached only when every parse succeeded, so a half-filled bean is
							// never sent.
							request.setVisitableInstituteBean(bean);
							// The activity is passed in both leading constructor arguments, and
							// the reply comes back through serverResponse, which checks this
							// task's ID.
							new ManageVisitableInstituteTask(
									ManageVisitableInstituteActivity.this,
									ManageVisitableInstituteActivity.this,
									request).execute();
						} catch (NumberFormatException e) {
							// No request goes out here, and the form keeps what was typed so the
							// user can correct it.
							showAlertMessage("Notice",
									"Please Fill all fields.", false);
						}

					}
				});

	}

	/**
	 * The up arrow is routed through onBackPressed, so it shows the same discard confirmation.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	public void onBackPressed() {
		// Leaving is deferred to the dialog: finish runs only on "Yes", so no back path closes the
		// form without a prompt.
		new AlertDialog.Builder(ManageVisitableInstituteActivity.this)
				.setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true)
				.setMessage("Are you sure want to discard and leave?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// Returning lets the dialog dismiss itself and keeps the activity and its
						// entered data.
						return;
					}
				}).create().show();

	}

	public void serverResponse(ResponseObject response) {
		// isErrorOccurred handles the validator's verdict, and a true result stops processing
		// here.
		ResponseValidator validator = new ResponseValidator();
		if (isErrorOccurred(validator.validateResponse(response)))
			return;
		// Replies for other request IDs, or with a false status, are ignored.
		if (response.getRequestID() == ManageVisitableInstituteTask.TASK_ID
				&& response.getStatus()) {
			final ManageVisitableInstituteResponse responseData = (ManageVisitableInstituteResponse) response
					.getData();
			// A status code of 0 means success; any other code shows the server's message and
			// leaves the form open.
			if (responseData.getStatusCode() != 0) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING,
						responseData.getStatusMsg(), false);
			} else {
				// The dialog cannot be cancelled, so the only way out is "Ok", which finishes the
				// activity.
				new AlertDialog.Builder(
						ManageVisitableInstituteActivity.this)
						.setTitle("Info")
						.setCancelable(false)
						.setMessage(
								"Institute Creation Request has been submitted successfully.")
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}

						}).create().show();
			}
		}

	}

}
