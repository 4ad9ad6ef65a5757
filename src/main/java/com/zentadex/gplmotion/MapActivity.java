/*
 * Requests the map without waiting for it; the marker and camera are set only in onMapReady, once
 * the map exists.
 */
package com.zentadex.gplmotion;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows the map with a marker at the "position" extra (a LatLng), the camera centred on it.
 */
public class MapActivity extends BizMotionActionBarActivity implements OnMapReadyCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Map");
		setContentView(R.layout.activity_map);
		((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap map) {
		// The launching intent must carry a LatLng under "position", and it is read only when the
		// map is ready.
		LatLng position = getIntent().getParcelableExtra("position");
		map.addMarker(new MarkerOptions().position(position));
		// moveCamera jumps at once, with no animation, centring on the marker at zoom level 15.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
	}
}
