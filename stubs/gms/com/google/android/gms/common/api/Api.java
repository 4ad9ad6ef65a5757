// Stand-in for Google Play services (Api), written for this project, not the library.
package com.google.android.gms.common.api;

/** Names a service a GoogleApiClient is built for. */
public final class Api {
}
