/*
 * Plots field-force members on a map and fits the camera around them. onCreate reads the reply
 * that the list screen puts under the extra "nearby" into markerList, then asks the MapFragment
 * for its map. When the map is ready, addSalesManMarker places a marker for each member. After the
 * map has loaded, setMapCamera frames every marker. Both methods skip any entry that lacks a
 * latitude or a longitude, so the markers and the camera bounds use the same points.
 */
package com.zentadex.sales;

import android.os.Bundle;
import android.view.View;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.response.GetFieldForcesInfoResponse;
import com.zentadex.response.beans.FieldForceSummaryBean;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SalesManMapActivity extends BizMotionActionBarActivity implements OnMapReadyCallback{
	private GoogleMap googleMap;

	/**
	 * Starts empty, so with no reply the loops below run zero times and the map keeps its default
	 * view.
	 */
	List<FieldForceSummaryBean> markerList = new ArrayList<FieldForceSummaryBean>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Map");

		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_sales_man_map);
		
		// The reply may be null when the list screen opened the map before its request succeeded.
		GetFieldForcesInfoResponse fieldForce = (GetFieldForcesInfoResponse) getIntent().getExtras()
				.getSerializable("nearby");
		
		if (fieldForce != null){
			markerList = fieldForce.getFieldForces();
		}


		MapFragment mapFragment = (MapFragment) getFragmentManager()
				.findFragmentById(R.id.map);
		// The map is delivered later through onMapReady, which is where markers are added.
		mapFragment.getMapAsync(this);
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	
	@Override
	public void onMapReady(GoogleMap marker) {
		// The parameter named marker is the map itself, which is kept for setMapCamera.
		googleMap = marker;
		addSalesManMarker();
		// The camera move waits for the load callback because newLatLngBounds with padding needs
		// the map to have a size already.
		googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				setMapCamera();
			}
		});
	}


	private void setMapCamera() {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		boolean hasPoint = false;
		for (FieldForceSummaryBean _r : markerList) {
			if (_r.getLatitude() != null && _r.getLongitude() != null){
				builder.include(new LatLng(_r.getLatitude(), _r.getLongitude()));	
				hasPoint = true;
			}
		}
		// bounds cannot be built without at least one point
		if (!hasPoint) {
			return;
		}
		LatLngBounds bound = builder.build();

		// The padding is 10 pixels on each side, so markers at the edges of the bounds stay inside
		// the view.
		CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
				bound, 10);

		googleMap.moveCamera(cu);
		googleMap.animateCamera(cu);
	}

	/**
	 * Add sales man marker
	 */
	private void addSalesManMarker(){
		// Clearing first ensures that a second call does not duplicate markers.
		googleMap.clear();
		BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);

		for(FieldForceSummaryBean _r: markerList) {
			if (_r.getLatitude() != null && _r.getLongitude() != null){
				// Each marker uses the sales drawable and shows the member's full name as its
				// title.
				googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(_r.getLatitude(), _r.getLongitude()))
				.title(_r.getFullName()).icon(BitmapDescriptorFactory.fromResource(R.drawable.sales)));
			}
		}
	}
}
