/*
 * Logs in through the dashboard, opens the profile screen from the dashboard header and checks the
 * figures it shows, then drives selfie attendance from that screen. The profile helper clicks the
 * header, opens the screen that click starts, and returns only once the code field has text, so
 * every test reads fields after that point. Before opening the profile, the attendance test
 * enables a GPS provider with a last known fix and registers an activity for the image-capture
 * intent, so the selfie screen can find both a position and a camera to start.
 */
package com.zentadex.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.stubserver.StubServer;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The own profile from the dashboard header, and selfie attendance from it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Before
	public void setUp() throws Exception {
		StubServer.stop();
		Ui.device();
	}

	/**
	 * Logs in with the given credentials, clicks the profile header and opens the screen started
	 * by that click. Callers read the fields only after the Ui.until condition on the code field
	 * holds.
	 */
	private static GetProfileInfoActivity profile(String login, String password) throws Exception {
		DashboardActivity dashboard = Ui.dashboard(login, password);
		Ui.click(dashboard, R.id.rl_Dashboard_show_profile);
		final GetProfileInfoActivity profile = Ui.open(Ui.next(dashboard));
		// The non-empty code field is the only readiness check. Callers read name, counts, depot
		// and due straight after it, with no further wait.
		Ui.until(() -> text(profile, R.id.tv_GetProfileInfo_code).length() > 0);
		return profile;
	}

	/**
	 * Casts the view with that id to TextView. An id naming a non-text view fails with
	 * ClassCastException, and an id absent from the layout fails with NullPointerException.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void theProfileShowsTheTerritoryItsCountsAndTheUnpaidDue() throws Exception {
		// The due is rendered as a decimal string, so the 4700 total of the open invoices appears
		// as 4700.0.
		GetProfileInfoActivity profile = profile("mpo1", "mpo123");
		assertEquals("Tanvir Ahmed", text(profile, R.id.tv_GetProfileInfo_name));
		assertEquals("MPO-111", text(profile, R.id.tv_GetProfileInfo_code));
		assertEquals("3", text(profile, R.id.tv_GetProfileInfo_doctors));
		assertEquals("3", text(profile, R.id.tv_GetProfileInfo_chemists));
		assertEquals("DHK - Dhaka Depot", text(profile, R.id.tv_GetProfileInfo_depot));
		// Two open invoices (3500 + 1200); the paid one adds nothing.
		assertEquals("4700.0", text(profile, R.id.tv_due));
	}

	@Test
	public void aManagersDueIncludesTheTeams() throws Exception {
		GetProfileInfoActivity profile = profile("am1", "am123");
		// The manager's due of 6700.0 is 2000 more than the 4700.0 of mpo1, the part the test name
		// puts down to the team. The doctor count of 4 is likewise one more than mpo1's 3.
		assertEquals("6700.0", text(profile, R.id.tv_due));
		assertEquals("4", text(profile, R.id.tv_GetProfileInfo_doctors));
	}

	@Test
	public void aSelfieIsNeededAndThenTheAttendanceIsSubmitted() throws Exception {
		// The fix is set as the GPS provider's last known location, so the attendance code can
		// read a position without any live update being simulated.
		LocationManager lm = (LocationManager) Ui.app().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(23.8069);
		here.setLongitude(90.3687);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// Registering an activity for ACTION_IMAGE_CAPTURE lets the capture intent started by the
		// selfie screen resolve to something.
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera.app";
		camera.activityInfo.name = "camera.app.Camera";
		shadowOf(Ui.app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

		GetProfileInfoActivity profile = profile("mpo1", "mpo123");
		Ui.click(profile, R.id.btn_GetProfileInfo_attendance);
		PersonSelfieActivity selfie = Ui.open(Ui.next(profile));
		// Submitting before any photo must raise the selfie alert. The dialog is dismissed so it
		// does not linger when the second submit's alert is checked.
		Ui.click(selfie, R.id.btn_PersonSelfie_submit);
		assertEquals("Please take your Selfie.", Ui.alert());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		Ui.click(selfie, R.id.iv_PersonSelfie_take);
		// The capture intent carries the target Uri in EXTRA_OUTPUT. The test writes an 80 by 60
		// RGB JPEG at that path itself and delivers RESULT_OK with null data, so the screen must
		// find the picture through the file it chose rather than through the result intent.
		Intent shot = shadowOf(selfie).getNextStartedActivityForResult().intent;
		Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
		shadowOf(selfie).receiveResult(shot, Activity.RESULT_OK, null);
		Ui.click(selfie, R.id.btn_PersonSelfie_submit);
		assertEquals("Attendance has been submitted successfully.", Ui.alert());
	}
}
