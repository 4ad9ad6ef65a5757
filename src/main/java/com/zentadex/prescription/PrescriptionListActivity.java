/*
 * Shows the prescriptions saved on the device in a searchable list and sends them to the server
 * one at a time. makeList and reMakeList build a new adapter from SurveyDao each time, apply the
 * current search text again, and attach the submit footer only when rows exist. Submit-all puts
 * the first saved row in surveyInfo, and submitPrescription builds the bean and request and runs
 * CreatePrescriptionTask with this activity as its listener. On status code 0, serverResponse
 * deletes that row and its image, reloads the list and submits the new first row. The chain ends
 * when the list is empty or a response fails.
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
import com.zentadex.doctors.AddPrescriptionActivity;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class PrescriptionListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private ListView list;
	private PrescriptionListAdapter adapter;
	/**
	 * Inflated once in onCreate and reused; reMakeList attaches it only while the list has rows.
	 */
	private View footerView;
	/**
	 * The row currently being sent. It is set before each submitPrescription call and read in
	 * serverResponse to delete that row and its image file.
	 */
	private SurveyInfo surveyInfo;
	/**
	 * Decoded image of the row being sent. It is recycled and set to null after a successful
	 * response.
	 */
	private Bitmap imageBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("Prescriptions");
		
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_prescription_list_new);

		list = (ListView) findViewById(R.id.list);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startPrescriptionActivity(position);
			}

		});
		
		EditText editT = (EditText) findViewById(R.id.editTxt);
		editT.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Logger.print("Text [" + s + "]");
				// The watcher is registered before makeList creates the first adapter, so adapter
				// can still be null here.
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
				startAddPrescriptionActivity();
			}
		});
		
		findViewById(R.id.history_list_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startPrescriptionHistoryListActivity();
			}
		});

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.list_footer_layout, null);

		View submitButton = footerView.findViewById(R.id.submit_button);

		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleSubmitAllButton();
			}
		});
		
		// onResume also calls makeList, so on first start the list is loaded twice.
		makeList();
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the value that onOptionsItemSelected matches to open the quick prescription
		// screen.
		MenuItem addItem = menu.add(0, 0, 0, "Add New");
		addItem.setIcon(R.drawable.cam_white_40).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			startAddPrescriptionActivity();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	private void makeList() {
		SurveyDao surveyDao = new SurveyDao(this);
		List<SurveyInfo> infoList = surveyDao.getPrescriptionList();
		reMakeList(infoList);
	}

	/**
	 * Filter state lives in the adapter, so the text in the search box is applied again to each
	 * new adapter.
	 */
	private void reMakeList(List<SurveyInfo> infoList) {
		adapter = new PrescriptionListAdapter(this, infoList);
		list.setAdapter(adapter);
		EditText editT = (EditText) findViewById(R.id.editTxt);
		if (editT.getText().length() > 0) {
			adapter.getFilter().filter(editT.getText().toString());
		}

		// The footer is removed before it is added so it is never attached twice. The false flag
		// makes the footer rows not selectable, so they give no item clicks.
		if (infoList.size() > 0) {
			list.removeFooterView(footerView);
			list.addFooterView(footerView, null, false);
		} else {
			list.removeFooterView(footerView);
		}
	}

	private void startPrescriptionHistoryListActivity() {
		Intent intent = new Intent();
		intent.setClass(this, PrescriptionHistoryListActivity.class);
		startActivity(intent);
	}

	private void startPrescriptionActivity(int position) {
		Intent i = new Intent();

		// getItem reads the adapter's filtered list, so a position in a filtered view maps to the
		// row the user tapped.
		SurveyInfo info = adapter.getItem(position);

		i.putExtra("SURVEY_INFO", info);

		i.setClass(this, AddPrescriptionActivity.class);

		startActivity(i);
	}
	
	private void startAddPrescriptionActivity() {
		Intent intent = new Intent();
		intent.setClass(this, AddQuickPrescriptionActivity.class);
		startActivity(intent);
	}

	private void handleSubmitAllButton() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Confirm");
		builder.setMessage("You are going to submit all prescription. Do you want to proceed?");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Start with the first saved prescription; the rest follow on each successful response
				SurveyDao surveyDao = new SurveyDao(PrescriptionListActivity.this);
				List<SurveyInfo> infoList = surveyDao.getPrescriptionList();
				// With no saved rows, nothing is sent and the dialog just closes.
				if (infoList.size() > 0) {
					surveyInfo = infoList.get(0);
					submitPrescription();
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

	private void submitPrescription() {
		CreatePrescriptionBean prescriptionBean = new CreatePrescriptionBean();
		
		// A doctor id of -1 is sent as a null doctor id instead of the number.
		if (surveyInfo.getDoctorId() == -1) {
			prescriptionBean.setDoctorId(null);
		} else {
			prescriptionBean.setDoctorId(surveyInfo.getDoctorId());
		}
		

		prescriptionBean.setPrescriptionDate(surveyInfo.getCreatedDate());

		prescriptionBean.setProducts(surveyInfo.getProductBeanList());

		prescriptionBean.setLatitude(surveyInfo.getLatitude());
		prescriptionBean.setLongitude(surveyInfo.getLongitude());
		
		// Campaign fields are sent only for a positive campaign id; otherwise the bean leaves them
		// unset.
		if(surveyInfo.getCampaignId() != null && surveyInfo.getCampaignId() > 0) {
			prescriptionBean.setCampaignId(surveyInfo.getCampaignId());
			prescriptionBean.setCampaignDisplayText(surveyInfo.getCampaignDisplayText());
		}
		
		if(surveyInfo.getImageUrl() != null && !surveyInfo.getImageUrl().isEmpty()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			// The image path stored with the row is decoded as ARGB_8888. The result is null if
			// the file cannot be decoded.
			imageBitmap = BitmapFactory.decodeFile(surveyInfo.getImageUrl(), options);
		}
		
		if(imageBitmap != null) {
			prescriptionBean.setImageData(getImageString());
			prescriptionBean.setImageExt("JPEG");
		}
		
		double batteryStatus = DeviceInfo.getBatteryStatus(this);
		
		CreatePrescriptionRequest prescriptionRequest = new CreatePrescriptionRequest(getApplicationContext());
		
		// If cell information cannot be read, the exception is printed and the request goes out
		// without the MCC, MNC, LAC and cell id values.
		try {
			CellIdProvider cellIdProvider = new CellIdProvider();
			CellIdProvider.CellIdInfo cellIdInfo = cellIdProvider.getCellIdInfo(this);
			prescriptionRequest.setMCC(cellIdInfo.getMCC());
			prescriptionRequest.setMNC(cellIdInfo.getMNC());
			prescriptionRequest.setLAC(cellIdInfo.getLAC());
			prescriptionRequest.setCellId(cellIdInfo.getCellId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		prescriptionRequest.setBatteryCharge(batteryStatus);
		
		prescriptionRequest.setPrescription(prescriptionBean);

		// This activity is both the context and the listener, so the result comes back through
		// serverResponse.
		CreatePrescriptionTask nwTask = new CreatePrescriptionTask(this, this, prescriptionRequest);
		nwTask.execute();
	}
	
	/**
	 * Compresses imageBitmap to JPEG at the quality stored in SharedPrefManager and Base64-encodes
	 * the bytes with DEFAULT flags, which wrap lines. If compression or encoding throws, the
	 * initial value is returned and is still set as the image data.
	 */
	private String getImageString() {
		String imageString = "";
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			imageBitmap.compress(Bitmap.CompressFormat.JPEG, SharedPrefManager.getInstance().getImageCompressionRate(this), baos);
			byte[] imageBytes = baos.toByteArray();
			imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return imageString;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on each return to this screen, so rows added or removed by other screens show
		// up.
		makeList();
	}

	@Override
	public void serverResponse(ResponseObject response) {

		ResponseValidator responseValidator = new ResponseValidator();
		// When validation reports an error, the method returns and the submit chain stops.
		boolean isErrorOccurred = isErrorOccurred(responseValidator.validateResponse(response));
		if (isErrorOccurred) {
			return;
		} else {
			if (response.getRequestID() == CreatePrescriptionTask.CREATE_PRESCRIPTION_REQUEST) {
				// If getStatus() is false, nothing is shown and no further row is submitted.
				if (response.getStatus()) {
					CreatePrescriptionResponse prescriptionResponse = (CreatePrescriptionResponse) response.getData();

					int statusCode = prescriptionResponse.getStatusCode();

					if (statusCode == 0) {
						
						if(surveyInfo != null && surveyInfo.getImageUrl() != null) {
							try {
								File f = new File(surveyInfo.getImageUrl());
								f.delete();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						SurveyDao surveyDao = new SurveyDao(this);
						// Deleting the sent row is what moves the chain forward. The next
						// getPrescriptionList no longer returns it, so get(0) is the next unsent
						// row.
						surveyDao.deleteOrder(surveyInfo.getId());

						try {
							if (imageBitmap != null) {
								imageBitmap.recycle();
								imageBitmap = null;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// The list is rebuilt before the next submission, so the user sees each
						// sent row disappear.
						List<SurveyInfo> infoList = surveyDao.getPrescriptionList();
						reMakeList(infoList);
						if (infoList.size() > 0) {
							surveyInfo = infoList.get(0);
							submitPrescription();
						}

					} else {
						// A non-zero status code shows the server message and stops the chain, and
						// the row stays saved for a later try.
						showAlertMessage(Messages.ALERT_TITLE_WARNING, prescriptionResponse.getStatusMsg(), false);
					}
				}
			}
		}
	}

}
