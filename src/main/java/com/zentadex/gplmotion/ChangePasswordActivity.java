/*
 * Collects the current, new and confirmation passwords, checks on the device that the first two
 * are filled and that the new pair matches, then sends the change through ChangeAuthPasswordTask
 * with this activity as listener. The reply arrives in serverResponse, which closes the screen
 * after a confirmed change or shows the server's message otherwise.
 */
package com.zentadex.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zentadex.requesttask.ChangeAuthPasswordTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.ChangeAuthPasswordResponse;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import org.apache.commons.lang.StringUtils;

/**
 * Changes the login password (current + new, confirmed) through changeAuthPassword.
 */
public class ChangePasswordActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private EditText currentPasswordEditText;
	private EditText newPasswordEditText;
	private EditText confirmPasswordEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("Change Password");
		// getSupportActionBar can return null; the catch keeps a missing action bar from stopping
		// onCreate.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_change_password);

		currentPasswordEditText = (EditText) findViewById(R.id.current_password_et);
		newPasswordEditText = (EditText) findViewById(R.id.new_password_et);
		confirmPasswordEditText = (EditText) findViewById(R.id.confirm_password_et);

		findViewById(R.id.change_password_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleChangePasswordButton();
			}
		});
	}

	/**
	 * The up arrow acts as back and closes the screen without sending anything.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	private void handleChangePasswordButton() {
		String currentPassword = currentPasswordEditText.getText().toString();
		String newPassword = newPasswordEditText.getText().toString();
		// The confirm field is not checked here; an empty confirm fails the match below, because
		// the new password is already known to be non-empty.
		if (StringUtils.isEmpty(currentPassword) || StringUtils.isEmpty(newPassword)) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please enter current and new password.", true);
			return;
		}
		// Exact comparison, so case and spaces count: "abc" and "abc " do not match.
		if (!newPassword.equals(confirmPasswordEditText.getText().toString())) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "New password and confirm password do not match.", true);
			return;
		}
		// Both passwords go to the task as typed, without trimming.
		new ChangeAuthPasswordTask(this, this, currentPassword, newPassword).execute();
	}

	@Override
	public void serverResponse(ResponseObject response) {
		// When isErrorOccurred reports an error for the validated reply, nothing else runs.
		if (isErrorOccurred(new ResponseValidator().validateResponse(response))) {
			return;
		}
		if (response.getRequestID() == ChangeAuthPasswordTask.CHANGE_AUTH_PASS_REQUEST && response.getStatus()) {
			ChangeAuthPasswordResponse changeResponse = (ChangeAuthPasswordResponse) response.getData();
			// Status code 0 is success; the dialog cannot be cancelled, so the user must tap Ok,
			// which finishes the activity.
			if (changeResponse.getStatusCode() == 0) {
				new AlertDialog.Builder(this)
						.setTitle(Messages.ALERT_TITLE_CONFIRMATION)
						.setCancelable(false)
						.setMessage("Password has been changed successfully.")
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).create().show();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, changeResponse.getStatusMsg(), true);
			}
		}
	}
}
