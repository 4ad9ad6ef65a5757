// Stand-in for Google Play services tasks (Task), written for this project, not the library:
// a task that is already complete with its result; listeners are called when added.
package com.google.android.gms.tasks;

public class Task<T> {
	private final T result;

	public Task(T result) {
		this.result = result;
	}

	public boolean isSuccessful() {
		return true;
	}

	public T getResult() {
		return result;
	}

	public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
		listener.onComplete(this);
		return this;
	}
}
