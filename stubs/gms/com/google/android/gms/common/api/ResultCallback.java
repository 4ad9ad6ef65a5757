// Stand-in for Google Play services (ResultCallback), written for this project, not the library.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
	void onResult(R result);
}
