// Stand-in for Google Play services maps (CameraUpdate), written for this project, not the library.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move that shows the given bounds with the given padding in pixels. */
public final class CameraUpdate {
	private final LatLngBounds bounds;
	private final int padding;

	CameraUpdate(LatLngBounds bounds, int padding) {
		this.bounds = bounds;
		this.padding = padding;
	}

	public LatLngBounds getBounds() {
		return bounds;
	}

	public int getPadding() {
		return padding;
	}
}
