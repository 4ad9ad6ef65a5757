package com.zentadex.gplmotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.database.DBDataManager;
import com.zentadex.requesttask.LoginTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetTokenResponse;
import com.zentadex.response.LoginResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import org.apache.commons.lang.StringUtils;

/**
 * Launcher. Logs in, keeps the session in SharedPrefManager, has an unregistered device
 * registered, then opens the first download (or a partial sync when this person's data is already
 * there).
 */
public class LoginActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private static final int REGISTER_IMEI_REQ = 101;

	private EditText loginIdEditText;
	private EditText passwordEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (SharedPrefManager.getInstance().getIsLogedIn(this)) {
			if (SharedPrefManager.getInstance().getIsDataDownloaded(this)) {
				startActivity(new Intent(this, DashboardActivity.class));
			} else {
				startActivity(new Intent(this, InitializationActivity.class));
			}
			finish();
			return;
		}

		setContentView(R.layout.activity_login);
		setTitle("Login");

		loginIdEditText = (EditText) findViewById(R.id.login_id_et);
		passwordEditText = (EditText) findViewById(R.id.password_et);

		findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleLoginButton();
			}
		});
	}

	private void handleLoginButton() {
		String loginId = loginIdEditText.getText().toString().trim();
		String password = passwordEditText.getText().toString();
		if (StringUtils.isEmpty(loginId) || StringUtils.isEmpty(password)) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please enter login id and password.", true);
			return;
		}
		// Login binds the device's token to the user, so a device without one fetches it first.
		if (StringUtils.isEmpty(SharedPrefManager.getInstance().getTokenID(this))) {
			refetchToken();
			return;
		}
		new LoginTask(this, this, loginId, password).execute();
	}

	@Override
	public void tokenResponse(ResponseObject response) {
		if (isErrorOccurred(new ResponseValidator().validateResponse(response))) {
			return;
		}
		GetTokenResponse tokenResponse = (GetTokenResponse) response.getData();
		if (tokenResponse.getStatusCode() != 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, tokenResponse.getStatusMsg(), true);
			return;
		}
		SharedPrefManager.getInstance().saveTokenID(this, tokenResponse.getTokenId());
		handleLoginButton();
	}

	@Override
	public void serverResponse(ResponseObject response) {
		if (isErrorOccurred(new ResponseValidator().validateResponse(response))) {
			return;
		}
		if (response.getRequestID() == LoginTask.LOGIN_REQUEST && response.getStatus()) {
			LoginResponse loginResponse = (LoginResponse) response.getData();
			if (loginResponse.getStatusCode() != 0) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, loginResponse.getStatusMsg(), true);
				return;
			}
			if (!loginResponse.getPersonId().equals(SharedPrefManager.getInstance().getPersonId(this))) {
				clearEarlierPersonsData();
			}
			saveSession(loginResponse);
			// The device counts as registered when the server holds this device's IMEI.
			if (StringUtils.equals(loginResponse.getImeiNumber(), DeviceInfo.getIMEINumber(this))) {
				startNextActivity();
			} else {
				startActivityForResult(new Intent(this, RegisterIMEIActivity.class), REGISTER_IMEI_REQ);
			}
		}
	}

	/**
	 * Another person's data on this device (tables, drafts, sync dates and settings) is dropped,
	 * so this login goes on as a first login does. Only the device's token stays.
	 */
	private void clearEarlierPersonsData() {
		BizMotionSQLiteOpenHelper helper = BizMotionSQLiteOpenHelper.getInstance(this);
		// Every table helper's upgrade drops its table and creates it empty.
		helper.onUpgrade(helper.getWritableDatabase(), 0, 0);
		DBDataManager.getInstance().resetData();
		String token = SharedPrefManager.getInstance().getTokenID(this);
		getSharedPreferences(SharedPrefManager.PREF_FILE, MODE_PRIVATE).edit().clear().commit();
		SharedPrefManager.getInstance().saveTokenID(this, token);
	}

	private void saveSession(LoginResponse loginResponse) {
		SharedPrefManager prefManager = SharedPrefManager.getInstance();
		prefManager.savePersonId(this, loginResponse.getPersonId());
		prefManager.saveUserFullName(this, loginResponse.getFullName());
		prefManager.saveUserRoll(this, loginResponse.getUserRole().getName());
		prefManager.setPersonCode(this, loginResponse.getPersonCode());
		prefManager.setDepartmentType(this, loginResponse.getDepartmentTye());
		if (loginResponse.getWorkingCategoryId() != null) {
			prefManager.saveWorkingCategoryId(this, loginResponse.getWorkingCategoryId());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REGISTER_IMEI_REQ) {
			if (resultCode == RESULT_OK) {
				startNextActivity();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, "This device is not registered. Please register it to log in.", true);
			}
		}
	}

	/**
	 * A first login on this device, or one of another person, downloads all data; later logins run
	 * a partial sync, which opens the dashboard when started with IS_FROM_LOGIN.
	 */
	private void startNextActivity() {
		SharedPrefManager.getInstance().setIsLogedIn(this, true);
		Intent intent;
		if (SharedPrefManager.getInstance().getIsDataDownloaded(this)) {
			intent = new Intent(this, PartialSyncDataActivity.class);
			intent.putExtra("IS_FROM_LOGIN", true);
		} else {
			intent = new Intent(this, InitializationActivity.class);
		}
		startActivity(intent);
		finish();
	}
}
