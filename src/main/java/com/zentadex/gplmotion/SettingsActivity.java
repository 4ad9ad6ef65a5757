/*
 * Settings screen with partial sync, full sync, password change and a configuration button that
 * depends on the user's role, plus a version line. Both sync paths first start a
 * GetCameraPropertiesTask that has no listener, then open another activity and finish this one.
 * Full sync first asks for confirmation, then clears the orders, survey, appointments and
 * tour-plan data through their DAOs. Password change also asks for confirmation before it leaves.
 * The role read from SharedPrefManager decides whether the configuration button is shown.
 */
package com.zentadex.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentadex.database.dao.AppointmentsDao;
import com.zentadex.database.dao.OrdersDao;
import com.zentadex.database.dao.SurveyDao;
import com.zentadex.database.dao.TourPlanDao;
import com.zentadex.requesttask.GetCameraPropertiesTask;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;

public class SettingsActivity extends BizMotionActionBarActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);	
		
    	setTitle("Application Settings");
		// Set up the action bar.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e){
            e.printStackTrace();
        }
        
        setContentView(R.layout.activity_settings);
		
		findViewById(R.id.partial_sync_Button).setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						handlePartialSyncButton();
					}
				});
		
		findViewById(R.id.sync_Button).setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						handleSynchButton();
					}
				});
		
		findViewById(R.id.change_pass_Button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleChangePassButton();
				
			}
		});
		findViewById(R.id.back_iv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SettingsActivity.this.finish();
					}
				});
		// Stays empty if the package lookup fails, so the text then reads "version " followed by
		// nothing.
		String appVersion = "";
		try {
			PackageManager packageManager = getPackageManager();
			if (packageManager != null) {
				// Flag 0 asks for basic package info, which includes versionName.
				PackageInfo packageInfo = packageManager.getPackageInfo(
						getPackageName(), 0);
				appVersion = packageInfo.versionName;
			}
		} catch (PackageManager.NameNotFoundException nameNotFoundException) {
			
		}

		// The version line is the app name from resources, the version and a fixed statement.
		String copyrightStatement = getResources()
				.getString(R.string.app_name)
				+ " version " + appVersion
				+ " @Copyright to Acme Medica Inc.";

		TextView versionTextview = (TextView) findViewById(R.id.version_textview);
		versionTextview.setText(copyrightStatement);
		
		//Surveyors and surveyor team leaders see the configuration button.
		findViewById(R.id.btn_settings_configuration).setVisibility(View.GONE);;
		// The button starts hidden and is shown only when the stored role matches the surveyor
		// name or the surveyor team leader name, ignoring case. Any other role leaves it GONE.
		if(SharedPrefManager.getInstance().getUserRoll(this).equalsIgnoreCase(UserRole.SURVEYOR.getName())){
			findViewById(R.id.btn_settings_configuration).setVisibility(View.VISIBLE);
		}else if(SharedPrefManager.getInstance().getUserRoll(this).equalsIgnoreCase(UserRole.SURVEYOR_TEAM_LEADER.getName())){
			findViewById(R.id.btn_settings_configuration).setVisibility(View.VISIBLE);
		}
		
		// The listener is attached for every role; a GONE view cannot be tapped, so it acts only
		// when the role check above showed the button.
		findViewById(R.id.btn_settings_configuration).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SettingsActivity.this,ConfigurationActivity.class));
			}
			
			
		});
	}
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	/**
	 * The task gets null as its first argument and the application context. The partial sync
	 * screen starts right after execute returns, with nothing here waiting on the task's result.
	 */
	private void handlePartialSyncButton(){
		//Sync Camera Properties first
		new GetCameraPropertiesTask(
				null,getApplicationContext(), SharedPrefManager.getInstance()
				.getUserRoll(this)).execute();
		
		startPartialSyncDataActivity();
	}
	
	private void handleSynchButton(){
		
		// setCancelable(false) stops the back key and outside taps from closing the dialog, so
		// only Yes or No closes it.
		AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this)
				.setTitle(Messages.ALERT_TITLE_WARNING)
				.setCancelable(false)
				.setMessage("You are going to synchronize data. All stored data will be deleted if you proceed. Do you want to proceed?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Uses the application context, which outlives this activity; the
								// activity finishes at the end of this handler.
								new GetCameraPropertiesTask(
										null,getApplicationContext(), SharedPrefManager.getInstance()
										.getUserRoll(SettingsActivity.this.getApplicationContext()))
										.execute();
								
								// The four deleteAllData calls run one after another before the
								// initialization screen starts; each DAO is built with this
								// activity as its context.
								OrdersDao ordersDao = new OrdersDao(SettingsActivity.this);
								ordersDao.deleteAllData();

								SurveyDao surveyDao=new SurveyDao(SettingsActivity.this);
								surveyDao.deleteAllData();
								
								AppointmentsDao appointmentsDao = new AppointmentsDao(SettingsActivity.this);
								appointmentsDao.deleteAllData();


								TourPlanDao tourPlanDao = new TourPlanDao(SettingsActivity.this);

								tourPlanDao.deleteAllData();
								startInitilizationActivity();

							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							// No does nothing beyond the dialog's own dismissal on a button tap,
							// and no data is touched.
							public void onClick(
									DialogInterface dialog, int id) {
							}
						}).create();

		dialog.show();
	}
	
	private void handleChangePassButton(){
		
		AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this)
		.setTitle(Messages.ALERT_TITLE_WARNING)
		.setCancelable(false)
		.setMessage("Are you sure to change your password?")
		.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					// Yes leads straight to the password screen; nothing is changed here.
					public void onClick(DialogInterface dialog, int id) {
						
						
					startChangePassActivity();

					}
				})
		.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog, int id) {
					}
				}).create();

		dialog.show();

	}
	/**
	 * Start Initialization Activity
	 */
	private void startInitilizationActivity() {
		// This is the only path in this class that starts the initialization screen, and it always
		// sets IS_FROM_LOGIN to false.
		Intent intent = new Intent(this, InitializationActivity.class);
		intent.putExtra("IS_FROM_LOGIN", false);
		startActivity(intent);
		// Finishing removes settings from the back stack, so pressing back on the next screen does
		// not return here.
		SettingsActivity.this.finish();
	}
	
	private void startPartialSyncDataActivity(){
		
		Intent intent = new Intent(this, PartialSyncDataActivity.class);

		startActivity(intent);
		// Same as above: the partial sync screen replaces settings on the back stack.
		SettingsActivity.this.finish();
	}
	private void startChangePassActivity(){
		
		Intent intent = new Intent(this, ChangePasswordActivity.class);
		startActivity(intent);
		// The password screen also replaces settings, so leaving it does not reopen this screen.
		SettingsActivity.this.finish();
	}

}
