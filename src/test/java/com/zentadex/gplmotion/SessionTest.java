/*
 * Covers login and session handling from the launch screen: a wrong password, device registration,
 * a session kept across a relaunch and ended by logout, a token the server no longer knows, a
 * password change, and a second user on the same device. login() opens the launch intent, fills
 * both fields and taps login, returning the login screen so callers can read the screen it starts
 * next. yes() clicks the positive button of the latest dialog and idles the main looper so the
 * button's handler runs. Several tests change the server's store, so the server is stopped after
 * each one.
 */
package com.zentadex.gplmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.zentadex.Ui;
import com.zentadex.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log in, register the device, log out and the expired token. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	/**
	 * The preferences singleton is the instance the app itself reads and writes, so tests can both
	 * check and reset the session through it.
	 */
	private final SharedPrefManager prefs = SharedPrefManager.getInstance();

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	/** Registration changes the server's store: the next test starts from the seed. */
	@After
	public void freshServer() {
		StubServer.stop();
	}

	private Activity login(String loginId, String password) throws Exception {
		// Opens whatever screen the app's launch intent names; with nobody logged in that is the
		// login screen.
		Activity login = Ui.open(Ui.app().getPackageManager().getLaunchIntentForPackage(Ui.app().getPackageName()));
		Ui.type(login, R.id.login_id_et, loginId);
		Ui.type(login, R.id.password_et, password);
		Ui.click(login, R.id.login_button);
		return login;
	}

	/**
	 * Package-private and static so other tests in this package can confirm dialogs the same way.
	 */
	static void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndKeepsTheUserOut() throws Exception {
		Activity login = login("mpo1", "wrong");
		assertEquals("Invalid login id or password.", Ui.alert());
		assertFalse(prefs.getIsLogedIn(login));
		// The login screen stays open after the refusal.
		assertFalse(login.isFinishing());
	}

	@Test
	public void anUnregisteredDeviceIsRegisteredAndTheLoginGoesOn() throws Exception {
		Activity login = login("mpo2", "mpo456");
		// mpo2's device is not registered yet, so the login starts the registration screen instead
		// of moving on.
		Intent register = Ui.next(login);
		assertEquals(RegisterIMEIActivity.class.getName(), register.getComponent().getClassName());
		final Activity screen = Ui.open(register);
		Ui.click(screen, R.id.register_button);
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The registration result is forwarded by hand; only then does the login screen start the
		// initialization screen.
		shadowOf(login).receiveResult(register, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		assertEquals(InitializationActivity.class.getName(), Ui.next(login).getComponent().getClassName());

		// The server keeps the IMEI: the next login of mpo2 needs no registration.
		prefs.setIsLogedIn(login, false);
		Activity again = login("mpo2", "mpo456");
		assertEquals(InitializationActivity.class.getName(), Ui.next(again).getComponent().getClassName());
	}

	@Test
	public void anotherPersonOnTheDeviceDownloadsAfreshAndGetsNoneOfTheEarlierData() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		assertTrue(SyncTest.rows("doctors") > 0);
		prefs.setIsLogedIn(dashboard, false);
		// A surveyor's chain downloads no doctors: none of mpo1's may stay, nor their sync date.
		Activity download = Ui.open(Ui.next(login("surveyor1", "sur123")));
		assertEquals(InitializationActivity.class, download.getClass());
		SyncTest.lines(download);
		assertEquals(0, SyncTest.rows("doctors"));
		// The doctors' last sync date is cleared as well as the rows.
		assertNull(prefs.getLastSyncDate(download, SharedPrefManager.LAST_SYNC_DATE_DOCTOR));
	}

	@Test
	public void theSessionOutlivesARestartUntilTheUserLogsOut() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		assertFalse(prefs.getTokenID(dashboard).isEmpty());
		Intent launch = Ui.app().getPackageManager().getLaunchIntentForPackage(Ui.app().getPackageName());
		Activity relaunch = Ui.open(launch);
		// With a session stored, a relaunch skips login and starts the dashboard.
		assertEquals(DashboardActivity.class.getName(), Ui.next(relaunch).getComponent().getClassName());

		Ui.click(dashboard, R.id.sign_out_iv);
		assertEquals("Are you sure to logout from application?", Ui.alert());
		yes();
		assertTrue(dashboard.isFinishing());
		assertFalse(prefs.getIsLogedIn(dashboard));
		// Logout leaves the token as an empty string.
		assertEquals("", prefs.getTokenID(dashboard));
		Activity loginAgain = Ui.open(launch);
		assertFalse(loginAgain.isFinishing());
		assertNotNull(loginAgain.findViewById(R.id.login_button));
	}

	@Test
	public void anExpiredTokenIsFetchedAnewAndTheUserGoesBackThroughLogin() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		String old = prefs.getTokenID(dashboard);
		// A server restart forgets every token it handed out.
		StubServer.stop();
		// Restarting the server makes the stored token one it no longer knows.
		StubServer.start();
		Ui.tile(dashboard, "Notice Board");
		// Meeting the unknown token, the app starts the login screen and finishes the dashboard,
		// while a fresh token is stored.
		assertEquals(LoginActivity.class.getName(), Ui.next(dashboard).getComponent().getClassName());
		assertTrue(dashboard.isFinishing());
		String fresh = prefs.getTokenID(dashboard);
		assertNotEquals(old, fresh);
		assertFalse(fresh.isEmpty());

		// The new token is the user's: the notice board now answers.
		DashboardActivity next = Ui.open(new Intent(Ui.app(), DashboardActivity.class));
		Ui.tile(next, "Notice Board");
		assertEquals(NoticeBoardActivity.class.getName(), Ui.next(next).getComponent().getClassName());
	}

	@Test
	public void aChangedPasswordIsTheOneTheNextLoginTakes() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		Activity settings = Ui.open(Ui.tile(dashboard, "Settings"));
		Ui.click(settings, R.id.change_pass_Button);
		yes();
		Activity screen = Ui.open(Ui.next(settings));
		// The wrong current password is tried first.
		Ui.type(screen, R.id.current_password_et, "nope");
		Ui.type(screen, R.id.new_password_et, "fresh1");
		Ui.type(screen, R.id.confirm_password_et, "fresh1");
		Ui.click(screen, R.id.change_password_button);
		assertEquals("Current password is incorrect.", Ui.alert());
		yes();
		// Only the current password is retyped; the new and confirm fields still hold fresh1.
		Ui.type(screen, R.id.current_password_et, "mpo123");
		Ui.click(screen, R.id.change_password_button);
		assertEquals("Password has been changed successfully.", Ui.alert());
		yes();
		assertTrue(screen.isFinishing());

		// Clearing the flag sends the next launch through login again.
		prefs.setIsLogedIn(screen, false);
		Activity old = login("mpo1", "mpo123");
		assertEquals("Invalid login id or password.", Ui.alert());
		Activity fresh = login("mpo1", "fresh1");
		// The changed password is accepted: the login moves on to the partial sync screen.
		assertEquals(PartialSyncDataActivity.class.getName(), Ui.next(fresh).getComponent().getClassName());
		// The login with the old password was refused, so its screen stays open.
		assertFalse(old.isFinishing());
	}
}
