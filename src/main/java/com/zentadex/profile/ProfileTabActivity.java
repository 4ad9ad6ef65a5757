/*
 * Shows a screen whose action bar holds three tabs, Sales, Doctor Call Plan and Tour Plan, each
 * linked to its own fragment through a CustomTabListener. The fragment instances are created once
 * here, when the tabs are built.
 */
package com.zentadex.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;

public class ProfileTabActivity extends BizMotionActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_tab);
		
		ActionBar actionBar = getSupportActionBar();
		
		// Tabs must be enabled before addTab, because the action bar shows tabs only in this
		// navigation mode.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// Tabs are added in display order; each listener holds its own fragment instance.
		actionBar.addTab(actionBar.newTab().setText("Sales").setTabListener(new CustomTabListener(new SalesFragment())));
		actionBar.addTab(actionBar.newTab().setText("Doctor Call Plan").setTabListener(new CustomTabListener(new DoctorVisitPlanFragment())));
		actionBar.addTab(actionBar.newTab().setText("Tour Plan").setTabListener(new CustomTabListener(new TourPlanFragment())));
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.profile_tab, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is reported as handled but does nothing; other items go to the base
		// class.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_profile_tab, container, false);
			return rootView;
		}
	}
}
