// Stand-in for Google Play services maps (BitmapDescriptor), written for this project, not the library.
package com.google.android.gms.maps.model;

/** A marker image: a drawable resource, or the default marker tinted with a hue (resourceId 0). */
public final class BitmapDescriptor {
	final int resourceId;
	final float hue;

	BitmapDescriptor(int resourceId, float hue) {
		this.resourceId = resourceId;
		this.hue = hue;
	}
}
