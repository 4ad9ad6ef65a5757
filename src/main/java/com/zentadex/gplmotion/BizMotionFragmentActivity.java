/*
 * Gives FragmentActivity-based screens a helper that shows a one-button alert dialog.
 */
package com.zentadex.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the exam slider screens, which page with the support FragmentManager.
 */
public class BizMotionFragmentActivity extends FragmentActivity {

	/**
	 * Builds and shows the dialog at once; cancelable decides whether back or an outside tap may
	 * close it, and Ok only dismisses it.
	 */
	public void showAlertMessage(String title, String message, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title).setCancelable(cancelable)
				.setMessage(message)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		builder.create().show();
	}
}
