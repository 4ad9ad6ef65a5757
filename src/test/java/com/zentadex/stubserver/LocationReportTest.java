package com.zentadex.stubserver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;

import com.zentadex.Ui;
import com.zentadex.gplmotion.DashboardActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The background location report: a fresh fix and the dashboard's alarm send the device position, which the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class LocationReportTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@After
	public void freshServer() {
		StubServer.stop();
	}

	/** A GPS fix taken minutes from now. */
	private static Location fix(double latitude, double longitude, long minutes) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis() + minutes * 60000);
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + minutes * 60000000000L);
		return location;
	}

	private static List<ObjectNode> reports() {
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		for (ObjectNode row : StubServer.store().rows("LocationUpdates")) {
			if (row.get("PersonId").asLong() == 1004) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** Waits for the server to hold n reports of mpo1 and returns the last one. */
	private static ObjectNode report(final int n) throws Exception {
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reports().size() >= n;
			}
		});
		assertEquals(n, reports().size());
		return reports().get(n - 1);
	}

	@Test
	public void theFirstFixIsReportedAtOnceAndLaterOnesWithTheAlarm() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		LocationManager locations = (LocationManager) dashboard.getSystemService(Context.LOCATION_SERVICE);
		// On a CDMA network the report's cell is the serving base station, in its network.
		shadowOf(Ui.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		CdmaCellLocation cell = new CdmaCellLocation();
		cell.setCellLocationData(4321, 0, 0, 7, 9);
		shadowOf((TelephonyManager) dashboard.getSystemService(Context.TELEPHONY_SERVICE)).setCellLocation(cell);
		int seeded = reports().size();
		shadowOf(locations).simulateLocation(fix(23.8067, 90.3687, 0));
		ObjectNode first = report(seeded + 1);
		assertEquals(23.8067, first.get("Latitude").asDouble(), 1e-9);
		assertEquals(90.3687, first.get("Longitude").asDouble(), 1e-9);
		assertEquals(Ui.SEED_IMEI, first.get("IMEINumber").asText());
		assertEquals("4321", first.get("CellId").asText());
		assertEquals("9", first.get("LAC").asText());

		// The next fix, an update interval later, is only kept (a report went out just now); the dashboard's alarm reports it.
		shadowOf(locations).simulateLocation(fix(23.8103, 90.4125, 5));
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(500);
		assertEquals(seeded + 1, reports().size());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) dashboard.getSystemService(Context.ALARM_SERVICE));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		ObjectNode second = report(seeded + 2);
		assertEquals(23.8103, second.get("Latitude").asDouble(), 1e-9);
		assertEquals(90.4125, second.get("Longitude").asDouble(), 1e-9);
	}
}
