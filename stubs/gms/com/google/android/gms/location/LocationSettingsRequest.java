// Stand-in for Google Play services location (LocationSettingsRequest), written for this project, not the library.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public final class LocationSettingsRequest {
	final List<LocationRequest> requests;

	private LocationSettingsRequest(List<LocationRequest> requests) {
		this.requests = requests;
	}

	public static final class Builder {
		private final List<LocationRequest> requests = new ArrayList<LocationRequest>();

		public Builder addLocationRequest(LocationRequest request) {
			requests.add(request);
			return this;
		}

		/** The settings screen offered here has no "never" choice, so it is always shown. */
		public Builder setAlwaysShow(boolean show) {
			return this;
		}

		public LocationSettingsRequest build() {
			return new LocationSettingsRequest(new ArrayList<LocationRequest>(requests));
		}
	}
}
