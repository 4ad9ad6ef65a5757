/*
 * Shared AsyncTask base for the request tasks. Each subclass sets srl and the application context
 * in its constructor, then overrides doInBackground to do the network work. onPreExecute shows an
 * optional progress dialog on the UI thread. onPostExecute passes the result to the listener and
 * dismisses the dialog. Cancelling the dialog cancels the task and drops the listener, so no
 * callback follows.
 */
package com.zentadex.requesttask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.zentadex.utils.Logger;

public class BaseAsyncTask extends AsyncTask<String, Void, ResponseObject> implements DialogInterface.OnCancelListener {

	public ServerResponseListener srl;
	public String dialogMsg = "Please wait...";
	public String requestName = "";
	public String rType = "JSON";
	private boolean cancelableDialog = true;

	protected ProgressDialog dialog;

	private Context applicationContext;

	/**
	 * This flag must be set before execute() and left alone until the task ends, because both
	 * onPreExecute and onPostExecute read it.
	 */
	boolean isDialogShow = true;

	@Override
	protected void onPreExecute() {
		// The dialog is indeterminate and uses the stored context, so setApplicationContext must
		// be called before execute(). Passing this as the cancel listener routes a user cancel to
		// onCancel.
		if (isDialogShow)
			dialog = ProgressDialog.show(applicationContext, "", dialogMsg,
					true, cancelableDialog, this);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		return null;
	}

	@Override
	protected void onPostExecute(ResponseObject result) {
		try {
			if (srl != null) {
				// A null result throws here. The catch below swallows it, so the listener is
				// skipped but the dialog is still dismissed.
				if (result.getData() instanceof String) {
					Logger.print("Response: " + (String) (String) result.getData());
				}
				srl.serverResponse(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Dismissal sits outside the try, so the dialog closes even when the listener throws.
		if (isDialogShow) {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		// cancel(true) may interrupt the worker. After that AsyncTask skips onPostExecute, and
		// clearing srl also guards against any later delivery.
		this.cancel(true);
		this.srl = null;
	}

	public boolean isCancelableDialog() {
		return cancelableDialog;
	}

	public void setCancelableDialog(boolean cancelableDialog) {
		this.cancelableDialog = cancelableDialog;
	}

	public Context getApplicationContext() {
		return applicationContext;
	}

	public void setApplicationContext(Context applicationContext) {
		this.applicationContext = applicationContext;
	}

	/**
	 * This setter and the message setter only take effect if called before execute().
	 */
	public void setDialogShow(boolean isDialogShow) {
		this.isDialogShow = isDialogShow;
	}

	public void setDialogMessage(String message) {
		this.dialogMsg = message;
	}

}
