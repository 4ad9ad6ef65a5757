/*
 * Starts and stops GPS tracking for an activity and passes results to a TrackMeListener.
 * startTrackMe creates a fresh GPSManager only when GPS is switched on, and otherwise shows a
 * toast. Fixes are stored as lastLocation and forwarded with a false flag. A timeout is forwarded
 * as a null location with a true flag. Every callback checks gm first, so nothing reaches the
 * listener after stopTrackMe.
 */
package com.zentadex.gps;

import android.app.Activity;
import android.widget.Toast;

import com.zentadex.utils.DeviceInfo;

public class TrackMe implements GPSLocationUpdateListener {

    private Activity activity;
    private GPSManager gm;
    private TrackMeListener trackMeListener;
    private GPSLocationData lastLocation;

    public GPSLocationData getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(GPSLocationData lastLocation) {
        this.lastLocation = lastLocation;
    }

    public TrackMe(Activity activity, TrackMeListener trackMeListener) {
        this.activity = activity;
        this.trackMeListener = trackMeListener;
    }

    public void startTrackMe() {
        if (DeviceInfo.isGPSOn(activity.getApplicationContext())) {
            // Stops the previous manager so that its GPS updates and pending timeout do not keep
            // running.
            if (gm != null)
                gm.stopListeningForUpdate();
            gm = new GPSManager(activity, this);
            gm.updateLocation();
        } else {
            Toast.makeText(activity.getBaseContext(), "Please set your GPS on",
                    Toast.LENGTH_LONG).show();
        }
    }

    public void stopTrackMe() {
        if (gm != null) {
            gm.stopListeningForUpdate();
            gm = null;
        }
    }

    @Override
    public void GPSTimeOut(boolean timedOut) {
        // A timeout that arrives after stopTrackMe, or one reported as false, is ignored.
        if (!timedOut || gm == null)
            return;
        trackMeListener.trackMeData(null, true);
    }

    @Override
    public void locationChanged(GPSLocationData location) {
        if (gm == null)
            return;
        lastLocation = location;
        trackMeListener.trackMeData(location, false);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Messages of zero or one character are ignored; other messages stop GPS updates but leave
        // gm set.
        if (gm == null || errorMessage.length() <= 1)
            return;
        gm.stopListeningForUpdate();
        Toast.makeText(activity.getBaseContext(), errorMessage,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void GPSConnectionStatusChanged(int status) {

    }

}
