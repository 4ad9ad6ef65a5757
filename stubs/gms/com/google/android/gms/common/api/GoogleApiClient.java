// Stand-in for Google Play services (GoogleApiClient), written for this project, not the library:
// connect() succeeds at once and tells the connection callbacks.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
	private final Context context;
	private final List<ConnectionCallbacks> connectionCallbacks;
	private boolean connected;

	GoogleApiClient(Context context, List<ConnectionCallbacks> connectionCallbacks) {
		this.context = context;
		this.connectionCallbacks = connectionCallbacks;
	}

	public Context getContext() {
		return context;
	}

	public boolean isConnected() {
		return connected;
	}

	public void connect() {
		if (connected) {
			return;
		}
		connected = true;
		for (ConnectionCallbacks callbacks : connectionCallbacks) {
			callbacks.onConnected(null);
		}
	}

	public void disconnect() {
		connected = false;
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final Context context;
		private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();

		public Builder(Context context) {
			this.context = context;
		}

		/** Every API is served by this stand-in, so nothing needs to be kept. */
		public Builder addApi(Api api) {
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			connectionCallbacks.add(callbacks);
			return this;
		}

		/** connect() never fails here, so the listener is never called. */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(context, connectionCallbacks);
		}
	}
}
