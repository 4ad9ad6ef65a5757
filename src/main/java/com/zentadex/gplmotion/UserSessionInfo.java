package com.zentadex.gplmotion;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

/**
 * The logged-in user's session: the persisted ids and name from SharedPrefManager, and the last
 * known location, kept in memory only.
 */
public class UserSessionInfo {

	private static UserSessionInfo instance = null;

	private LatLng currentLocation;

	private UserSessionInfo() {
	}

	public static synchronized UserSessionInfo getInstance() {
		if (instance == null) {
			instance = new UserSessionInfo();
		}
		return instance;
	}

	public Long getPersonId(Context context) {
		return SharedPrefManager.getInstance().getPersonId(context);
	}

	public String getUserFullName(Context context) {
		return SharedPrefManager.getInstance().getUserFullName(context);
	}

	public LatLng getCurrentLocation() {
		return currentLocation;
	}

	public void setCurrentLocation(LatLng currentLocation) {
		this.currentLocation = currentLocation;
	}
}
