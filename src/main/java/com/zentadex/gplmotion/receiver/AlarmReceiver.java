package com.zentadex.gplmotion.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.gps.CellIdProvider;
import com.zentadex.request.UpdateCurrentLocationRequest;
import com.zentadex.requesttask.UpdateCurrentLocationTask;
import com.zentadex.utils.DeviceInfo;
import com.google.android.gms.maps.model.LatLng;

/**
 * Fired by the dashboard's repeating alarm (and by BizMotionApplication on a fresh fix): reports
 * the session's current location, with battery and cell data, through updateCurrentLocation.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Context appContext = context.getApplicationContext();
		LatLng location = UserSessionInfo.getInstance().getCurrentLocation();
		// No session, or no fix yet (the dashboard starts the session at 0, 0).
		if (!SharedPrefManager.getInstance().getIsLogedIn(appContext) || location == null
				|| (location.latitude == 0.0 && location.longitude == 0.0)) {
			return;
		}

		UpdateCurrentLocationRequest request = new UpdateCurrentLocationRequest(appContext);
		request.setLatitude(location.latitude);
		request.setLongitude(location.longitude);
		try {
			CellIdProvider.CellIdInfo info = new CellIdProvider().getCellIdInfo(appContext);
			request.setMCC(info.getMCC());
			request.setMNC(info.getMNC());
			request.setLAC(info.getLAC());
			request.setCellId(info.getCellId());
			request.setBatteryCharge(DeviceInfo.getBatteryStatus(appContext));
		} catch (Exception e) {
			e.printStackTrace();
		}

		SharedPrefManager.setLastLocationTime(appContext, System.currentTimeMillis());
		UpdateCurrentLocationTask task = new UpdateCurrentLocationTask(null, appContext, request);
		task.setDialogShow(false);
		task.execute();
	}
}
