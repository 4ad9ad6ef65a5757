/*
 * Shows the CCR options menu and opens the saved-CCR, MPO CCR or CCR history list screen from the
 * matching handler, each through a plain Intent. onCreate must call setContentView before
 * populateUI, because populateUI looks up the MPO CCR button by id and shows it for every role
 * except MPO.
 */
package com.zentadex.chemist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.utils.UserRole;

public class CcrOptionsActivity extends BizMotionActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("CCR");
		try {
			// Any failure while enabling the up arrow is logged and ignored, so the screen still
			// loads.
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_ccr_options);
		populateUI();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	public void onClickBackButton(View v) {
		finish();
	}

	public void onClickMySavedCCR(View view) {
		Intent intent = new Intent(this,MySavedCcrListActivity.class);
		startActivity(intent);
	}

	public void onClickMpoCcrBtn(View view) {
		Intent intent = new Intent(this,MpoCcrListActivity.class);
		startActivity(intent);
	}

	@SuppressWarnings("deprecation")
	public void onClickMyCcrHistoryBtn(View view) {
		Intent intent = new Intent(this,ChemistCallHistoryListActivity.class);
		startActivity(intent);
	}

	private void populateUI(){
		String userRole = SharedPrefManager.getInstance().getUserRoll(this);

		// The stored role string is compared exactly with the MPO role name; a null or unknown
		// role keeps the button visible.
		if (UserRole.MPO.getName().equals(userRole)) {
			findViewById(R.id.mpo_ccr_button).setVisibility(View.GONE);
		}else{
			findViewById(R.id.mpo_ccr_button).setVisibility(View.VISIBLE);
		}
	}
}
