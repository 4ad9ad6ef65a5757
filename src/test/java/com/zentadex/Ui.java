package com.zentadex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the app's screens in tests: the stub server, the device, waiting for tasks. */
public final class Ui {

	/** The device IMEI the seed registers for its users (all but mpo2). */
	public static final String SEED_IMEI = "358240051111110";

	private Ui() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the stub server and gives the device the seed's IMEI. */
	public static void device() throws Exception {
		StubServer.start();
		shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId(SEED_IMEI);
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
				started[0] = shadowOf(from).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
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
				return d != null && d.isShowing();
			}
		});
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Logs in from the launcher, lets the first download run and returns the dashboard. */
	public static DashboardActivity dashboard(String loginId, String password) throws Exception {
		Activity login = open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
		type(login, R.id.login_id_et, loginId);
		type(login, R.id.password_et, password);
		click(login, R.id.login_button);
		Activity download = open(next(login));
		return open(next(download));
	}

	/** Clicks the dashboard tile with this label and returns the intent it starts (null for the notice board). */
	public static Intent tile(DashboardActivity dashboard, String label) {
		GridView grid = (GridView) dashboard.findViewById(R.id.gridView1);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (has(grid.getAdapter().getView(i, null, grid), label)) {
				grid.performItemClick(null, i, i);
				return shadowOf(dashboard).getNextStartedActivity();
			}
		}
		throw new AssertionError("no tile " + label);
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

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
	}
}
