// Stand-in for Google Play services tasks (OnCompleteListener), written for this project, not the library.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
	void onComplete(Task<T> task);
}
