/*
 * Drives the download screens end to end and checks both the status lines they print and the rows
 * they leave in the local SQLite tables. The helpers chain together: download logs in and opens
 * the next screen, and lines reads every child of status_ll once that screen is finishing. count
 * takes the leading number of a line and rows counts a table through BizMotionSQLiteOpenHelper, so
 * each reported count can be set against the table it names. started drains the application's
 * queue of started intents, so a later call sees only intents started after the previous drain.
 * Preferences are reset between logins because a later login takes the partial-sync path once a
 * download has been recorded.
 */
package com.zentadex.gplmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.database.dao.ChemistsDao;
import com.zentadex.database.dao.DoctorsDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The first and full download, and the partial sync. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

	/**
	 * Flags written through this field, such as the logged-in and data-downloaded flags, decide
	 * which screen a later login in these tests reaches.
	 */
	private final SharedPrefManager prefs = SharedPrefManager.getInstance();

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	/** Logs in from the launcher and returns the download screen it opens. */
	static Activity download(String loginId, String password) throws Exception {
		return Ui.open(Ui.next(Ui.login(loginId, password)));
	}

	/** The status lines of a download screen once it has finished. */
	static List<String> lines(final Activity screen) throws Exception {
		// The status list is read only once the screen reports isFinishing, so every line has been
		// added; reading earlier could give a short list.
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		LinearLayout status = (LinearLayout) screen.findViewById(R.id.status_ll);
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < status.getChildCount(); i++) {
			// Each child is cast to TextView, so a child of any other view type would throw
			// ClassCastException here.
			lines.add(((TextView) status.getChildAt(i)).getText().toString());
		}
		return lines;
	}

	/** True when some screen started so far is this one. */
	static boolean started(Class<?> screen) {
		// getNextStartedActivity removes each intent it returns, so this loop consumes the queue:
		// it stops at the first match, and when nothing matches it returns false with the queue
		// empty. Intents without an explicit component are skipped.
		for (Intent i; (i = shadowOf(Ui.app()).getNextStartedActivity()) != null;) {
			if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
				return true;
			}
		}
		return false;
	}

	static long rows(String table) {
		// The database is closed in finally, so the handle is released even when the count query
		// throws.
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(Ui.app()).getReadableDatabase();
		try {
			return DatabaseUtils.queryNumEntries(db, table);
		} finally {
			db.close();
		}
	}

	private static int count(String line) {
		// Takes the digits before the first space: a line starting with "17 " gives 17. A line
		// with no space makes indexOf return -1 and substring throw, and a non-numeric prefix
		// throws NumberFormatException.
		return Integer.parseInt(line.substring(0, line.indexOf(' ')));
	}

	@Test
	public void theFirstDownloadFillsEveryTableAndOpensTheDashboard() throws Exception {
		Activity screen = download("mpo1", "mpo123");
		List<String> lines = lines(screen);
		// Line i is checked against tables[i], so this array must follow the order in which the
		// screen prints its lines; 17 tables means 17 lines.
		String[] tables = {"products", "chemists", "competitors", "competitor_products", "Institutes", "depots",
				"survey_site", "sample_products", "promotional_products", "accompany", "prescription_campaign",
				"doctors", "visitable_institute", "new_sample_products", "new_ppm_products", "product_brand",
				"speciality_brand_matrix"};
		assertEquals(tables.length, lines.size());
		for (int i = 0; i < tables.length; i++) {
			// Each count must be positive as well as equal to the table's rows, so a download that
			// empties a table fails even though its line would still match.
			assertTrue(lines.get(i), count(lines.get(i)) > 0);
			assertEquals(lines.get(i), count(lines.get(i)), rows(tables[i]));
		}
		// After a first download the next started screen must be the dashboard, and the downloaded
		// flag must be set.
		assertEquals(DashboardActivity.class.getName(), Ui.next(screen).getComponent().getClassName());
		assertTrue(prefs.getIsDataDownloaded(screen));
	}

	@Test
	public void surveyorRolesDownloadTheirShorterChains() throws Exception {
		// Both tables are emptied first, so the zero check below shows that the surveyor download
		// adds no chemists or doctors, rather than only leaving earlier rows alone.
		new ChemistsDao(Ui.app()).deleteAllData();
		new DoctorsDao(Ui.app()).deleteAllData();
		List<String> surveyor = lines(download("surveyor1", "sur123"));
		// A surveyor gets 9 lines; the ninth is the institute department count and must match that
		// table.
		assertEquals(9, surveyor.size());
		assertTrue(surveyor.get(8), surveyor.get(8).endsWith("Institute department have been downloaded."));
		assertEquals(count(surveyor.get(8)), rows("institute_department"));
		assertEquals(0, rows("chemists") + rows("doctors"));

		// Clearing both flags makes the next login a first download again; without this the team
		// leader would reach the partial sync instead.
		prefs.setIsLogedIn(Ui.app(), false);
		prefs.setIsDataDownloaded(Ui.app(), false);
		List<String> leader = lines(download("stl1", "stl123"));
		// The team leader gets 10 lines, the last two being accompany and prescription campaign,
		// and still no chemists or doctors.
		assertEquals(10, leader.size());
		assertTrue(leader.get(8), leader.get(8).endsWith("Accompany have been downloaded."));
		assertTrue(leader.get(9), leader.get(9).endsWith("Prescription campaign have been downloaded."));
		assertEquals(0, rows("chemists") + rows("doctors"));
	}

	@Test
	public void backAfterLoginCancelsTheDownloadAndLogsOut() throws Exception {
		Activity screen = download("mpo1", "mpo123");
		// Backing out asks for confirmation; once confirmed, the screen finishes, the login flag
		// is cleared and the token becomes empty.
		screen.onBackPressed();
		assertEquals("Are you want to cancel downloading?", Ui.alert());
		SessionTest.yes();
		assertTrue(screen.isFinishing());
		assertFalse(prefs.getIsLogedIn(screen));
		assertEquals("", prefs.getTokenID(screen));
		// A reply still on its way is dropped: nothing more starts.
		Thread.sleep(1000);
		// The sleep plus an idle main looper lets any delayed reply handling run; afterwards the
		// dashboard must not have started and the downloaded flag must still be false.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(started(DashboardActivity.class));
		assertFalse(prefs.getIsDataDownloaded(screen));
		blinksNoMore(screen);
	}

	/** The closed screen's "downloading" label blinks no more. */
	private static void blinksNoMore(Activity screen) throws Exception {
		// Compares the label's visibility before and after 1.5 seconds of queued main-looper work;
		// an odd number of toggles in that span would change it.
		int shown = screen.findViewById(R.id.downloading_tv).getVisibility();
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown, screen.findViewById(R.id.downloading_tv).getVisibility());
	}

	@Test
	public void settingsSyncDownloadsAgainAndReturnsWhileBackThereKeepsTheSession() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		Activity settings = Ui.open(Ui.tile(dashboard, "Settings"));
		Ui.click(settings, R.id.sync_Button);
		SessionTest.yes();
		Intent sync = Ui.next(settings);
		// The default passed is true, so a missing IS_FROM_LOGIN extra fails this check as well as
		// a true one.
		assertFalse(sync.getBooleanExtra("IS_FROM_LOGIN", true));
		Activity screen = Ui.open(sync);
		// A settings sync prints the full 17 lines but, unlike a login, starts no dashboard.
		assertEquals(17, lines(screen).size());
		assertFalse(started(DashboardActivity.class));

		// The same intent is opened again and backed out of; here the session survives, unlike
		// backing out after a login.
		Activity again = Ui.open(sync);
		again.onBackPressed();
		SessionTest.yes();
		assertTrue(again.isFinishing());
		assertTrue(prefs.getIsLogedIn(again));
	}

	@Test
	public void partialSyncAsksOnlyForTheChangesSinceEachListsLastSync() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		long products = rows("products");
		// As if the products were last synced before the seed's later rows were added.
		prefs.setLastSyncDate(dashboard, "2024-05-01 00:00:00.000", SharedPrefManager.LAST_SYNC_DATE_PRODUCT);
		Activity settings = Ui.open(Ui.tile(dashboard, "Settings"));
		Ui.click(settings, R.id.partial_sync_Button);
		Activity screen = Ui.open(Ui.next(settings));
		List<String> lines = lines(screen);
		assertEquals(11, lines.size());
		assertTrue(lines.get(0), count(lines.get(0)) > 0 && count(lines.get(0)) < products);
		assertEquals(products, rows("products"));
		for (String line : new String[] {lines.get(1), lines.get(2), lines.get(3), lines.get(10)}) {
			assertEquals(line, 0, count(line));
		}
		assertFalse(started(DashboardActivity.class));
	}

	@Test
	public void aLaterLoginRunsThePartialSyncAndThenOpensTheDashboard() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		prefs.setIsLogedIn(dashboard, false);
		Activity screen = download("mpo1", "mpo123");
		// Once a download is recorded, logging in again opens PartialSyncDataActivity, which
		// prints 11 lines and then opens the dashboard.
		assertEquals(PartialSyncDataActivity.class, screen.getClass());
		assertEquals(11, lines(screen).size());
		assertEquals(DashboardActivity.class.getName(), Ui.next(screen).getComponent().getClassName());
		blinksNoMore(screen);

		// A surveyor not yet configured has never synced doctors; the later login's sync still ends.
		prefs.setIsLogedIn(dashboard, false);
		// The first surveyor login runs the full download; lines is called so it finishes before
		// the second login, which must take the partial path.
		lines(download("surveyor1", "sur123"));
		prefs.setIsLogedIn(dashboard, false);
		screen = download("surveyor1", "sur123");
		assertEquals(PartialSyncDataActivity.class, screen.getClass());
		lines(screen);
		assertEquals(DashboardActivity.class.getName(), Ui.next(screen).getComponent().getClassName());
	}

	@Test
	public void aSurveyorSetsDepotAndSurveySiteAndGetsTheDepotsDoctors() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("surveyor1", "sur123");
		// An unconfigured surveyor is asked to set a survey site; confirming opens
		// ConfigurationActivity.
		assertEquals("Survey Site not set. Set now?", Ui.alert());
		SessionTest.yes();
		Activity screen = Ui.open(Ui.next(dashboard));
		assertEquals(ConfigurationActivity.class, screen.getClass());
		((Spinner) screen.findViewById(R.id.spinner_settings_depot)).setSelection(1);
		// The main looper runs after the depot choice so any work that choice queued finishes
		// before the survey site is chosen.
		shadowOf(Looper.getMainLooper()).idle();
		((Spinner) screen.findViewById(R.id.spinner_settings_surveysite)).setSelection(2);
		Ui.click(screen, R.id.btn_configuration_download);
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The check is for the support-library AlertDialog type, so a dialog of another
				// type, such as a progress dialog, does not satisfy it.
				return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog;
			}
		});
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		// The dialog's count must equal the doctors table and be positive, and the chosen depot
		// and survey site IDs must be stored in the preferences.
		assertEquals("Number of Doctors: " + rows("doctors"), message.getText().toString());
		assertTrue(rows("doctors") > 0);
		assertEquals(1L, (long) prefs.getDepotID(screen));
		assertEquals(1502L, (long) prefs.getSurveySiteID(screen));
	}
}
