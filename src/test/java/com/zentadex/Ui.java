package com.zentadex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.database.DBDataManager;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app's screens in tests: the stub server, the device, waiting for tasks. */
public final class Ui {

	/** The device IMEI the seed registers for its users (all but mpo2). */
	public static final String SEED_IMEI = "358240051111110";

	private Ui() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the stub server on its seed data, clears the app's singletons and gives the device the seed's IMEI. */
	public static void device() throws Exception {
		StubServer.start();
		StubServer.reset();
		// the app's singletons outlive Robolectric's fresh application between tests
		for (Class<?> c : new Class<?>[] {BizMotionSQLiteOpenHelper.class, DBDataManager.class, UserSessionInfo.class}) {
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId(SEED_IMEI);
		shadowOf(tm).setNetworkOperator("47001");
		// The battery state the system keeps as a sticky broadcast (requests carry it).
		app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
	}

	/** Runs the main looper until the condition holds (background tasks finish on their own threads). */
	public static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Waits for the activity to start another one and returns its intent. */
	public static Intent next(final Activity from) throws Exception {
		final Intent[] started = new Intent[1];
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				started[0] = started(from);
				return started[0] != null;
			}
		});
		return started[0];
	}

	/** The next screen started, past the system's permission prompts (the dashboard asks for location). */
	private static Intent started(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		while (i != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
			i = shadowOf(a).getNextStartedActivity();
		}
		return i;
	}

	/** Starts the screen an intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits for an alert and returns its message. */
	public static String alert() throws Exception {
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d != null && d.isShowing() && !(d instanceof ProgressDialog);
			}
		});
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Opens the launcher and logs in; returns the login screen. Screens started before are let go:
	 * the test's started screens are one stack, and next() would take an older one still on it.
	 */
	public static Activity login(String loginId, String password) throws Exception {
		shadowOf(app()).clearNextStartedActivities();
		Activity login = open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
		type(login, R.id.login_id_et, loginId);
		type(login, R.id.password_et, password);
		click(login, R.id.login_button);
		return login;
	}

	/** Logs in from the launcher, lets the first download run and returns the dashboard. */
	public static DashboardActivity dashboard(String loginId, String password) throws Exception {
		Activity download = open(next(login(loginId, password)));
		return open(next(download));
	}

	/** Clicks the dashboard tile with this label and returns the intent it starts (null for the notice board). */
	public static Intent tile(DashboardActivity dashboard, String label) {
		GridView grid = (GridView) dashboard.findViewById(R.id.gridView1);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (has(grid.getAdapter().getView(i, null, grid), label)) {
				grid.performItemClick(null, i, i);
				return started(dashboard);
			}
		}
		throw new AssertionError("no tile " + label);
	}

	/** True when the view or one inside it shows this text. */
	public static boolean shows(View v, String label) {
		return has(v, label);
	}

	private static boolean has(View v, String label) {
		if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (has(((ViewGroup) v).getChildAt(i), label)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Position of the first list row that shows this label, -1 if none. */
	public static int row(AdapterView<?> list, String label) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (has(list.getAdapter().getView(i, null, list), label)) {
				return i;
			}
		}
		return -1;
	}

	/** Sets the showing date-picker dialog to the date (month 0-11) and confirms it. */
	public static void pickDate(int year, int month, int day) {
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Sends an operation to the stub server as the app would (test data made by other users); returns the reply. */
	public static String post(String op, String json) throws Exception {
		java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
				"http://127.0.0.1:8080/bizws/services/mobile/" + op).openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(json.getBytes("UTF-8"));
		return new java.util.Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
	}
}
