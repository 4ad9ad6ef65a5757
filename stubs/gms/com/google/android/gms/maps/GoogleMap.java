// Stand-in for Google Play services maps (GoogleMap), written for this project, not the library:
// draws nothing, keeps the markers added and the last camera move.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private CameraUpdate camera;

	GoogleMap() {
	}

	public void clear() {
		markers.clear();
	}

	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public void moveCamera(CameraUpdate update) {
		camera = update;
	}

	public void animateCamera(CameraUpdate update) {
		camera = update;
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	/** The stand-in draws nothing, so the map counts as loaded at once. */
	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		callback.onMapLoaded();
	}

	public List<MarkerOptions> getMarkers() {
		return Collections.unmodifiableList(markers);
	}

	public CameraUpdate getCameraUpdate() {
		return camera;
	}
}
