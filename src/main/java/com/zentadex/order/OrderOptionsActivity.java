/*
 * Shows the order menu, where each button launches a different order screen, and adjusts some
 * buttons by the user role stored in SharedPrefManager. The approve-orders button is shown for MPO
 * or AM users and opens OrderHistoryListActivity in unverified mode. For MPO users, the team MPO
 * button and the MPO order container are hidden.
 */
package com.zentadex.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.utils.UserRole;

public class OrderOptionsActivity extends BizMotionActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_options);
		setTitle("Orders");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		findViewById(R.id.my_save_order_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startOrderListActivity();
					}
				});

		findViewById(R.id.my_order_history_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startMyOrderHistoryListActivity();

					}
				});
		findViewById(R.id.my_team_order_history_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startMyTeamOrderHistoryListActivity();
					}
				});

		findViewById(R.id.btn_order_by_chemist_list).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startOrderByChemistListActivity();
					}
				});

		findViewById(R.id.mpo_order_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startMPOOrderHistoryListActivity();

					}
				});
		findViewById(R.id.team_mpo_order_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startTeamMPOOrderHistoryListActivity();
					}
				});

		// This image view closes the screen the same way the up button does.
		findViewById(R.id.back_iv).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						OrderOptionsActivity.this.finish();
					}
				});
		// The field is declared below the method and assigned here before any use.
		btn_orderoptions_approveorders = (Button) findViewById(R.id.btn_orderoptions_approveorders);
		// The stored role is compared to enum constant names ignoring case; the button is only
		// ever made visible here and otherwise keeps its layout visibility.
		if(SharedPrefManager.getInstance().getUserRoll(OrderOptionsActivity.this).equalsIgnoreCase(UserRole.MPO.name())
				|| SharedPrefManager.getInstance().getUserRoll(OrderOptionsActivity.this).equalsIgnoreCase(UserRole.AM.name()))
			btn_orderoptions_approveorders.setVisibility(View.VISIBLE);
		
		// Only MPO users lose the team MPO button.
		if(SharedPrefManager.getInstance().getUserRoll(OrderOptionsActivity.this).equalsIgnoreCase(UserRole.MPO.name()))
			findViewById(R.id.team_mpo_order_button).setVisibility(View.GONE);
		
		btn_orderoptions_approveorders.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OrderOptionsActivity.this, OrderHistoryListActivity.class);
				// This value is what OrderHistoryListActivity compares against to switch on
				// unverified mode.
				intent.putExtra("getUnverifiedOrderList", "getUnverifiedOrderList");
				OrderOptionsActivity.this.startActivity(intent);
			}
		});
		// populateUI runs after all listeners are set and applies one more role-based visibility
		// rule.
		populateUI();
	}
	Button btn_orderoptions_approveorders;
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	private void startOrderListActivity() {
		Intent intent = new Intent();
		intent.setClass(OrderOptionsActivity.this,
				OrderListActivity.class);
		this.startActivity(intent);
	}

	private void startMPOOrderHistoryListActivity() {
		Intent intent = new Intent();
		intent.setClass(OrderOptionsActivity.this,
				MpoOrderListActivity.class);
		this.startActivity(intent);
	}

	private void startTeamMPOOrderHistoryListActivity() {
		Intent intent = new Intent();
		intent.setClass(OrderOptionsActivity.this,
				TeamMpoOrderListActivity.class);
		this.startActivity(intent);
	}

	/**
	 * It is launched without the mode extra, so the history screen lists all orders rather than
	 * unverified ones.
	 */
	private void startMyOrderHistoryListActivity() {
		Intent intent = new Intent();
		intent.setClass(OrderOptionsActivity.this,
				OrderHistoryListActivity.class);
		this.startActivity(intent);
	}

	private void startMyTeamOrderHistoryListActivity() {
		Intent intent = new Intent();
		intent.setClass(OrderOptionsActivity.this,
				MyTeamOrderHistoryListActivity.class);
		this.startActivity(intent);
	}

	private void startOrderByChemistListActivity() {
		Intent intent = new Intent();
		intent.setClass(OrderOptionsActivity.this,
				OrderByChemistListActivity.class);
		this.startActivity(intent);
	}

	private void populateUI() {
		final String role = SharedPrefManager.getInstance().getUserRoll(
				OrderOptionsActivity.this);

		// Here the role is matched exactly against getName(), and the container is explicitly set
		// to visible for every other role.
		if (UserRole.MPO.getName().equals(role)) {
			findViewById(R.id.mpo_order_button_ll).setVisibility(View.GONE);
		} else {
			findViewById(R.id.mpo_order_button_ll).setVisibility(View.VISIBLE);
		}
	}
}
