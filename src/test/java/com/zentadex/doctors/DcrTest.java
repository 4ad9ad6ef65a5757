/*
 * Records DCRs as MPO logins and checks drafts, history and the doctor's details. It then switches
 * to an AM login to approve one team DCR and reverse an approval from its details. The helpers
 * reuse DoctorsTest's list and details navigation and chain screens through Ui.next, so each must
 * run right after the screen that starts the next one. pick ticks a product in the picker dialog,
 * and submitDcr adds one promoted and one RX-seen product to pass the submit checks. list waits
 * for an exact row count, and switchUser clears the stored login state so another user can sign in
 * within the same test.
 */
package com.zentadex.doctors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.response.beans.DoctorVisitBeanMobile;
import com.zentadex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Recording a DCR (draft or submit), the own DCR history, and a manager's approval. */
@RunWith(RobolectricTestRunner.class)
public class DcrTest {

	@Before
	public void setUp() throws Exception {
		StubServer.stop();
		Ui.device();
	}

	/** Opens "Add DCR" of the doctor from the Doctor tile. */
	private AppointmentDetailsActivity newDcr(DashboardActivity dashboard, String doctor) throws Exception {
		// The MPO's doctor list must show three doctors before this doctor is opened.
		DoctorDetailsGPLActivity details = DoctorsTest.details(DoctorsTest.doctors(dashboard, 3), doctor);
		Ui.click(details, R.id.add_appointment_button);
		return Ui.open(Ui.next(details));
	}

	/** Ticks the product in the picker the add button opens and closes it with Done. */
	private void pick(Activity dcr, int addButton, String product) {
		Ui.click(dcr, addButton);
		// The picker is added as a fragment, so the looper is idled before looking it up.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment dialog = (DialogFragment) dcr.getFragmentManager().findFragmentByTag("");
		ListView items = (ListView) dialog.getView().findViewById(R.id.listView);
		// Every row whose name matches is ticked. A name with no row leaves nothing ticked, and
		// Done still closes the dialog.
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			View row = items.getAdapter().getView(i, null, items);
			if (product.equals(((TextView) row.findViewById(R.id.text1)).getText().toString())) {
				((CheckBox) row.findViewById(R.id.cb_dcr)).setChecked(true);
			}
		}
		dialog.getView().findViewById(R.id.done_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Records and submits a single-call DCR for the doctor; returns the alert shown. */
	private String submitDcr(DashboardActivity dashboard, String doctor) throws Exception {
		AppointmentDetailsActivity dcr = newDcr(dashboard, doctor);
		pick(dcr, R.id.item_add_iv, "Napa 500mg Sample");
		((Spinner) dcr.findViewById(R.id.spinner_list)).setSelection(1);
		((Spinner) dcr.findViewById(R.id.market_spinner_list)).setSelection(1);
		// Both spinners are set to their chosen positions and the looper is idled, so their
		// selection handlers have run before submit.
		shadowOf(Looper.getMainLooper()).idle();
		Ui.click(dcr, R.id.submit_button);
		// With a promoted product but no RX-seen product, the submit is refused; adding one lets
		// the second submit through.
		assertEquals("Please Select Minimum 1 RX Seen Product Must.", Ui.alert());
		pick(dcr, R.id.prescription_seen_iv, "Seclo 20mg Sample");
		Ui.type(dcr, R.id.commet_et, "Discussed Napa");
		Ui.click(dcr, R.id.submit_button);
		return Ui.alert();
	}

	/** Opens a button of the DCR tile's options screen by its label. */
	private Activity dcrOption(DashboardActivity dashboard, String label) throws Exception {
		Activity options = Ui.open(Ui.tile(dashboard, "DCR"));
		ViewGroup buttons = (ViewGroup) ((ViewGroup) options.findViewById(R.id.mpo_dcr_button).getParent());
		for (int i = 0; i < buttons.getChildCount(); i++) {
			// Unlike the CCR helper, only Button children are matched, by exact string equality of
			// the label.
			if (buttons.getChildAt(i) instanceof Button && label.equals(((Button) buttons.getChildAt(i)).getText().toString())) {
				buttons.getChildAt(i).performClick();
			}
		}
		return Ui.open(Ui.next(options));
	}

	private static ListView list(final Activity a, final int count) throws Exception {
		// The wait needs exactly count rows, so a list that settles on another count never ends
		// it.
		Ui.until(() -> DoctorsTest.list(a).getAdapter() != null && DoctorsTest.list(a).getAdapter().getCount() == count);
		return DoctorsTest.list(a);
	}

	private DashboardActivity switchUser(Activity any, String login, String password) throws Exception {
		// Both stored flags are cleared before Ui.dashboard signs in with the other account.
		SharedPrefManager.getInstance().setIsLogedIn(any, false);
		SharedPrefManager.getInstance().setIsDataDownloaded(any, false);
		return Ui.dashboard(login, password);
	}

	@Test
	public void aSavedDraftIsListedAndReopens() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		AppointmentDetailsActivity dcr = newDcr(dashboard, "Dr. Shirin Sultana");
		pick(dcr, R.id.item_add_iv, "Monas 10mg Sample");
		Ui.type(dcr, R.id.commet_et, "Follow up next week");
		// Typing an empty string leaves the RX-seen star field blank in the saved draft.
		Ui.type(dcr, R.id.rx_seen_star_et, "");
		Ui.click(dcr, R.id.save_button);
		assertEquals("Doctor Call has been saved successfully.", Ui.alert());

		Activity saved = dcrOption(dashboard, "My saved DCR");
		ListView drafts = list(saved, 1);
		drafts.performItemClick(null, 0, 0);
		AppointmentDetailsActivity reopened = Ui.open(Ui.next(saved));
		assertEquals("Dr. Shirin Sultana", DoctorsTest.text(reopened, R.id.doctor_name_tv));
		assertEquals("Follow up next week", DoctorsTest.text(reopened, R.id.commet_et));
		// The reopened draft keeps its one promoted product, and picking another adds a second
		// row.
		assertEquals(1, ((LinearLayout) reopened.findViewById(R.id.item_add_ll)).getChildCount());
		pick(reopened, R.id.item_add_iv, "Seclo 20mg Sample");
		assertEquals(2, ((LinearLayout) reopened.findViewById(R.id.item_add_ll)).getChildCount());
		// The discard panel shows on a reopened draft.
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.discard_ll).getVisibility());
	}

	@Test
	public void aSubmittedDcrIsInTheHistoryWithItsDetails() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		assertEquals("DCR has been submitted successfully.", submitDcr(dashboard, "Dr. Abdul Mannan"));

		Activity history = dcrOption(dashboard, "My DCR history");
		ListView visits = list(history, 1);
		visits.performItemClick(null, 0, 0);
		Activity details = Ui.open(Ui.next(history));
		assertEquals("Dr. Abdul Mannan", DoctorsTest.text(details, R.id.doctor_name_tv));
		assertEquals("Discussed Napa", DoctorsTest.text(details, R.id.commetn_tv));
		assertEquals("Single Call", DoctorsTest.text(details, R.id.work_status_tv));
		// A new DCR reads as not yet processed, and its own details show no approval panel.
		assertEquals("Not process yet", DoctorsTest.text(details, R.id.approve_status_tv));
		// The first child of the first product row holds the product's name.
		assertEquals("Napa 500mg Sample",
				((TextView) ((ViewGroup) ((ViewGroup) details.findViewById(R.id.item_add_ll)).getChildAt(0)).getChildAt(0)).getText().toString());
		assertEquals(View.GONE, details.findViewById(R.id.Approve_DCR_ll).getVisibility());

		// The doctor's details now list what the DCR promoted.
		DoctorDetailsGPLActivity doctor = DoctorsTest.details(DoctorsTest.doctors(dashboard, 3), "Dr. Abdul Mannan");
		// After the submit, the doctor's details fill the promoted placeholder with one row for
		// the product that was promoted.
		ViewGroup promoted = (ViewGroup) doctor.findViewById(R.id.ll_promoted_placeholder);
		Ui.until(() -> promoted.getChildCount() == 1);
		assertEquals(View.VISIBLE, doctor.findViewById(R.id.ll_orderproducts).getVisibility());
		assertEquals("Napa 500mg Sample", DoctorsTest.text(doctor, R.id.tv1));
	}

	@Test
	public void theAreaManagerApprovesOnlyItsTeamsPendingDcrs() throws Exception {
		DashboardActivity mpo1 = Ui.dashboard("mpo1", "mpo123");
		submitDcr(mpo1, "Dr. Abdul Mannan");
		submitDcr(mpo1, "Dr. Hasan Mahmud");
		DashboardActivity mpo3 = switchUser(mpo1, "mpo3", "mpo789");
		// This DCR belongs to a user outside the AM's team, so the AM's pending list holds only
		// the two from the first MPO.
		submitDcrOf(mpo3);

		DashboardActivity am = switchUser(mpo3, "am1", "am123");
		MpoDcrListActivity pending = (MpoDcrListActivity) dcrOption(am, "MPO DCR");
		// The second pending row is ticked, approved and confirmed; waiting for one row shows that
		// it left the pending list.
		ListView rows = list(pending, 2);
		((CheckBox) rows.getAdapter().getView(1, null, rows).findViewById(R.id.selectCcrCB)).setChecked(true);
		pending.findViewById(R.id.approve_selected_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		list(pending, 1);

		Activity history = dcrOption(am, "My DCR history");
		ListView visits = list(history, 2);
		// The AM's history lists both team DCRs, and the approved one sits at position 1.
		DoctorVisitBeanMobile approved = (DoctorVisitBeanMobile) visits.getItemAtPosition(1);
		assertEquals("Dr. Abdul Mannan", approved.getDoctorName());
		assertEquals(Boolean.TRUE, approved.getIsApproved());
		visits.performItemClick(null, 0, 0);
		Activity details = Ui.open(Ui.next(history));
		// Details of a team DCR show the approval panel. Disapproving the row at position 0 leaves
		// it marked not approved once the history is reloaded.
		assertEquals(View.VISIBLE, details.findViewById(R.id.Approve_DCR_ll).getVisibility());
		Ui.click(details, R.id.disapprove_dcr_button);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("Request has been submited successfully.", Ui.alert());
		assertEquals(Boolean.FALSE, ((DoctorVisitBeanMobile) list(dcrOption(am, "My DCR history"), 2).getItemAtPosition(0)).getIsApproved());
	}

	/** A DCR of mpo3 (not in am1's team), for Dr. Mizanur Rahman of Agrabad. */
	private void submitDcrOf(DashboardActivity mpo3) throws Exception {
		DoctorListActivity list = Ui.open(Ui.tile(mpo3, "Doctor"));
		// This login's doctor list holds a single doctor.
		Ui.until(() -> DoctorsTest.list(list).getCount() == 1);
		DoctorDetailsGPLActivity details = DoctorsTest.details(list, "Dr. Mizanur Rahman");
		Ui.click(details, R.id.add_appointment_button);
		AppointmentDetailsActivity dcr = Ui.open(Ui.next(details));
		pick(dcr, R.id.item_add_iv, "Napa 500mg Sample");
		// The same product serves as both promoted and RX-seen, which meets both submit checks at
		// once.
		pick(dcr, R.id.prescription_seen_iv, "Napa 500mg Sample");
		((Spinner) dcr.findViewById(R.id.spinner_list)).setSelection(1);
		((Spinner) dcr.findViewById(R.id.market_spinner_list)).setSelection(3);
		// Market position 3 is chosen here, and the looper is idled so the spinner handlers run
		// before submit.
		shadowOf(Looper.getMainLooper()).idle();
		Ui.click(dcr, R.id.submit_button);
		assertEquals("DCR has been submitted successfully.", Ui.alert());
	}
}
