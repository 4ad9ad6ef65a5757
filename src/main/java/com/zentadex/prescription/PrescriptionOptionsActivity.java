/*
 * Prescription menu screen. Fixed buttons open quick prescription entry, the saved prescription
 * list, and the history list with one of three filter types. Two of the history buttons are hidden
 * for the MPO role. populateUI adds one button per campaign stored in PrescriptionCampaignDao, and
 * each opens quick prescription entry with a SurveyInfo that carries that campaign. populateUI
 * runs only in onCreate, so the campaign buttons reflect the database when the screen was created.
 */
package com.zentadex.prescription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zentadex.data.SurveyInfo;
import com.zentadex.database.dao.PrescriptionCampaignDao;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.response.beans.PrescriptionCampaignBean;
import com.zentadex.utils.UserRole;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionOptionsActivity extends BizMotionActionBarActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("Prescription");
		
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_prescription_options);
		
		findViewById(R.id.quick_prescription_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startQuickPrescriptionActivity();
			}
		});
		
		findViewById(R.id.my_save_prescription_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startMySavedPrescriptionListActivity();
			}
		});
		
		findViewById(R.id.my_prescription_history_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The history screen gets the type under PRESCRIPTION_HISTORY_FILTER_TYPE: 0 from
				// this button, 1 from the pending button, 2 from the MPO history button.
				startPrescriptionHistoryListActivity(0);
			}
		});
		
		findViewById(R.id.mpo_pending_prescription_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startPrescriptionHistoryListActivity(1);
			}
		});
		
		findViewById(R.id.mpo_prescription_history_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startPrescriptionHistoryListActivity(2);
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		populateUI();
	}
		
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	

	private void startMySavedPrescriptionListActivity() {
		Intent intent = new Intent();
		intent.setClass(this, PrescriptionListActivity.class);
		startActivity(intent);
	}

	private void startPrescriptionHistoryListActivity(int type) {
		Intent intent = new Intent();
		intent.putExtra("PRESCRIPTION_HISTORY_FILTER_TYPE", type);
		intent.setClass(this, PrescriptionHistoryListActivity.class);
		startActivity(intent);
	}
	
	private void startQuickPrescriptionActivity() {
		Intent intent = new Intent();
		intent.setClass(this, AddQuickPrescriptionActivity.class);
		startActivity(intent);
	}
	
	private void populateUI() {
		String userRoll = SharedPrefManager.getInstance().getUserRoll(this);
		
		// For the MPO role, the pending and MPO history buttons are hidden. For every other role
		// they are shown, including when the stored role is null.
		if(UserRole.MPO.getName().equals(userRoll)) {
			findViewById(R.id.mpo_pending_prescription_button).setVisibility(View.GONE);
			findViewById(R.id.mpo_prescription_history_button).setVisibility(View.GONE);
		} else {
			findViewById(R.id.mpo_pending_prescription_button).setVisibility(View.VISIBLE);
			findViewById(R.id.mpo_prescription_history_button).setVisibility(View.VISIBLE);
		}
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		PrescriptionCampaignDao prescriptionCampaignDao = new PrescriptionCampaignDao(this);
		List<PrescriptionCampaignBean> campaignList = prescriptionCampaignDao.getPrescriptionCampaignList();
		
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_ll);

		// Buttons are added below the existing content of main_ll in list order. An empty campaign
		// list adds none.
		for(final PrescriptionCampaignBean campaign : campaignList) {
			LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.simplecall_button, null, false);
			Button campaignButtoon = (Button) linearLayout.findViewById(com.google.android.gms.R.id.button);
			campaignButtoon.setText(campaign.getCampaignDisplayText());
			
			mainLayout.addView(linearLayout);
			
			// campaign is final, so each listener keeps its own loop element and opens that
			// campaign.
			campaignButtoon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					handleCampaignButton(campaign);
				}
			});
		}
		
	}
	
	/**
	 * Builds a SurveyInfo that holds only the campaign id and display text. The quick prescription
	 * screen receives it under SURVEY_INFO, the same key the saved list uses to open existing
	 * rows.
	 */
	private void handleCampaignButton(PrescriptionCampaignBean campaignBean) {
		Intent intent = new Intent();
		SurveyInfo info = new SurveyInfo();
		info.setCampaignId(campaignBean.getPrescriptionCampaignId());
		info.setCampaignDisplayText(campaignBean.getCampaignDisplayText());
		intent.putExtra("SURVEY_INFO", info);
		intent.setClass(this, AddQuickPrescriptionActivity.class);
		startActivity(intent);
		
	}
	

}
