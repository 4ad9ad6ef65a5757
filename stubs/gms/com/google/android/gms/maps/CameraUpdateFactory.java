// Stand-in for Google Play services maps (CameraUpdateFactory), written for this project, not the library.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
	private CameraUpdateFactory() {
	}

	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		return new CameraUpdate(bounds, padding);
	}

	/** Centres on the point; the stand-in draws nothing, so the zoom is not kept. */
	public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
		return new CameraUpdate(new LatLngBounds(target, target), 0);
	}
}
