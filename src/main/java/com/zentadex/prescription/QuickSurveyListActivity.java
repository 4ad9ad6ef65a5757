/*
 * Lists the surveys stored on the device, read through SurveyDao, and lets the user filter them by
 * typed text, open one in CreateSurveyActivity, add a new one or upload them all. The list is
 * rebuilt from the database in onCreate and again on every resume, so changes made in the screens
 * started from here show up on return. Submitting puts the first stored survey into the surveyInfo
 * field, builds a prescription request from it and runs CreatePrescriptionTask. serverResponse
 * receives the result, and on a zero status code it deletes that survey's image file and database
 * row, rebuilds the list and submits the new first survey. Uploads therefore run one at a time
 * until the store is empty or a request fails.
 */
package com.zentadex.prescription;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.data.SurveyInfo;
import com.zentadex.database.dao.SurveyDao;
import com.zentadex.doctors.DoctorListActivity;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gps.CellIdProvider;
import com.zentadex.request.CreatePrescriptionRequest;
import com.zentadex.requesttask.CreatePrescriptionTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CreatePrescriptionResponse;
import com.zentadex.response.beans.CreatePrescriptionBean;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class QuickSurveyListActivity extends BizMotionActionBarActivity implements
		ServerResponseListener {
	
	
	private ListView list;
	private PrescriptionListAdapter adapter;
	/**
	 * Decoded photo of the survey being uploaded, shared by submitSurvey, getImageString and
	 * serverResponse; it is recycled and cleared only after a successful upload.
	 */
	private Bitmap imageBitmap;
	/**
	 * Survey whose upload is in flight; serverResponse uses it to find the image file and database
	 * row to delete.
	 */
	private SurveyInfo surveyInfo;
	/**
	 * Footer holding the submit-all button, inflated once here and attached or detached by
	 * reMakeList.
	 */
	private View footerView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("Survey List");
		// getSupportActionBar can return null, so the calls are wrapped to keep a missing action
		// bar from stopping the screen from loading.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		setContentView(R.layout.activity_survey_list);
		
		list = (ListView)findViewById(R.id.list);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				startPrescriptionActivity(position);

			}
		});
		
		EditText editText = (EditText) findViewById(R.id.editTxt);
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Logger.print("Text ["+s+"]");
				// The adapter is assigned only in reMakeList, so filtering is skipped while it is
				// still null.
				if (adapter != null) {
					adapter.getFilter().filter(s.toString());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startAddSurveyActivity();
			}
		});
		
		LayoutInflater inflater=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the ListView attaches it later as a footer.
		footerView = inflater.inflate(R.layout.list_footer_layout, null);
		
		footerView.findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleSubmitAllButton();
			}
		});
		
		makeList();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		int groupId = 0;
		// Item id 0 is the value onOptionsItemSelected matches to open the add screen.
		menu.add(groupId, 0, 0, "Add New").setIcon(
				android.R.drawable.ic_menu_camera)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			startAddSurveyActivity();
			break;
		default:
			// Any other item, including the home/up button, goes to the superclass.
			return super.onOptionsItemSelected(item);
		}

		return true;
	}
	
	private void makeList() {
		SurveyDao dao = new SurveyDao(this);
		reMakeList(dao.getSurveyList());
	}
	
	/**
	 * Each call makes a new adapter over the given list and reapplies any text still in the search
	 * box, so a refresh after an upload or a resume keeps the current filter.
	 */
	private void reMakeList(List<SurveyInfo> list) {
		adapter = new PrescriptionListAdapter(this, list);
		
		this.list.setAdapter(adapter);
		EditText editText = (EditText) findViewById(R.id.editTxt);
		if (editText.getText().length() > 0) {
			adapter.getFilter().filter(editText.getText().toString());
		}
		
		if(list.size()>0){
			// Removing first keeps the footer from being added twice over repeated rebuilds; the
			// false flag makes the footer row not selectable.
			this.list.removeFooterView(footerView);
			this.list.addFooterView(footerView, null, false);
		}else{
			// With no surveys left the submit-all button disappears.
			this.list.removeFooterView(footerView);
		}
		
	}
	
	private void startPrescriptionActivity(int position) {
		Intent intent = new Intent();
		intent.putExtra("SURVEY_INFO", adapter.getItem(position));
		intent.setClass(QuickSurveyListActivity.this, CreateSurveyActivity.class);
		startActivity(intent);
	}
	
	private void startDoctorListActivity() {
		Intent intent = new Intent();
		intent.setClass(QuickSurveyListActivity.this, DoctorListActivity.class);
		startActivity(intent);
	}
	
	private void startAddSurveyActivity() {
		Intent intent = new Intent();
		intent.setClass(QuickSurveyListActivity.this, AddQuickSurveyActivity.class);
		startActivity(intent);
	}
	
	private void handleSubmitAllButton() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirm");
		builder.setMessage("You are going to submit all survey. Do you want to proceed?");
		// The database is read again here rather than taken from the adapter, so the filter text
		// does not limit what is sent; only the first survey is submitted and serverResponse
		// carries on with the rest. With an empty store, YES only closes the dialog.
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SurveyDao dao = new SurveyDao(QuickSurveyListActivity.this);
				List<SurveyInfo> surveyList = dao.getSurveyList();
				if(surveyList.size() > 0){
					surveyInfo = surveyList.get(0);
					submitSurvey();
				}
					
				dialog.dismiss();
			}

		});
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});

		AlertDialog dialog = builder.create();
		dialog.show();

	}
	
	/**
	 * surveyInfo must be set before this runs; the request is sent asynchronously and its result
	 * comes back in serverResponse.
	 */
	private void submitSurvey(){
		CreatePrescriptionBean cpb = new CreatePrescriptionBean();
		// A doctor id of -1 is sent as a null doctor id.
		if (surveyInfo.getDoctorId() == -1) {
			cpb.setDoctorId(null);
		}
		else{
			cpb.setDoctorId(surveyInfo.getDoctorId());
		}
		
		cpb.setPrescriptionDate(surveyInfo.getCreatedDate());
		
		cpb.setProducts(surveyInfo.getProductBeanList());
		cpb.setLatitude(surveyInfo.getLatitude());
		cpb.setLongitude(surveyInfo.getLongitude());
		
		// decodeFile returns null when the file can't be read or decoded, in which case no image
		// is attached.
		if(surveyInfo.getImageUrl() != null && !surveyInfo.getImageUrl().isEmpty()){
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			imageBitmap = BitmapFactory.decodeFile(surveyInfo.getImageUrl(), options);
		}
		
		if (imageBitmap != null) {
			// The image travels as a base64 JPEG string together with its extension label.
			cpb.setImageData(getImageString());
			cpb.setImageExt("JPEG");
		}
		
		// A campaign is attached only when its id is non-null and above zero; 0 or null leaves
		// both campaign fields unset.
		if (surveyInfo.getCampaignId() != null
				&& surveyInfo.getCampaignId() > 0) {
			cpb.setCampaignId(surveyInfo.getCampaignId());
			cpb.setCampaignDisplayText(surveyInfo.getCampaignDisplayText());
		}
		double batteryStatus = DeviceInfo.getBatteryStatus(this);

		CreatePrescriptionRequest request = new CreatePrescriptionRequest(
				getApplicationContext());

		// Cell data is optional: any exception is logged and the request is still sent without it.
		try {
			CellIdProvider cellIdProvider = new CellIdProvider();
			CellIdProvider.CellIdInfo cellIdInfo = cellIdProvider.getCellIdInfo(this);

			request.setMCC(cellIdInfo.getMCC());
			request.setMNC(cellIdInfo.getMNC());
			request.setLAC(cellIdInfo.getLAC());
			request.setCellId(cellIdInfo.getCellId());
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		request.setBatteryCharge(batteryStatus);

		request.setPrescription(cpb);

		// The activity is both the context and the listener, so the response arrives in
		// serverResponse.
		CreatePrescriptionTask task = new CreatePrescriptionTask(this, this,
				request);
		task.execute();
	}
	
	/**
	 * Compresses imageBitmap to JPEG at the quality returned by SharedPrefManager and encodes the
	 * bytes with Base64.DEFAULT, which inserts line breaks. If compression throws, the empty
	 * string is returned.
	 */
	private String getImageString() {
		String base64String = "";
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		try {
			imageBitmap.compress(Bitmap.CompressFormat.JPEG, SharedPrefManager.getInstance().getImageCompressionRate(this), stream);
			byte[] b = stream.toByteArray();
			base64String = Base64.encodeToString(b, Base64.DEFAULT);
		} catch (Exception exc) {
			exc.printStackTrace();
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return base64String;
	}

	@Override
	protected void onResume() {
		super.onResume();
		makeList();
	}
	
	@Override
	public void serverResponse(ResponseObject responseObj) {
		ResponseValidator validator = new ResponseValidator();
		ValidateState errorMsg = validator.validateResponse(responseObj);
		// A failed validation ends the upload chain here, leaving the remaining surveys stored.
		if (isErrorOccurred(errorMsg)) {
			return;
		}
		//handle the corresponding response data

		if (responseObj.getRequestID() == CreatePrescriptionTask.CREATE_PRESCRIPTION_REQUEST) {
			if (responseObj.getStatus()) {
				CreatePrescriptionResponse response = (CreatePrescriptionResponse) responseObj
						.getData();
				// Status code 0 means the survey was accepted; any other code shows the server's
				// message and stops the chain.
				if (response.getStatusCode() == 0) {
					
					//delete the previous images and database item			
					if(surveyInfo != null){
						if(surveyInfo.getImageUrl() != null){
							try{
								File file = new File(surveyInfo.getImageUrl());
								// The result of delete is not checked, so the database row is
								// removed even if the file stays.
								file.delete();
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					
					SurveyDao dao = new SurveyDao(this);
					dao.deleteOrder(surveyInfo.getId());
					
					try {
						if(imageBitmap != null){
							// Recycling frees the pixel memory, and clearing the field stops this
							// bitmap from being attached to a following survey that has no image.
							imageBitmap.recycle();
							imageBitmap = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// Reading again after the delete makes get(0) the next unsent survey: with
					// three stored, three requests run in turn, the list shrinks to empty and the
					// footer is removed.
					List<SurveyInfo> list = dao.getSurveyList();
					reMakeList(list);
					
					if(list.size() > 0){
						surveyInfo = list.get(0);
						submitSurvey();
					}
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), false);
				}
			}

		}

	}
}
