/*
 * Robolectric tests cover prescription capture and review. Photos come from Camera and become
 * drafts held by SurveyDao, which setUp empties because its database outlives each test. MPO tests
 * save drafts, tag a doctor, search and submit them all from the saved list's footer. They then
 * check the own-history count or the server's refusal message. Area manager tests go from the
 * pending list to a person's image grid, then open a prescription full screen to approve it, or to
 * tag a doctor and reject it. Grid positions are found by prescription id in the static
 * GridViewImageAdapter._filePaths list.
 */
package com.zentadex.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.database.dao.SurveyDao;
import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.PrescriptionCountBean;
import com.zentadex.response.beans.PrescriptionTodayBean;

import info.androidhive.imageslider.adapter.GridViewImageAdapter;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Capture and submit prescriptions, own history, a manager's review. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrescriptionTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
		// Runs before each test, so the photo list starts empty and the camera can be resolved.
		Camera.install();
		// The database helper outlives a test's application: drop drafts an earlier test left.
		new SurveyDao(Ui.app()).deleteAllData();
	}

	@Test
	public void photosAreSavedWithTheirCampaignAndSubmittedOneByOne() throws Exception {
		Activity options = Ui.open(Ui.tile(Ui.dashboard("mpo1", "mpo123"), "Prescription"));
		// The own-history count taken before capture; the test ends by expecting it to rise by
		// exactly two.
		int before = ownCount(options);
		// find walks main_ll depth-first for a TextView whose text is exactly the campaign's name,
		// and clicking it opens that campaign's capture screen.
		find(options.findViewById(R.id.main_ll), "Napa Extra Rx Drive").performClick();
		Camera.shoot(Ui.open(Ui.next(options)), 1);
		Ui.click(options, R.id.quick_prescription_button);
		// One photo for the campaign and one quick photo give two drafts, labelled by campaign
		// name and "Normal".
		Camera.shoot(Ui.open(Ui.next(options)), 1);

		Ui.click(options, R.id.my_save_prescription_button);
		Activity saved = Ui.open(Ui.next(options));
		ListView list = (ListView) saved.findViewById(R.id.list);
		// rows leaves out the list's footer, so this counts drafts only.
		assertEquals(2, rows(list));
		assertTrue(Ui.row(list, "Napa Extra Rx Drive") >= 0 && Ui.row(list, "Normal") >= 0);

		// A doctor tagged on the quick one: a search shows that row alone, past the row without a doctor.
		int quick = Ui.row(list, "Normal");
		list.performItemClick(null, quick, quick);
		Activity edit = Ui.open(Ui.next(saved));
		Ui.click(edit, R.id.select_doctor_button);
		// The picker's intent is kept so that its result can be sent back to this same request.
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		Activity doctors = Ui.open(pick);
		ListView picker = (ListView) doctors.findViewById(R.id.list);
		untilFilled(picker);
		// Picks the first doctor the picker lists.
		picker.performItemClick(null, 0, 0);
		// The result is passed through a Parcel, so the edit screen gets freshly unparcelled
		// extras, as delivery between activities would give, rather than the picker's own objects.
		Intent picked = copy(shadowOf(doctors).getResultIntent());
		shadowOf(edit).receiveResult(pick, shadowOf(doctors).getResultCode(), picked);
		Ui.click(edit, R.id.save_button);
		Ui.click(options, R.id.my_save_prescription_button);
		saved = Ui.open(Ui.next(options));
		list = (ListView) saved.findViewById(R.id.list);
		// The name in the picked DoctorSmallBean is used as the search text.
		String doctor = ((DoctorSmallBean) picked.getSerializableExtra("DOCTOR_DETAILS")).getName();
		Ui.type(saved, R.id.editTxt, doctor);
		untilRows(list, 1);
		// With the search, exactly one row remains, and it is the row tagged with that doctor.
		assertEquals(0, Ui.row(list, doctor));
		// Clearing the search brings back both drafts, including the one without a doctor.
		Ui.type(saved, R.id.editTxt, "");
		untilRows(list, 2);
		// Submitting removes both drafts, and the own history gains both.
		submitAll(list);
		untilRows(list, 0);
		assertEquals(before + 2, ownCount(options));
	}

	@Test
	public void aRefusedPrescriptionStaysSavedAndTheServerSaysWhy() throws Exception {
		Activity options = Ui.open(Ui.tile(Ui.dashboard("mpo1", "mpo123"), "Prescription"));
		Ui.click(options, R.id.quick_prescription_button);
		Camera.shoot(Ui.open(Ui.next(options)), 1);
		// Deletes the image file of the first saved draft, so its upload has no image and the
		// server refuses it.
		new File(new SurveyDao(options).getPrescriptionList().get(0).getImageUrl()).delete();
		Ui.click(options, R.id.my_save_prescription_button);
		ListView list = (ListView) Ui.open(Ui.next(options)).findViewById(R.id.list);
		submitAll(list);
		assertEquals("Prescription image is required.", message());
		// The refused draft is still in the list.
		assertEquals(1, rows(list));
	}

	@Test
	public void ownHistoryOpensThePrescriptionsAsImages() throws Exception {
		Activity options = Ui.open(Ui.tile(Ui.dashboard("mpo1", "mpo123"), "Prescription"));
		// An MPO is not shown the pending-prescriptions button at all.
		assertEquals(View.GONE, options.findViewById(R.id.mpo_pending_prescription_button).getVisibility());
		Ui.click(options, R.id.my_prescription_history_button);
		Activity grid = grid(options, "Tanvir Ahmed");
		assertEquals("Approved", label(grid, 1703));
		// Both 1701 and 1702 appear in the grid, because own history is not limited to pending
		// items.
		assertTrue(index(1701) >= 0 && index(1702) >= 0);
	}

	@Test
	public void theAreaManagerApprovesAPendingPrescription() throws Exception {
		Activity options = Ui.open(Ui.tile(Ui.dashboard("am1", "am123"), "Prescription"));
		Ui.click(options, R.id.mpo_pending_prescription_button);
		Activity grid = grid(options, "Tanvir Ahmed");
		// 1703 is already approved, so the pending grid does not hold it and index returns -1.
		assertEquals(-1, index(1703));
		Activity full = fullScreen(grid, 1702);
		Ui.click(full, R.id.approve_button);
		yes();
		untilText(full, R.id.status_tv, "Approved");
		// After approval the button is made INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, full.findViewById(R.id.approve_button).getVisibility());

		Ui.click(options, R.id.mpo_prescription_history_button);
		assertEquals("Approved", label(grid(options, "Tanvir Ahmed"), 1702));
	}

	@Test
	public void theAreaManagerTagsADoctorAndRejects() throws Exception {
		Activity options = Ui.open(Ui.tile(Ui.dashboard("am1", "am123"), "Prescription"));
		Ui.click(options, R.id.mpo_pending_prescription_button);
		Activity full = fullScreen(grid(options, "Tanvir Ahmed"), 1701);
		Ui.click(full, R.id.select_doctor_iv);
		Intent pick = shadowOf(full).getNextStartedActivityForResult().intent;
		// Drains the same start from the plain started-activity queue, as Camera.shoot does.
		shadowOf(full).getNextStartedActivity();
		Activity doctors = Ui.open(pick);
		ListView list = (ListView) doctors.findViewById(R.id.list);
		untilFilled(list);
		list.performItemClick(null, 0, 0);
		shadowOf(full).receiveResult(pick, shadowOf(doctors).getResultCode(), copy(shadowOf(doctors).getResultIntent()));
		// Choosing a doctor reveals the tag button.
		assertEquals(View.VISIBLE, full.findViewById(R.id.tag_doctor_button).getVisibility());
		String doctor = ((TextView) full.findViewById(R.id.doctor_id_tv)).getText().toString();
		Ui.click(full, R.id.tag_doctor_button);
		// With null text, untilText waits for the tag button to become GONE, which here marks the
		// tag as done.
		untilText(full, R.id.tag_doctor_button, null);
		Ui.click(full, R.id.disapprove_button);
		yes();
		untilText(full, R.id.status_tv, "Rejected");

		Ui.click(options, R.id.mpo_prescription_history_button);
		assertEquals("Rejected", label(grid(options, "Tanvir Ahmed"), 1701));
		PrescriptionTodayBean stored = GridViewImageAdapter._filePaths.get(index(1701));
		// The full screen showed "Doctor : code - name", and the history grid's item for 1701 must
		// carry the same code and name.
		assertEquals(doctor, "Doctor : " + stored.getDoctorCode() + " - " + stored.getDoctorName());
	}

	/** Opens the list the options screen just started, then the images of the person named. */
	private static Activity grid(Activity options, String person) throws Exception {
		// Waits for the history list to load before searching it for the person's row.
		Activity history = Ui.open(Ui.next(options));
		ListView list = (ListView) history.findViewById(R.id.list);
		untilFilled(list);
		int row = Ui.row(list, person);
		list.performItemClick(null, row, row);
		return Ui.open(Ui.next(history));
	}

	private static int ownCount(Activity options) throws Exception {
		Ui.click(options, R.id.my_prescription_history_button);
		ListView list = (ListView) Ui.open(Ui.next(options)).findViewById(R.id.list);
		untilFilled(list);
		// The count comes from the first adapter item, which is read as a PrescriptionCountBean.
		return ((PrescriptionCountBean) list.getAdapter().getItem(0)).getPrescriptionCount();
	}

	/** Opens the prescription full screen from the grid, handed over as a copy, as the system does. */
	private static Activity fullScreen(Activity grid, long prescriptionId) throws Exception {
		int i = index(prescriptionId);
		((GridView) grid.findViewById(R.id.grid_view)).performItemClick(null, i, i);
		// The grid's started intent is copied through a Parcel, so the full screen receives
		// unparcelled extras.
		return Ui.open(copy(Ui.next(grid)));
	}

	/**
	 * Linear search of the static adapter list; returns the first position with that prescription
	 * id, or -1 if none.
	 */
	private static int index(long prescriptionId) {
		List<PrescriptionTodayBean> shown = GridViewImageAdapter._filePaths;
		for (int i = 0; i < shown.size(); i++) {
			if (shown.get(i).getPrescriptionId() == prescriptionId) {
				return i;
			}
		}
		return -1;
	}

	private static String label(Activity grid, long prescriptionId) {
		GridView view = (GridView) grid.findViewById(R.id.grid_view);
		// Asks the grid's adapter to build the cell at that prescription's position, and reads its
		// label.
		View cell = view.getAdapter().getView(index(prescriptionId), null, view);
		return ((TextView) cell.findViewById(R.id.tv_griditem_image_lable)).getText().toString();
	}

	private static Intent copy(Intent intent) {
		Parcel p = Parcel.obtain();
		intent.writeToParcel(p, 0);
		// Rewinds to the start before reading; without this, createFromParcel would read from the
		// end of what was just written.
		p.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(p);
		// The parcel goes back to the pool once the copy exists; the copy does not keep it.
		p.recycle();
		return copy;
	}

	private static View find(View v, String text) {
		// contentEquals compares the CharSequence's characters, so styled text still matches.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		// Children are searched in order, and the first match in depth-first order is returned;
		// null means no match anywhere.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static int rows(ListView list) {
		// For example, two drafts plus one footer give getCount() 3, and rows returns 2.
		return list.getCount() - list.getFooterViewsCount();
	}

	static void untilRows(final ListView list, final int n) throws Exception {
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list) == n;
			}
		});
	}

	static void untilFilled(final ListView list) throws Exception {
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				// The adapter is null until the screen sets it, so it is checked first.
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		});
	}

	/** Waits until the view shows the text (null: until it is gone). */
	static void untilText(final Activity a, final int id, final String text) throws Exception {
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				View v = a.findViewById(id);
				// The view is cast to TextView only when a text is expected; null text checks
				// visibility alone.
				return text == null ? v.getVisibility() == View.GONE : text.equals(((TextView) v).getText().toString());
			}
		});
	}

	/** Presses the footer's "submit all" and confirms. */
	static void submitAll(ListView list) throws Exception {
		// With a footer added, the list's adapter is a HeaderViewListAdapter, whose last position
		// returns the footer view itself, so this is the on-screen footer's button.
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		footer.findViewById(R.id.submit_button).performClick();
		yes();
	}

	/** Confirms the dialog on screen. */
	static void yes() throws Exception {
		// Waits for a message dialog to be showing; its text is not used.
		message();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Waits for a message dialog (not a progress one) and returns its text. */
	static String message() throws Exception {
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// ProgressDialog extends AlertDialog, so it is excluded explicitly, or a loading
				// spinner would count as the message.
				return d != null && d.isShowing() && !(d instanceof ProgressDialog);
			}
		});
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
