// Stand-in for Google Play services (ConnectionResult), written for this project, not the library.
package com.google.android.gms.common;

/** Why a GoogleApiClient failed to connect; this stand-in always connects, so none is ever made. */
public final class ConnectionResult {
	private ConnectionResult() {
	}
}
