// Stand-in for Google Play services (Status), written for this project, not the library.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/** A status code and, where the user can fix the cause, the screen that does it. */
public final class Status {
	private final int statusCode;
	private final Intent resolution;

	public Status(int statusCode, Intent resolution) {
		this.statusCode = statusCode;
		this.resolution = resolution;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		if (resolution == null) {
			throw new IntentSender.SendIntentException("no resolution for status " + statusCode);
		}
		activity.startActivityForResult(resolution, requestCode);
	}
}
