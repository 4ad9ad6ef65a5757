/*
 * Downloads reference lists from the server one at a time and shows a running status line for
 * each. Each send method appends a new bold label, keeps it in currentText and starts a request
 * task with its dialog hidden. serverResponse is the single callback for every task: it matches
 * the request ID, writes the downloaded count into that label and starts the next request. The
 * order is products, then chemists (skipped for the surveyor role), competitors, competitor
 * products, institutes, depots, sample and promotional products. Surveyors then get institute
 * departments and others get accompany and prescription campaigns, and every path ends with
 * doctors, after which the screen closes.
 */
package com.zentadex.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.requesttask.GetAccompanyListTask;
import com.zentadex.requesttask.GetChemistListTask;
import com.zentadex.requesttask.GetCompetitorProductsTask;
import com.zentadex.requesttask.GetCompetitorsTask;
import com.zentadex.requesttask.GetDepotListTask;
import com.zentadex.requesttask.GetDoctorListTask;
import com.zentadex.requesttask.GetInstituteDepartmentsTask;
import com.zentadex.requesttask.GetInstituteListTask;
import com.zentadex.requesttask.GetPrescriptionCampaignListTask;
import com.zentadex.requesttask.GetProductListTask;
import com.zentadex.requesttask.GetPromotionalProductListTask;
import com.zentadex.requesttask.GetSampleProductListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetAccompanyListResponse;
import com.zentadex.response.GetChemistListResponse;
import com.zentadex.response.GetCompetitorProductsResponse;
import com.zentadex.response.GetCompetitorsResponse;
import com.zentadex.response.GetDepotListResponse;
import com.zentadex.response.GetDoctorListResponse;
import com.zentadex.response.GetInstituteDepartmentsResponse;
import com.zentadex.response.GetInstituteListResponse;
import com.zentadex.response.GetPrescriptionCampaignListResponse;
import com.zentadex.response.GetProductListResponse;
import com.zentadex.response.GetPromotionalProductListResponse;
import com.zentadex.response.GetSampleProductListResponse;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;

public class PartialSyncDataActivity extends BizMotionActionBarActivity implements
		ServerResponseListener {

	/**
	 * Label of the request now running; each send method replaces it before starting its task, so
	 * serverResponse writes the count into the most recently appended line.
	 */
	private TextView currentText;
	/**
	 * Container the status labels are appended to, one per request, so earlier results stay
	 * visible above the current one.
	 */
	private LinearLayout mainLayout;
	
	/**
	 * Set once the user confirms cancel in onBackPressed; serverResponse then drops any response
	 * that still arrives, and since each next request is only started from there, the chain stops.
	 */
	private boolean isCanceled = false;
	
	/**
	 * Read from the IS_FROM_LOGIN extra; when true, both finishing the sync and cancelling it also
	 * open the dashboard, otherwise the screen just closes.
	 */
	private boolean isFromLogin = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("Sales Force List");
		try {
			// getSupportActionBar() returns null when the activity has no action bar; the catch
			// lets onCreate continue in that case.
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_initialization);
		
		// Without extras the flag keeps its default of false.
		if(getIntent().getExtras() != null){
			isFromLogin = getIntent().getExtras().getBoolean("IS_FROM_LOGIN", false);
		}
		
		mainLayout = (LinearLayout) findViewById(R.id.status_ll);
		// blink runs apart from the download chain and keeps toggling the downloading label until
		// the activity finishes.
		blink();
		// start product list request
		sendProductRequest();
	}

	private void sendProductRequest() {
		// First step of the chain. Each list task gets the last sync date stored in
		// SharedPrefManager under a key of its own; the keys are looked up by exact string, so
		// they must stay spelled as they are.
		currentText = getTextView("Downloading product list.");
		mainLayout.addView(currentText);
		GetProductListTask getProductListTask = new GetProductListTask(this,
				this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_RPODUCT"));
		// No progress dialog is shown, because the appended labels serve as the progress display.
		getProductListTask.setDialogShow(false);
		getProductListTask.execute();
	}
	
	private void sendChemistsRequest() {
		// Reached only for non-surveyor roles, right after products.
		currentText = getTextView("Downloading chemist list.");
		mainLayout.addView(currentText);
		GetChemistListTask getChemistListTask = new GetChemistListTask(this,
				this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_CHEMIST"));
		getChemistListTask.setDialogShow(false);
		getChemistListTask.execute();
	}
	
	private void sendDoctorList() {
		// Last step on every path; its success response closes the screen.
		currentText = getTextView("Downloading doctor list.");
		mainLayout.addView(currentText);
		GetDoctorListTask getDoctorListTask = new GetDoctorListTask(this,
				this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_DOCTOR"));
		getDoctorListTask.setDialogShow(false);
		getDoctorListTask.execute();

	}
	
	private void sendCompetitorsList() {
		// Reached from products for surveyors and from chemists for all other roles, so both paths
		// meet here.
		currentText = getTextView("Downloading competitors list.");
		mainLayout.addView(currentText);
		GetCompetitorsTask getCompetitorsTask = new GetCompetitorsTask(this, this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_COMPETITORS"));
		getCompetitorsTask.setDialogShow(false);
		getCompetitorsTask.execute();
	}
	
	private void sendCompetitorProductsList() {
		currentText = getTextView("Downloading competitor products list.");
		mainLayout.addView(currentText);
		GetCompetitorProductsTask getCompetitorsProductsTask = new GetCompetitorProductsTask(this, this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_COMPETITOR_RPODUCT"));
		getCompetitorsProductsTask.setDialogShow(false);
		getCompetitorsProductsTask.execute();
	}
	
	private void sendInstitudeListRequest() {
		currentText = getTextView("Downloading institute list.");
		mainLayout.addView(currentText);
		GetInstituteListTask getInstituteListTask = new GetInstituteListTask(this, this,  SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_INSTITUTE"));
		getInstituteListTask.setDialogShow(false);
		getInstituteListTask.execute();
	}
	
	private void sendDepotListRequest() {
		currentText = getTextView("Downloading depot list.");
		mainLayout.addView(currentText);
		GetDepotListTask getDepotListTask = new GetDepotListTask(this, this,  SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_DEPOT"));
		getDepotListTask.setDialogShow(false);
		getDepotListTask.execute();
	}
	
	private void sendSampleProductListRequest() {
		currentText = getTextView("Downloading sample product.");
		mainLayout.addView(currentText);
		GetSampleProductListTask getSampleProductListTask = new GetSampleProductListTask(this, this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_SAMPLE_RPODUCT"));
		getSampleProductListTask.setDialogShow(false);
		getSampleProductListTask.execute();

	}
	
	private void sendPromotionalProductListRequest() {
		currentText = getTextView("Downloading promotional product.");
		mainLayout.addView(currentText);
		GetPromotionalProductListTask getPromotionalProductListTask = new GetPromotionalProductListTask(this, this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_PROMOTIONAL_RPODUCT"));
		getPromotionalProductListTask.setDialogShow(false);
		getPromotionalProductListTask.execute();
	}
	
	private void sendAccompanyListRequest() {
		currentText = getTextView("Downloading accompany.");
		mainLayout.addView(currentText);
		GetAccompanyListTask getAccompanyListTask = new GetAccompanyListTask(this, this,  SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_ACCOMPANY"));
		getAccompanyListTask.setDialogShow(false);
		getAccompanyListTask.execute();
	}
	
	private void sendInstituteDeptRequest() {
		currentText = getTextView("Downloading institute department.");
		mainLayout.addView(currentText);
		// Passes null where the other tasks pass a stored sync date, so this list is requested
		// without one.
		GetInstituteDepartmentsTask getInstituteDepartmentsTask = new GetInstituteDepartmentsTask(this, this, null);
		getInstituteDepartmentsTask.setDialogShow(false);
		getInstituteDepartmentsTask.execute();
	}
	
	private void sendCampaignRequest() {
		currentText = getTextView("Downloading prescription campaign list.");
		mainLayout.addView(currentText);
		// This task takes no sync date argument.
		GetPrescriptionCampaignListTask getPrescriptionCampaignListTask = new GetPrescriptionCampaignListTask(this, this);
		getPrescriptionCampaignListTask.setDialogShow(false);
		getPrescriptionCampaignListTask.execute();
	}

	/**
	 * Builds a bold black status label; callers add it to mainLayout and keep it in currentText
	 * for the later count update.
	 */
	private TextView getTextView(String text) {
		TextView textView = new TextView(this);
		textView.setText(text);
		textView.setTextColor(Color.BLACK);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		return textView;
	}
	
	/**
	 * Called right after finish() by its callers; finish only schedules the close, so this context
	 * can still launch the dashboard.
	 */
	private void startDashboardActivity(){
		Intent intent = new Intent(this, DashboardActivity.class);
		startActivity(intent);
	}

	@Override
	public void serverResponse(ResponseObject response) {
		
		// After a confirmed cancel, no label is updated and no further request is sent.
		if(isCanceled){
			return;
		}
		
		// In the branches from products through promotional products, a non-zero status code shows
		// a warning with the server message and sends no next request, and a false status does
		// nothing, so the chain also ends there.
		if (response.getRequestID() == GetProductListTask.GET_PRODUCTS_REQUEST) {
			if (response.getStatus()) {
				GetProductListResponse productListResponse = (GetProductListResponse) response
						.getData();
				if (productListResponse.getStatusCode() == 0) {
					// Count is the list size, or 0 when the list is null; for example, 25 products
					// turn "Downloading product list." into "25 Products have been downloaded."
					currentText.setText((productListResponse.getProducts() != null ? productListResponse
							.getProducts().size() : 0)
							+ " Products have been downloaded.");
					// Surveyors skip the chemist download and go straight to competitors.
					String role = SharedPrefManager.getInstance().getUserRoll(this);
					if (UserRole.SURVEYOR.getName().equals(role)) {
						sendCompetitorsList();
					} else {
						sendChemistsRequest();
					}
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							productListResponse.getStatusMsg(), true);
				}
			}
		} else if (response.getRequestID() == GetChemistListTask.GET_CHEMISTS_REQUEST) {
			if (response.getStatus()) {
				GetChemistListResponse chemistListResponse = (GetChemistListResponse) response
						.getData();
				if (chemistListResponse.getStatusCode() == 0) {
					currentText.setText((chemistListResponse.getChemists() != null ? chemistListResponse
							.getChemists().size() : 0)
							+ " Chemists have been downloaded.");
					sendCompetitorsList();
					
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							chemistListResponse.getStatusMsg(), true);
				}
			}
		} else if (response.getRequestID() == GetDoctorListTask.GET_DOCTORS_REQUEST) {
			if (response.getStatus()) {

				GetDoctorListResponse doctorListResponse = (GetDoctorListResponse) response
						.getData();
				if (doctorListResponse.getStatusCode() == 0) {
					currentText.setText((doctorListResponse.getDoctors() != null ? doctorListResponse
							.getDoctors().size() : 0)
							+ " Doctor have been downloaded.");
					
					// A successful doctor download ends the sync: the screen finishes and, when it
					// was opened from login, the dashboard starts.
					finish();
					if (isFromLogin) {
						startDashboardActivity();
					}
					
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							doctorListResponse.getStatusMsg(), true);
				}

			}
		} else if (response.getRequestID() == GetCompetitorsTask.GET_COMPETITORS_REQUEST) {
			if (response.getStatus()) {

				GetCompetitorsResponse competitorResponse = (GetCompetitorsResponse) response
						.getData();
				if (competitorResponse.getStatusCode() == 0) {
					currentText.setText((competitorResponse.getCompetitors() != null ? competitorResponse
							.getCompetitors().size() : 0)
							+ " Competitors have been downloaded.");
					sendCompetitorProductsList();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							competitorResponse.getStatusMsg(), true);
				}
			}
		} else if (response.getRequestID() == GetCompetitorProductsTask.GET_COMPETITOR_PRODUCTS_REQUEST) {
			if (response.getStatus()) {

				GetCompetitorProductsResponse competitorProductsResponse = (GetCompetitorProductsResponse) response
						.getData();
				if (competitorProductsResponse.getStatusCode() == 0) {
					currentText.setText((competitorProductsResponse.getCompetitorProducts() != null ? competitorProductsResponse
							.getCompetitorProducts().size() : 0)
							+ " Competitor products have been downloaded.");
					sendInstitudeListRequest();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							competitorProductsResponse.getStatusMsg(), true);
				}
			}
		} else if (response.getRequestID() == GetInstituteListTask.GET_INSTITUDE_LIST_REQUEST) {
			if (response.getStatus()) {

				GetInstituteListResponse instituteListResponse = (GetInstituteListResponse) response
						.getData();
				if (instituteListResponse.getStatusCode() == 0) {
					// A null list is written as 0, the same result the ternary form gives in the
					// other branches.
					if(instituteListResponse.getInstituteList() == null){
						currentText.setText("0 Institute have been downloaded.");
					} else {
						currentText.setText(instituteListResponse
								.getInstituteList().size()
								+ " Institute have been downloaded.");
					}
					
					sendDepotListRequest();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							instituteListResponse.getStatusMsg(), true);
				}
			}
		} else if (response.getRequestID() == GetDepotListTask.GET_DEPOT_LIST_REQUEST) {
			if (response.getStatus()) {

				GetDepotListResponse depotListResponse = (GetDepotListResponse) response
						.getData();
				if (depotListResponse.getStatusCode() == 0) {
					currentText.setText((depotListResponse.getDepotList() != null ? depotListResponse
							.getDepotList().size() : 0)			
							+ " Depot have been downloaded.");
					sendSampleProductListRequest();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							depotListResponse.getStatusMsg(), true);
				}
			}
		} else if (response.getRequestID() == GetSampleProductListTask.GET_SAMPLE_PRODUCT_LIST_REQUEST) {
			if (response.getStatus()) {

				GetSampleProductListResponse sampleProductListResponse = (GetSampleProductListResponse) response
						.getData();
				if (sampleProductListResponse.getStatusCode() == 0) {
					if(sampleProductListResponse.getSampleProducts() == null){
						currentText.setText("0 Sample product have been downloaded.");
					} else {
						currentText.setText(sampleProductListResponse.getSampleProducts().size()
								+ " Sample product have been downloaded.");
					}
					
					sendPromotionalProductListRequest();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							sampleProductListResponse.getStatusMsg(), true);
				}
			}
		} else if (response.getRequestID() == GetPromotionalProductListTask.GET_PROMOTIONAL_PRODUCT_LIST_REQUEST) {
			if (response.getStatus()) {

				GetPromotionalProductListResponse promotionalProductListResponse = (GetPromotionalProductListResponse) response
						.getData();
				if (promotionalProductListResponse.getStatusCode() == 0) {
					currentText.setText((promotionalProductListResponse.getPromotionalProducts() != null ? promotionalProductListResponse
							.getPromotionalProducts().size() : 0)			
							+ " Promotional product have been downloaded.");
					// Second role split: surveyors fetch institute departments, other roles fetch
					// accompany and then prescription campaigns; both paths then request doctors.
					String role = SharedPrefManager.getInstance().getUserRoll(this);
					if (UserRole.SURVEYOR.getName().equals(role)) {
						sendInstituteDeptRequest();
					} else {
						sendAccompanyListRequest();
					}
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							promotionalProductListResponse.getStatusMsg(), true);
				}
			}
		} 
		else if (response.getRequestID() == GetAccompanyListTask.GET_ACCOMPANY_LIST_REQUEST) {
			if (response.getStatus()) {

				GetAccompanyListResponse getAccompanyListResponse = (GetAccompanyListResponse) response
						.getData();
				if (getAccompanyListResponse.getStatusCode() == 0) {
					currentText.setText((getAccompanyListResponse.getAccompanyList() != null ? getAccompanyListResponse
							.getAccompanyList().size() : 0)			
							+ " Accompany have been downloaded.");
				} 
			}
			// Unlike the earlier branches, a false status or non-zero code here only leaves the
			// label unchanged; the campaign request is sent in every case.
			sendCampaignRequest();
		} 
		else if (response.getRequestID() == GetPrescriptionCampaignListTask.GET_PRES_CAPAIGN_LIST_REQUEST) {
			if (response.getStatus()) {

				GetPrescriptionCampaignListResponse getPrescriptionCampaignListResponse = (GetPrescriptionCampaignListResponse) response
						.getData();
				if (getPrescriptionCampaignListResponse.getStatusCode() == 0) {
					currentText.setText((getPrescriptionCampaignListResponse.getPrescriptionCampaignList() != null ? getPrescriptionCampaignListResponse
							.getPrescriptionCampaignList().size() : 0)			
							+ " Prescription campaign have been downloaded.");
				} 
			}
			// Doctors are requested whatever the campaign result was.
			sendDoctorList();
		} else if (response.getRequestID() == GetInstituteDepartmentsTask.GET_INSTITUDE_DEPT_REQUEST) {
			if (response.getStatus()) {

				GetInstituteDepartmentsResponse getInstituteDepartmentsResponse = (GetInstituteDepartmentsResponse) response
						.getData();
				if (getInstituteDepartmentsResponse.getStatusCode() == 0) {
					currentText.setText((getInstituteDepartmentsResponse.getInstituteDepartments() != null ? getInstituteDepartmentsResponse
							.getInstituteDepartments().size() : 0)			
							+ " Institute department have been downloaded.");
				} 
			}
			// On the surveyor path too, doctors follow regardless of the department result.
			sendDoctorList();
		}
	}
	
	// toggles the "downloading" label every second
	private void blink() {
        // Built on the UI thread, both in onCreate and inside each posted toggle, so the posted
        // code runs on the UI thread, where views may be changed.
        final Handler handler = new Handler();
        // Every cycle starts a new thread that sleeps one second and posts a single toggle. The
        // posted code calls blink() again to schedule the next cycle, until the screen finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
            try {
				// An interrupted sleep is ignored; the toggle is posted either way.
				Thread.sleep(1000);
			} catch (Exception e) {}
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Once the activity is finishing, no further cycle is scheduled, which
                        // ends the chain of threads.
                        if (isFinishing()) {
                            return;
                        }
                        TextView txt = (TextView)findViewById(R.id.downloading_tv);
                        // INVISIBLE rather than GONE keeps the label's space, so the views below
                        // don't shift each second.
                        if (txt.getVisibility() == View.VISIBLE) {
                            txt.setVisibility(View.INVISIBLE);
                        } else {
                            txt.setVisibility(View.VISIBLE);
                        }
                        blink();
                    }
                });
            }
        }).start();
    }
	
	@Override
    public void onBackPressed() {
		// Back press doesn't close the screen directly; it asks for confirmation first.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirm");
		builder.setMessage("Are you want to cancel synchronization?");

		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// The flag is set before finishing so that a response still in flight is discarded
				// instead of starting the next request.
				isCanceled = true;
				dialog.dismiss();
				finish();
				// Cancel ends the same way as a completed sync: the dashboard opens only when the
				// screen came from login.
				if (isFromLogin) {
					startDashboardActivity();
				}
			}

		});

		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// NO leaves the flag and the running download untouched.
				dialog.dismiss();
			}
		});
		
		builder.create().show();
    }
}
