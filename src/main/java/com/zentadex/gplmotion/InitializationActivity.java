/*
 * Downloads the app's reference data after startup or login as a chain of server requests, sent
 * one at a time, and then opens the dashboard. onCreate sends the first request. Each send method
 * adds a status line to the layout, keeps it in currentText and runs a task with this activity as
 * its listener. serverResponse matches the request ID, writes the received count onto that line
 * and calls the next send method. The stored user role picks the path: surveyors and surveyor team
 * leaders skip the chemist and doctor downloads, while other users go on through doctors,
 * visitable institutes, new sample, gift, brand and speciality matrix lists.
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

import com.zentadex.request.GetSurveySiteListRequest;
import com.zentadex.requesttask.GetAccompanyListTask;
import com.zentadex.requesttask.GetChemistListTask;
import com.zentadex.requesttask.GetCompetitorProductsTask;
import com.zentadex.requesttask.GetCompetitorsTask;
import com.zentadex.requesttask.GetDepotListTask;
import com.zentadex.requesttask.GetDoctorListTask;
import com.zentadex.requesttask.GetInstituteDepartmentsTask;
import com.zentadex.requesttask.GetInstituteListTask;
import com.zentadex.requesttask.GetNewSampleProductListTask;
import com.zentadex.requesttask.GetPPMProductListTask;
import com.zentadex.requesttask.GetPrescriptionCampaignListTask;
import com.zentadex.requesttask.GetProductBrandListTask;
import com.zentadex.requesttask.GetProductListTask;
import com.zentadex.requesttask.GetPromotionalProductListTask;
import com.zentadex.requesttask.GetSampleProductListTask;
import com.zentadex.requesttask.GetSpecialityBrandMatrixListTask;
import com.zentadex.requesttask.GetSurveySiteListTask;
import com.zentadex.requesttask.GetVisitableInstituteListTask;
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
import com.zentadex.response.GetNewSampleProductListResponse;
import com.zentadex.response.GetPrescriptionCampaignListResponse;
import com.zentadex.response.GetProductBrandListResponse;
import com.zentadex.response.GetProductListResponse;
import com.zentadex.response.GetPromotionalProductListResponse;
import com.zentadex.response.GetSampleProductListResponse;
import com.zentadex.response.GetSpecialityBrandMatrixListResponse;
import com.zentadex.response.GetSurveySiteListResponse;
import com.zentadex.response.GetVisitableInstituteListResponse;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;

/**
 * Acts as the single ServerResponseListener for every download task it starts, so all results
 * arrive in serverResponse and are told apart only by their request ID.
 */
public class InitializationActivity extends BizMotionActionBarActivity implements
		ServerResponseListener {

	/**
	 * Set once the user confirms cancelling on back press; serverResponse then ignores any
	 * response that is still in flight, so no further request is sent and startDashboard is not
	 * reached.
	 */
	private boolean isCanceled = false;
	/**
	 * Stays true when the intent has no extras. If extras exist but lack IS_FROM_LOGIN, getBoolean
	 * gives false. It decides whether finishing opens DashboardActivity and whether cancelling
	 * clears the login flag and token.
	 */
	private boolean isFromLogin = true;
	/**
	 * The status row of the request now in flight. It is valid only because one request runs at a
	 * time: each send method replaces it before executing, and the matching response overwrites
	 * its text with the count.
	 */
	private TextView currentText;
	/**
	 * Container for the status rows; one row is appended per request, so the screen keeps a
	 * running log of finished and pending steps.
	 */
	private LinearLayout mainLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_initialization);
		if (getIntent().getExtras() != null) {
			// A missing key yields false here, unlike the true default used when there are no
			// extras at all.
			isFromLogin = getIntent().getExtras().getBoolean("IS_FROM_LOGIN");
		}
		mainLayout = (LinearLayout) findViewById(R.id.status_ll);
		// Starts the label toggle before the first request so it runs for the whole download.
		blink();
		// Only this first request is sent directly; every later one is sent from serverResponse
		// after the previous step has been handled.
		sendProductRequest();
	}

	private void sendProductRequest() {
		currentText = getTextView("Downloading product list.");
		mainLayout.addView(currentText);
		// Unlike the other steps, the products response is followed by a role check that picks the
		// next request: competitors for surveyor roles, chemists for everyone else.
		GetProductListTask getProductsTask = new GetProductListTask(this, this,
				null);
		// The progress dialog is turned off because progress is shown as rows in mainLayout; the
		// same is done for every task here.
		getProductsTask.setDialogShow(false);
		getProductsTask.execute();
	}

	private void sendChemistsRequest() {
		currentText = getTextView("Downloading chemist list.");
		mainLayout.addView(currentText);
		GetChemistListTask getChemistListTask = new GetChemistListTask(this,
				this, null);
		getChemistListTask.setDialogShow(false);
		getChemistListTask.execute();
	}

	private void sendDoctorList() {
		// Both surveyor roles end the chain here without a doctor download; this is where their
		// run reaches startDashboard, after the campaign or institute department step.
		String userRoll = SharedPrefManager.getInstance().getUserRoll(this);
		if (UserRole.SURVEYOR.getName().equals(userRoll)
				|| UserRole.SURVEYOR_TEAM_LEADER.getName().equals(userRoll)) {
			startDashboard();
		} else {

			currentText = getTextView("Downloading doctor list.");
			mainLayout.addView(currentText);
			GetDoctorListTask getDoctorListTask = new GetDoctorListTask(this,
					this, "");
			getDoctorListTask.setDialogShow(false);
			getDoctorListTask.execute();
		}

	}
	
	private void getVisitableInstituteList() {

		currentText = getTextView("Downloading Visitable Institute List.");
		mainLayout.addView(currentText);
		// Its response continues to the new sample list only when the status is true and the
		// status code is 0; otherwise the chain stops at this step.
		GetVisitableInstituteListTask visitableInstituteTask = new GetVisitableInstituteListTask(this, this);
		visitableInstituteTask.setDialogShow(false);
		visitableInstituteTask.execute();
	}

	private void sendCompetitorsList() {
		currentText = getTextView("Downloading competitors list.");
		mainLayout.addView(currentText);
		GetCompetitorsTask getCompetitorsTask = new GetCompetitorsTask(this,
				this, null);
		getCompetitorsTask.setDialogShow(false);
		getCompetitorsTask.execute();
	}

	private void sendCompetitorProductsList(int appVesionCode, int dbvsersion) {
		currentText = getTextView("Downloading competitor products list.");
		mainLayout.addView(currentText);
		GetCompetitorProductsTask getCompetitorProductsTask = new GetCompetitorProductsTask(
				this, this, null);
		getCompetitorProductsTask.setDialogShow(false);
		getCompetitorProductsTask.execute();
	}

	private void sendInstitudeListRequest() {
		currentText = getTextView("Downloading institute list.");
		mainLayout.addView(currentText);
		GetInstituteListTask getInstituteListTask = new GetInstituteListTask(
				this, this, null);
		getInstituteListTask.setDialogShow(false);
		getInstituteListTask.execute();
	}

	private void sendDepotListRequest() {
		currentText = getTextView("Downloading depot list.");
		mainLayout.addView(currentText);
		GetDepotListTask getDepotListTask = new GetDepotListTask(this, this,
				null);
		getDepotListTask.setDialogShow(false);
		getDepotListTask.execute();
	}
	
	private void sendSurveySiteListRequest() {
		currentText = getTextView("Downloading Survey Site list.");
		mainLayout.addView(currentText);
		// This step builds its request object from the context, while most other tasks are given
		// null.
		GetSurveySiteListRequest request = new GetSurveySiteListRequest(this);
		GetSurveySiteListTask task = new GetSurveySiteListTask(this, this, request);
		task.setDialogShow(false);
		task.execute();
	}
	

	private void sendSampleProductListRequest() {
		currentText = getTextView("Downloading sample product.");
		mainLayout.addView(currentText);
		GetSampleProductListTask getSampleProductListTask = new GetSampleProductListTask(
				this, this, null);
		getSampleProductListTask.setDialogShow(false);
		getSampleProductListTask.execute();
	}

	private void sendPromotionalProductListRequest() {
		currentText = getTextView("Downloading promotional product.");
		mainLayout.addView(currentText);
		GetPromotionalProductListTask promotionalProductListTask = new GetPromotionalProductListTask(
				this, this, null);
		promotionalProductListTask.setDialogShow(false);
		promotionalProductListTask.execute();
	}

	private void sendAccompanyListRequest() {
		currentText = getTextView("Downloading accompany.");
		mainLayout.addView(currentText);
		GetAccompanyListTask accompanyListTask = new GetAccompanyListTask(this,
				this, null);
		accompanyListTask.setDialogShow(false);
		accompanyListTask.execute();
	}

	private void sendInstituteDeptRequest() {
		currentText = getTextView("Downloading institute department.");
		mainLayout.addView(currentText);
		GetInstituteDepartmentsTask task = new GetInstituteDepartmentsTask(
				this, this, null);
		task.setDialogShow(false);
		task.execute();
	}

	private void sendCampaignRequest() {
		currentText = getTextView("Downloading prescription campaign list.");
		mainLayout.addView(currentText);
		GetPrescriptionCampaignListTask prescriptionCampaignListTask = new GetPrescriptionCampaignListTask(
				this, this);
		prescriptionCampaignListTask.setDialogShow(false);
		prescriptionCampaignListTask.execute();
	}
	
	private void sendNewSampleProductListRequest() {
		currentText = getTextView("Downloading new sample product.");
		mainLayout.addView(currentText);
		GetNewSampleProductListTask sampleProductListTask = new GetNewSampleProductListTask(
				this, this, null,"SAMPLE");
		sampleProductListTask.setDialogShow(false);
		sampleProductListTask.execute();
	}
	private void sendPPMProductListRequest() {
		currentText = getTextView("Downloading new Gift product.");
		mainLayout.addView(currentText);
		// The PPM task gets its own request ID, but its response is read as
		// GetNewSampleProductListResponse in serverResponse, and its count is shown as gift
		// products.
		GetPPMProductListTask ppmProductListTask = new GetPPMProductListTask(
				this, this, null, "PPM");
		ppmProductListTask.setDialogShow(false);
		ppmProductListTask.execute();
	}
	private void sendProductBrandListRequest() {
		currentText = getTextView("Downloading new product brand.");
		mainLayout.addView(currentText);
		GetProductBrandListTask productBrandListTask = new GetProductBrandListTask(
				this, this);
		productBrandListTask.setDialogShow(false);
		productBrandListTask.execute();
	}
	private void sendSpecialityProductBrandMatrixListRequest() {
		currentText = getTextView("Downloading Speciality Wise Product Brand Matrix.");
		mainLayout.addView(currentText);
		GetSpecialityBrandMatrixListTask specialityBrandMatrixListTask = new GetSpecialityBrandMatrixListTask(
				this, this);
		specialityBrandMatrixListTask.setDialogShow(false);
		specialityBrandMatrixListTask.execute();
	}

	/**
	 * Builds one bold black status row; the caller must add it to mainLayout and keep it in
	 * currentText.
	 */
	private TextView getTextView(String text) {
		TextView tw = new TextView(this);
		tw.setText(text);
		tw.setTextColor(Color.BLACK);
		tw.setTypeface(Typeface.DEFAULT_BOLD);
		return tw;
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {

		// Drops every result once cancel was confirmed, because finish() may already have run and
		// no further request should start.
		if (isCanceled) {
			return;
		}

		// A status code of 0 counts as success. For example, 25 products give "25 Products have
		// been downloaded.", and a null list shows 0 instead of throwing.
		if (responseObject.getRequestID() == GetProductListTask.GET_PRODUCTS_REQUEST) {
			if (responseObject.getStatus()) {
				GetProductListResponse response = (GetProductListResponse) responseObject
						.getData();
				// A non-zero code shows the server's message and sends no next request. When
				// getStatus() is false, nothing is shown and the chain also stops here.
				if (response.getStatusCode() == 0) {
					currentText.setText((response.getProducts() != null ? response
							.getProducts().size() : 0)
							+ " Products have been downloaded.");
					String userRoll = SharedPrefManager.getInstance()
							.getUserRoll(this);
					// For surveyor roles the chemist step is skipped; both paths meet again at the
					// competitor list.
					if (UserRole.SURVEYOR.getName().equals(userRoll)
							|| UserRole.SURVEYOR_TEAM_LEADER.getName().equals(
									userRoll)) {
						sendCompetitorsList();
					} else {
						sendChemistsRequest();
					}

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), true);
				}
			}
		} else if (responseObject.getRequestID() == GetChemistListTask.GET_CHEMISTS_REQUEST) {
			if (responseObject.getStatus()) {
				GetChemistListResponse response = (GetChemistListResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					currentText.setText((response.getChemists() != null ? response
							.getChemists().size() : 0)
							+ " Chemists have been downloaded.");
					sendCompetitorsList();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), true);
				}
			}
		}else if (responseObject.getRequestID() == GetDoctorListTask.GET_DOCTORS_REQUEST) {
			if (responseObject.getStatus()) {
				GetDoctorListResponse response = (GetDoctorListResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					currentText.setText((response.getDoctors() != null ? response
							.getDoctors().size() : 0)
							+ " Doctor have been downloaded.");

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), true);
				}
			}
			// This call sits outside the status checks, so visitable institutes are requested even
			// after a failed or non-zero doctor response, after any warning has been shown.
			getVisitableInstituteList();
		}else if (responseObject.getRequestID() == GetVisitableInstituteListTask.TASK_ID) {
			if (responseObject.getStatus()) {
				
				GetVisitableInstituteListResponse response = (GetVisitableInstituteListResponse) responseObject.getData();
				if (response.getStatusCode() == 0) {
					currentText.setText((response.getVisitableInstituteBeanList() != null ? response
							.getVisitableInstituteBeanList().size() : 0)
							+ " Visitable Institutes have been downloaded.");
					// Leads into the second half of the chain for non-surveyor users: new sample,
					// then gift, then brand, then speciality matrix, then dashboard.
					sendNewSampleProductListRequest();
				}
				else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				}
			}
					
		}else if (responseObject.getRequestID() == GetCompetitorsTask.GET_COMPETITORS_REQUEST) {
			if (responseObject.getStatus()) {
				GetCompetitorsResponse response = (GetCompetitorsResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {

					currentText.setText((response.getCompetitors() != null ? response
							.getCompetitors().size() : 0)
							+ " Competitors have been downloaded.");
					sendCompetitorProductsList(0, 1000);
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), true);
				}
			}
		} else if (responseObject.getRequestID() == GetCompetitorProductsTask.GET_COMPETITOR_PRODUCTS_REQUEST) {
			if (responseObject.getStatus()) {
				GetCompetitorProductsResponse response = (GetCompetitorProductsResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {

					currentText
							.setText((response.getCompetitorProducts() != null ? response
									.getCompetitorProducts().size() : 0)
									+ " Competitor products have been downloaded.");
					sendInstitudeListRequest();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), true);
				}
			}
		} else if (responseObject.getRequestID() == GetInstituteListTask.GET_INSTITUDE_LIST_REQUEST) {
			if (responseObject.getStatus()) {
				GetInstituteListResponse response = (GetInstituteListResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					if (response.getInstituteList() == null) {
						// Both branches give the same text format; the null check only avoids
						// calling size() on a missing list.
						currentText.setText(0 + " Institute have been downloaded.");
					} else {
						currentText.setText(response.getInstituteList().size()
								+ " Institute have been downloaded.");
					}
					sendDepotListRequest();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), true);
				}
			}
		} else if (responseObject.getRequestID() == GetDepotListTask.GET_DEPOT_LIST_REQUEST) {
			if (responseObject.getStatus()) {
				GetDepotListResponse response = (GetDepotListResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					currentText.setText((response.getDepotList() != null ? response
							.getDepotList().size() : 0)
							+ " Depot have been downloaded.");
					sendSurveySiteListRequest();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), true);
				}
			}
		} else if (responseObject.getRequestID() == GetSurveySiteListTask.TASK_ID) {
			if (responseObject.getStatus()) {
				GetSurveySiteListResponse response = (GetSurveySiteListResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					currentText.setText((response.getSurveySiteList() != null ? 
							response.getSurveySiteList().size() : 0)
							+ " Survey Sites been downloaded.");
					// Continues with sample products, then promotional products, where the chain
					// splits by role again.
					sendSampleProductListRequest();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), true);
				}
			}
		}  else if (responseObject.getRequestID() == GetSampleProductListTask.GET_SAMPLE_PRODUCT_LIST_REQUEST) {
			if (responseObject.getStatus()) {
				GetSampleProductListResponse response = (GetSampleProductListResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					if (response.getSampleProducts() == null) {
						currentText
								.setText(0 + " Sample product have been downloaded.");
					} else {
						currentText.setText(response.getSampleProducts()
								.size() + " Sample product have been downloaded.");
					}
					sendPromotionalProductListRequest();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), true);
				}
			}
		} else if (responseObject.getRequestID() == GetNewSampleProductListTask.GET_NEW_SAMPLE_PRODUCT_LIST_REQUEST) {
			if (responseObject.getStatus()) {
				GetNewSampleProductListResponse response = (GetNewSampleProductListResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					if (response.getSampleProducts() == null) {
						currentText
								.setText(0 + " New Sample product have been downloaded.");
					} else {
						currentText.setText(response.getSampleProducts()
								.size() + " New Sample product have been downloaded.");
					}
					sendPPMProductListRequest();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), true);
				}
			}
		} else if (responseObject.getRequestID() == GetPPMProductListTask.GET_PPM_PRODUCT_LIST_REQUEST) {
			if (responseObject.getStatus()) {
				// Cast to the new sample response type, so getSampleProducts() supplies the gift
				// count here.
				GetNewSampleProductListResponse response = (GetNewSampleProductListResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					if (response.getSampleProducts() == null) {
						currentText
								.setText(0 + " Gift product have been downloaded.");
					} else {
						currentText.setText(response.getSampleProducts()
								.size() + " Gift product have been downloaded.");
					}
					sendProductBrandListRequest();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), true);
				}
			}
		} else if (responseObject.getRequestID() == GetProductBrandListTask.GET_PRODUCT_BRAND_LIST_REQUEST) {
			if (responseObject.getStatus()) {
				GetProductBrandListResponse response = (GetProductBrandListResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					if (response.getProductBrandList() == null) {
						currentText.setText(0 + " Product Brand have been downloaded.");
					} else {
						currentText.setText(response.getProductBrandList().size()
								+ " Product Brand have been downloaded.");
					}
					sendSpecialityProductBrandMatrixListRequest();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), true);
				}
			}
		} else if (responseObject.getRequestID() == GetSpecialityBrandMatrixListTask.GET_SPECIALITY_BRAND_LIST_REQUEST) {
			if (responseObject.getStatus()) {
				GetSpecialityBrandMatrixListResponse response = (GetSpecialityBrandMatrixListResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					if (response.getSpecialityBrandMatrixList() == null) {
						currentText.setText(0 + " Speciality wise Product Brand have been downloaded.");
					} else {
						currentText.setText(response.getSpecialityBrandMatrixList().size()
								+ " Speciality wise Product Brand have been downloaded.");
					}
					// This is the normal end of the chain for users who are not surveyors;
					// startDashboard also finishes this screen.
					startDashboard();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), true);
				}
			}
		}  else if (responseObject.getRequestID() == GetPromotionalProductListTask.GET_PROMOTIONAL_PRODUCT_LIST_REQUEST) {
			if (responseObject.getStatus()) {
				GetPromotionalProductListResponse response = (GetPromotionalProductListResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					currentText.setText((response.getPromotionalProducts() != null ? response
							.getPromotionalProducts().size() : 0)
							+ " Promotional product have been downloaded.");
					String userRoll = SharedPrefManager.getInstance()
							.getUserRoll(this);
					// Only the plain surveyor role goes to institute departments. A surveyor team
					// leader takes the accompany and campaign path, and both paths end in
					// sendDoctorList.
					if (UserRole.SURVEYOR.getName().equals(userRoll)) {
						sendInstituteDeptRequest();
					} else {
						sendAccompanyListRequest();
					}
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), true);
				}
			}
		} else if (responseObject.getRequestID() == GetAccompanyListTask.GET_ACCOMPANY_LIST_REQUEST) {
			if (responseObject.getStatus()) {
				GetAccompanyListResponse response = (GetAccompanyListResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					currentText
							.setText((response.getAccompanyList() != null ? response
									.getAccompanyList().size() : 0)
									+ " Accompany have been downloaded.");
				}
			}
			// Sent after any accompany response, whatever its status or code, and with no warning
			// on failure; only the row text depends on success.
			sendCampaignRequest();
		} else if (responseObject.getRequestID() == GetPrescriptionCampaignListTask.GET_PRES_CAPAIGN_LIST_REQUEST) {
			if (responseObject.getStatus()) {
				GetPrescriptionCampaignListResponse response = (GetPrescriptionCampaignListResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					currentText
							.setText((response.getPrescriptionCampaignList() != null ? response
									.getPrescriptionCampaignList().size() : 0)
									+ " Prescription campaign have been downloaded.");
				}
			}
			// Runs whatever the campaign result was. For surveyor team leaders, sendDoctorList
			// then ends the run at startDashboard.
			sendDoctorList();
		} else if (responseObject.getRequestID() == GetInstituteDepartmentsTask.GET_INSTITUDE_DEPT_REQUEST) {
			if (responseObject.getStatus()) {
				GetInstituteDepartmentsResponse response = (GetInstituteDepartmentsResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					currentText
							.setText((response.getInstituteDepartments() != null ? response
									.getInstituteDepartments().size() : 0)
									+ " Institute department have been downloaded.");
				}
			}
			// Same exit as the campaign step, used by plain surveyors: sendDoctorList sees the
			// role and opens the dashboard.
			sendDoctorList();
		}
	}

	// Toggles the "downloading" label every second, rescheduling itself each time until the
	// screen finishes.
	private void blink() {

		// Created on the calling thread, which is the UI thread both from onCreate and from the
		// posted runnable, so the view changes below run where views may be touched.
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// An interrupted sleep is ignored, so the toggle just fires early.
					Thread.sleep(1000);
				} catch (Exception e) {
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Stops the cycle once the activity is closing, so no new thread is
						// started after finish().
						if (isFinishing()) {
							return;
						}
						TextView tv = (TextView) findViewById(R.id.downloading_tv);
						if (tv.getVisibility() == View.VISIBLE) {
							tv.setVisibility(View.INVISIBLE);
						} else {
							tv.setVisibility(View.VISIBLE);
						}
						// Each tick starts a new background thread for the next wait, so the label
						// keeps alternating while the screen is open.
						blink();
					}
				});
			}
		}).start();
	}

	void startDashboard() {
		// The data-downloaded flag is saved before leaving, whichever path reached here.
		SharedPrefManager.getInstance().setIsDataDownloaded(this, true);

		// When the screen was opened from login it hands over to the dashboard. Otherwise it only
		// closes and the screen below it is shown again.
		if (isFromLogin) {
			Intent intent = new Intent(this, DashboardActivity.class);
			// CLEAR_TOP together with NEW_TASK makes the dashboard replace any copy already in the
			// back stack.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back does not call super, so the screen closes only through the YES button.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirm");
		builder.setMessage("Are you want to cancel downloading?");
		builder.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Set before finish() so any response still in flight is ignored by
						// serverResponse.
						isCanceled = true;
						// When opened from login, cancelling also logs the user out by clearing
						// the logged-in flag and the saved token. A later start must then log in
						// again instead of using partly downloaded data.
						if (isFromLogin) {
							SharedPrefManager.getInstance().setIsLogedIn(
									InitializationActivity.this, false);
							SharedPrefManager.getInstance().saveTokenID(
									InitializationActivity.this, null);
						}
						dialog.dismiss();
						finish();
					}
				});
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();

	}

}
