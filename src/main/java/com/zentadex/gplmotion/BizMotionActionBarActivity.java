/*
 * Gives subclasses a shared alert dialog, a check that turns a ValidateState into an alert or a
 * token refresh, and the handling of the refreshed token. Each subclass's serverResponse calls
 * isErrorOccurred first and stops when it returns true. On an expired token, refetchToken starts
 * TokenRefetchTask, whose reply arrives at tokenResponse.
 */
package com.zentadex.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.TokenRefetchListener;
import com.zentadex.requesttask.TokenRefetchTask;
import com.zentadex.response.GetTokenResponse;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ValidateState;

/**
 * Base of the app's screens: the alert, the response error handling and the token refetch that
 * DashboardActivity carries for itself.
 */
public class BizMotionActionBarActivity extends AppCompatActivity implements TokenRefetchListener {

	public void showAlertMessage(String title, String message, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The Ok button has an empty handler; AlertDialog buttons close the dialog on a tap
		// anyway.
		builder.setTitle(title).setCancelable(cancelable)
				.setMessage(message)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		builder.create().show();
	}

	/**
	 * Client error, global error, expired token, page error: only the first match is acted on.
	 */
	public boolean isErrorOccurred(ValidateState validateState) {
		if (validateState.isClientOccurred()) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, validateState.getClientErrorMsg(), true);
			return true;
		}
		if (validateState.isGlobalErrorOccurred()) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, validateState.getGlobalErrorMsg(), true);
			return true;
		}
		// An expired token shows no alert and starts the refresh instead; the caller still gets
		// true, so the original request is not retried here.
		if (validateState.isTokenExpired()) {
			refetchToken();
			return true;
		}
		if (validateState.isPageErrorOccured()) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, validateState.getPageErrorMsg(), true);
			return true;
		}
		return false;
	}

	public void refetchToken() {
		TokenRefetchTask tokenRefetchTask = new TokenRefetchTask(this, this);
		// This activity serves as the context, the listener and the application context for the
		// task, and a progress dialog is requested.
		tokenRefetchTask.setApplicationContext(this);
		tokenRefetchTask.setDialogShow(true);
		tokenRefetchTask.execute();
	}

	@Override
	public void tokenResponse(ResponseObject responseObject) {
		// The new token is stored and the user goes back through LoginActivity.
		if (responseObject.getStatus()) {
			GetTokenResponse getTokenResponse = (GetTokenResponse) responseObject.getData();
			if (getTokenResponse.getStatusCode() == 0) {
				SharedPrefManager.getInstance().saveTokenID(this, getTokenResponse.getTokenId());
				startActivity(new Intent(this, LoginActivity.class));
				// Finishing this screen keeps the back key from returning to it after login.
				finish();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, getTokenResponse.getStatusMsg(), true);
			}
		}
	}
}
