/*
 * Exercises the doctor list, its filter and several screens reached from doctor details against
 * the stub server. setUp registers a camera activity so image-capture intents resolve, and photo()
 * answers such an intent with a picture given both as a file and as a bitmap extra. The static
 * helpers hold no state and are shared with DcrTest. They wait on lists and dialogs through
 * Ui.until because loads finish asynchronously. Several tests reopen the doctor list after an
 * action to check what was stored, rather than reading the screen they acted on.
 */
package com.zentadex.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.PartialSyncDataActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.SubMarketBean;
import com.zentadex.stubserver.StubServer;
import com.google.android.gms.maps.model.LatLng;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The doctor list and its filter, doctor requests, and what doctor details open. */
@RunWith(RobolectricTestRunner.class)
public class DoctorsTest {

	@Before
	public void setUp() throws Exception {
		StubServer.stop();
		Ui.device();
		// the camera app the photo buttons hand over to
		ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
		shadowOf(Ui.app().getPackageManager()).addActivityIfNotPresent(camera);
		IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
		capture.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(Ui.app().getPackageManager()).addIntentFilterForActivity(camera, capture);
	}

	/** The doctor list of the dashboard's Doctor tile, once it shows count doctors. */
	static DoctorListActivity doctors(DashboardActivity dashboard, final int count) throws Exception {
		final DoctorListActivity list = Ui.open(Ui.tile(dashboard, "Doctor"));
		// count is the number of doctors the login should see, and the wait ends only at that
		// exact count.
		Ui.until(() -> list(list).getCount() == count);
		return list;
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.list);
	}

	static DoctorSmallBean doctor(DoctorListActivity list, String name) {
		// The row index from Ui.row is used directly as the adapter position to read the
		// DoctorSmallBean.
		return (DoctorSmallBean) list(list).getItemAtPosition(Ui.row(list(list), name));
	}

	/** Taps the doctor in the list and opens its details. */
	static DoctorDetailsGPLActivity details(DoctorListActivity list, String name) throws Exception {
		int i = Ui.row(list(list), name);
		// The row index is passed as both position and id of the click.
		list(list).performItemClick(null, i, i);
		return Ui.open(Ui.next(list));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits until an alert with this message has been shown (another task's progress may follow it). */
	static void shown(final String message) throws Exception {
		Ui.until(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				// Each shown dialog is checked, not just the latest, and String.valueOf turns a
				// missing message into text instead of throwing.
				if (d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
					return true;
				}
			}
			return false;
		});
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** Lets the camera app return a photo for the screen's last camera intent. */
	static void photo(Activity a) throws Exception {
		// The intent taken is the last one the screen started, and it must be a capture request.
		Intent capture = Ui.next(a);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		if (out != null) {
			// When the request names an output Uri, a 40x30 JPEG is written to its path with the
			// JVM's ImageIO, so a file exists for screens that read the photo from there.
			ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
		}
		// The result also carries a 40x30 bitmap under "data", so a screen that reads the
		// thumbnail extra gets a picture too.
		shadowOf(a).receiveResult(capture, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void filterNarrowsTheListToAMarketAndDetailsShowTheDoctor() throws Exception {
		// The AM sees four doctors before filtering.
		final DoctorListActivity list = doctors(Ui.dashboard("am1", "am123"), 4);
		Ui.click(list, R.id.filter_button);
		Intent filterIntent = Ui.next(list);
		DoctorSearchFilterActivity filter = Ui.open(filterIntent);
		final Spinner market = (Spinner) filter.findViewById(R.id.market_spiner);
		Ui.until(() -> market.getCount() == 2);
		market.setSelection(1);
		final Spinner sub = (Spinner) filter.findViewById(R.id.submarket_spiner);
		// Picking the second market reloads the sub-markets down to a single named one before
		// Search is pressed.
		Ui.until(() -> sub.getCount() == 1
				&& "Pallabi Sector 12".equals(((SubMarketBean) sub.getItemAtPosition(0)).getSubMarketName()));
		Ui.click(filter, R.id.search_button);
		// The filter's result intent is handed back to the list by hand, and the list reloads down
		// to the one doctor of that market.
		shadowOf(list).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
		Ui.until(() -> list(list).getCount() == 1);

		DoctorDetailsGPLActivity details = details(list, "Dr. Nasima Begum");
		assertEquals("MBBS, FCPS (Medicine)", text(details, R.id.degree_tv));
		Ui.click(details, R.id.btnInfo);
		Activity address = Ui.open(Ui.next(details));
		assertEquals("Pallabi, Dhaka", text(address, R.id.doctor_address_tv));
		// The address screen shows the doctor's address and a count of one chamber.
		assertEquals("Chambers(1)", text(address, R.id.chamber_count_tv));
	}

	@Test
	public void aZoneOrAreaWithNothingUnderItKeepsNoEarlierChoice() throws Exception {
		DoctorListActivity list = Ui.open(Ui.tile(Ui.dashboard("dsm1", "dsm123"), "Doctor"));
		Ui.click(list, R.id.filter_button);
		DoctorSearchFilterActivity filter = Ui.open(Ui.next(list));
		Spinner zone = (Spinner) filter.findViewById(R.id.zone_spiner);
		Spinner area = (Spinner) filter.findViewById(R.id.area_spiner);
		Spinner market = (Spinner) filter.findViewById(R.id.market_spiner);
		Spinner sub = (Spinner) filter.findViewById(R.id.submarket_spiner);
		// For this login the filter starts with three areas and two sub-markets.
		Ui.until(() -> area.getCount() == 3 && sub.getCount() == 2);
		// Gulshan has no market yet, so Mirpur 10's sub markets go too.
		area.setSelection(2);
		// The market list empties, and the sub-market list is emptied with it.
		Ui.until(() -> market.getCount() == 0);
		assertEquals(0, sub.getCount());
		// Sylhet has no area yet: Dhaka's are gone and Search asks for one.
		zone.setSelection(2);
		Ui.until(() -> area.getCount() == 0);
		// With no area left to choose, Search is refused.
		Ui.click(filter, R.id.search_button);
		assertEquals("Please select area", Ui.alert());
	}

	/** Fills the new-doctor request with both pictures and submits it; returns the alert shown. */
	private String requestDoctor(DoctorListActivity list, String name) throws Exception {
		shadowOf(list).clickMenuItem(0);
		NewDoctorRequestActivity form = Ui.open(Ui.next(list));
		final Spinner sub = (Spinner) form.findViewById(R.id.spinner_DoctorCreate_subm_id);
		// The form's sub-market spinner must hold three entries before the fields are filled;
		// position 2 is the one the request is made in.
		Ui.until(() -> sub.getCount() == 3);
		Ui.type(form, R.id.et_DoctorCreate_name, name);
		Ui.type(form, R.id.et_DoctorCreate_degree, "MBBS");
		Ui.type(form, R.id.et_DoctorCreate_office, "Mirpur 1");
		Ui.type(form, R.id.et_DoctorCreate_chamber, "Mirpur 1 Clinic");
		sub.setSelection(2);
		Ui.click(form, R.id.iv_DoctorRequest_add_pad);
		// Each picture button starts a camera intent, and photo() answers it before the next
		// button is pressed.
		photo(form);
		Ui.click(form, R.id.iv_DoctorRequest_add_card);
		photo(form);
		Ui.click(form, R.id.btn_DoctorRequest_submit);
		return Ui.alert();
	}

	@Test
	public void newDoctorRequestIsStoredAndTheSameRequestIsRefusedAgain() throws Exception {
		DoctorListActivity list = doctors(Ui.dashboard("mpo1", "mpo123"), 3);
		assertEquals("Request has been submited successfully.", requestDoctor(list, "Dr. Kamal Pasha"));
		// A second request with the same name in that sub-market is refused, as is one naming a
		// doctor already listed.
		assertEquals("Dr. Kamal Pasha is already listed or requested in this sub-market.",
				requestDoctor(list, "Dr. Kamal Pasha"));
		assertEquals("Dr. Hasan Mahmud is already listed or requested in this sub-market.",
				requestDoctor(list, "Dr. Hasan Mahmud"));
	}

	private void assign4PCode(DoctorDetailsGPLActivity details, String code) throws Exception {
		Ui.click(details, R.id.assign_4pcode_button);
		// The dialog's view is the EditText itself; the code is set there and the positive button
		// sends it.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void a4PCodeIsAssignedOnceAndBringsTheDoctors4PRecords() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		final DoctorDetailsGPLActivity details = details(doctors(dashboard, 3), "Dr. Hasan Mahmud");
		assign4PCode(details, "4P-901");
		// A code held by another doctor is refused with an alert naming that doctor.
		assertEquals("4P code 4P-901 is already assigned to Dr. Abdul Mannan.", Ui.alert());

		assign4PCode(details, "4P-903");
		// The accepted code shows on the details screen, is confirmed by a toast, and is stored on
		// the doctor in a freshly reopened list.
		Ui.until(() -> "4P Code: 4P-903".equals(text(details, R.id.doctor_4p_code)));
		assertEquals("Dr. Hasan Mahmud 4P code Updated.", ShadowToast.getTextOfLatestToast());
		assertEquals("4P-903", doctor(doctors(dashboard, 3), "Dr. Hasan Mahmud").getFourPCode());

		details.findViewById(R.id.show_4P_records).performClick();
		Activity records = Ui.open(Ui.next(details));
		final LinearLayout shown = (LinearLayout) records.findViewById(R.id.records_ll);
		Ui.until(() -> shown.getChildCount() == 1);
		// The records screen lists one record, and it contains the rank text.
		assertTrue(((TextView) shown.getChildAt(0)).getText().toString().contains("GPL rank: 3"));
	}

	@Test
	public void doctorInfoUpdateNeedsAShiftAndReachesTheListAfterASync() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		DoctorDetailsGPLActivity details = details(doctors(dashboard, 3), "Dr. Shirin Sultana");
		Ui.click(details, R.id.update_doctor_info);
		DoctorInfoUpdateActivity update = Ui.open(Ui.next(details));
		Ui.type(update, R.id.hitRxEditText, "70");
		Ui.type(update, R.id.nopInWeekEditText, "3");
		Ui.click(update, R.id.updateDoctorInfoButton);
		// Update is refused until a visit shift is chosen.
		assertEquals("Please select the visit shift.", Ui.alert());

		((Spinner) update.findViewById(R.id.spinner_list)).setSelection(2);
		// Shift position 2 is chosen and the looper idled so its handler has run before the
		// update.
		shadowOf(Looper.getMainLooper()).idle();
		Ui.click(update, R.id.updateDoctorInfoButton);
		// this screen's success alert is the support library's
		Ui.until(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
		// The alert is fetched as the latest dialog of any kind, and its text is read from
		// android.R.id.message.
		android.support.v7.app.AlertDialog done = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Doctor Rx and NOP has been submitted successfully.", text(done, android.R.id.message));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming the alert starts the doctor list.
		assertEquals(DoctorListActivity.class.getName(), Ui.next(update).getComponent().getClassName());

		// The new Rx, NOP and shift reach the stored doctor only after the partial sync screen has
		// run and finished.
		final Activity sync = Ui.open(new Intent(Ui.app(), PartialSyncDataActivity.class));
		Ui.until(() -> sync.isFinishing());
		DoctorSmallBean doctor = doctor(doctors(dashboard, 3), "Dr. Shirin Sultana");
		// The 70 typed becomes 70.0 percent, the 3 becomes three per week, and shift position 2
		// reads as Evening.
		assertEquals(70.0, doctor.getmHitRxPercent(), 0);
		assertEquals(3, doctor.getmNopWeek().intValue());
		assertEquals("Evening", doctor.getDoctorVisitType());
	}

	@Test
	public void addressPhotoAndLocationAreSentAndStoredOnTheDevice() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		DoctorDetailsGPLActivity details = details(doctors(dashboard, 3), "Dr. Abdul Mannan");
		Ui.click(details, R.id.doctor_address_camera_btn);
		// The location is set before the update screen is opened.
		UserSessionInfo.getInstance().setCurrentLocation(new LatLng(23.81, 90.37));
		final UpdateDoctorLocationAndImageActivity update = Ui.open(Ui.next(details));
		Ui.click(update, R.id.take_photo_button);
		photo(update);
		Ui.click(update, R.id.update_location_button);
		Ui.until(() -> update.isFinishing());
		// The finished screen returns the uploaded picture's path, an address ending in .jpeg.
		String path = shadowOf(update).getResultIntent().getStringExtra("image_path");
		assertTrue(path, path.endsWith(".jpeg"));
		assertEquals(path, doctor(doctors(dashboard, 3), "Dr. Abdul Mannan").getImageUrl());
		// The same address is stored on the doctor and answers an HTTP request with status 200.
		assertEquals(200, ((HttpURLConnection) new URL(path).openConnection()).getResponseCode());
	}

	@Test
	public void anUploadedVisitingCardIsListedForTheDoctor() throws Exception {
		DoctorDetailsGPLActivity details = details(doctors(Ui.dashboard("mpo1", "mpo123"), 3), "Dr. Abdul Mannan");
		Ui.click(details, R.id.btn_doctordetails_visitingcard);
		VisitingCardActivity cards = Ui.open(Ui.next(details));
		final LinearLayout shown = (LinearLayout) cards.findViewById(R.id.cards_ll);
		Ui.until(() -> shown.getChildCount() == 1);
		// An empty card list shows a single text row.
		assertEquals("No visiting card found", ((TextView) shown.getChildAt(0)).getText().toString());
		Ui.click(cards, R.id.upload_card_button);
		photo(cards);
		shown("Visiting card has been uploaded successfully.");
		Ui.until(() -> shown.getChildCount() == 2);
		// After the upload, the list holds a caption row followed by the card's picture.
		assertEquals("Mirpur 10 Circle (Mirpur 10)", ((TextView) shown.getChildAt(0)).getText().toString());
		// The card's picture is served from its address and shows. Picasso hands its loads over in
		// batches 200 ms apart, so the paused clock is let run while waiting.
		final ImageView picture = (ImageView) shown.getChildAt(1);
		Ui.until(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return picture.getDrawable() != null;
		});
	}
}
