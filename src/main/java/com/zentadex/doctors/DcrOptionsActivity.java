/*
 * Shows the DCR menu and opens one of three list screens from its buttons. The MPO DCR button is
 * hidden for users whose stored role is MPO. The layout is set before populateUI runs, because
 * populateUI looks up that button in it.
 */
package com.zentadex.doctors;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.utils.UserRole;

public class DcrOptionsActivity extends BizMotionActionBarActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("DCR");
		
		// The action bar can be absent, so a failure while enabling the up arrow is only logged
		// and the screen still loads.
		try{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}catch (Exception ignore) {
			ignore.printStackTrace();
		}
		
		setContentView(R.layout.activity_dcr_options);
		populateUI();
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	public void onClickBackButton(View view) {
		finish();
	}
	
	public void onClickMySavedDCR(View view) {
		Intent i = new Intent(this,DoctorCallListActivity.class);
		startActivity(i);
	}
	
	public void onClickMpoDcrBtn(View view) {
		Intent i = new Intent(this,MpoDcrListActivity.class);
		startActivity(i);
	}
	
	public void onClickMyDcrHistoryBtn(View view) {
		Intent i = new Intent(this,DoctorCallHistoryListActivity.class);
		startActivity(i);
	}
	
	private void populateUI() {
		SharedPrefManager pref = SharedPrefManager.getInstance();
		String roll = pref.getUserRoll(this);
		// The comparison with the MPO role name is exact and case-sensitive, so a null or
		// different stored role shows the button.
		if(UserRole.MPO.getName().equals(roll))
			findViewById(R.id.mpo_dcr_button).setVisibility(View.GONE);
		else
			findViewById(R.id.mpo_dcr_button).setVisibility(View.VISIBLE);
	}
}
