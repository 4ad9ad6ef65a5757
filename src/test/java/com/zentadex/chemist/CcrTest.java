/*
 * Drives the CCR screens end to end under Robolectric. Tests sign in through Ui.dashboard as an
 * MPO or an AM and assert on alerts, list rows and detail fields. Each step reaches its screen
 * with Ui.open(Ui.next(...)) on the activity opened just before, so every helper depends on the
 * prior screen having just started the intent it expects. The helpers share no fields: state
 * carries between steps only through the activities, the latest alert dialog and the main looper.
 * yes() and pickFirstProduct idle that looper so posted handlers run before the next assertion,
 * and filterMay2024 limits lists to May 2024 before rows are looked up.
 */
package com.zentadex.chemist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.database.dao.CCRDao;
import com.zentadex.doctors.ProductDialog;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Record a CCR, own CCR history, approve or cancel team CCRs. */
@RunWith(RobolectricTestRunner.class)
public class CcrTest {

	@Before
	public void setUp() throws Exception {
		// Ui.device() runs before every test, so each starts from the same device set-up.
		Ui.device();
	}

	@Test
	public void aCcrSubmittedFromShopDetailsShowsInTheHistory() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		Activity ccr = newCcr(dashboard, "Tamanna Pharmacy");
		pickFirstProduct(ccr);
		select(ccr, R.id.spinner_list_accompany_with, 1);
		select(ccr, R.id.spinner_list, 2);
		// The comma makes this value fail the order-value check; the plain digits typed on the
		// next attempt pass it.
		Ui.type(ccr, R.id.order_value_sent_et, "1,500");
		Ui.click(ccr, R.id.submit_button);
		assertEquals("Please Input a Valid Order Value.", Ui.alert());
		Ui.type(ccr, R.id.order_value_sent_et, "1500");
		Ui.click(ccr, R.id.submit_button);
		assertEquals("CCR has been submitted successfully.", Ui.alert());

		Activity history = options(dashboard, "My CCR history");
		ListView list = (ListView) history.findViewById(R.id.list);
		Ui.until(shown(list));
		// Ui.row gives -1 when no row has this text, which the next assertion rules out before the
		// row is clicked.
		int row = Ui.row(list, "Tamanna Pharmacy");
		assertNotEquals(-1, row);
		list.performItemClick(null, row, row);
		Activity details = Ui.open(Ui.next(history));
		// The typed 1500 comes back formatted as a decimal, 1500.0.
		assertEquals("1500.0", text(details, R.id.order_value_tv));
		// Position 2 of spinner_list and position 1 of the accompany spinner, chosen above, show
		// as these two labels.
		assertEquals("Evening", text(details, R.id.visit_shift_tv));
		assertEquals("Single Call", text(details, R.id.accompany_with_tv));
	}

	@Test
	public void submitAsksForProductsAndAnOrderValueOrReasonAndADraftIsKeptUntilSubmitted() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		Activity ccr = newCcr(dashboard, "Kazipara Drug House");
		// An empty form trips the product check first; the order-value-or-reason check is reached
		// only once a product and the accompany choice are set.
		Ui.click(ccr, R.id.submit_button);
		assertEquals("Please Select At least One Brand Promoted Detailing Item.", Ui.alert());
		pickFirstProduct(ccr);
		select(ccr, R.id.spinner_list_accompany_with, 1);
		Ui.click(ccr, R.id.submit_button);
		assertEquals("Please Select Input Order Value or No Order Reason Must.", Ui.alert());

		Ui.type(ccr, R.id.commet_et, "Owner away");
		// Saving keeps the form as a draft, which the saved-CCR option lists and reopens with its
		// comment intact.
		Ui.click(ccr, R.id.save_button);
		assertEquals("Chemist Call has been saved successfully.", Ui.alert());
		Activity saved = options(dashboard, "My saved CCR");
		ListView list = (ListView) saved.findViewById(R.id.list);
		list.performItemClick(null, Ui.row(list, "Kazipara Drug House"), 0);
		Activity draft = Ui.open(Ui.next(saved));
		assertEquals("Owner away", text(draft, R.id.commet_et));
		select(draft, R.id.spinner_list_accompany_with, 1);
		select(draft, R.id.spinner_list_no_order_reason, 3);
		select(draft, R.id.spinner_list, 1);
		Ui.click(draft, R.id.submit_button);
		assertEquals("CCR has been submitted successfully.", Ui.alert());
		// The draft goes only after the success alert is confirmed; afterwards the local CCR table
		// holds no rows.
		yes();
		assertEquals(0, new CCRDao(draft).getCCRList().size());
	}

	@Test
	public void historyListsOnlyTheCallersOwnCcrsAndMpoCcrIsHiddenForAnMpo() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		Activity options = Ui.open(Ui.tile(dashboard, "CCR"));
		// The MPO CCR button is hidden for this login, but options() still finds it by id because
		// its parent holds all the option buttons.
		assertEquals(View.GONE, options.findViewById(R.id.mpo_ccr_button).getVisibility());
		Activity history = options(dashboard, "My CCR history");
		ListView list = filterMay2024(history);
		int approved = Ui.row(list, "Kazipara Drug House");
		assertNotEquals(-1, approved);
		// Only the caller's CCRs are listed, so this chemist has no row here.
		assertEquals(-1, Ui.row(list, "Pallabi Pharmacy"));
		list.performItemClick(null, approved, approved);
		Activity details = Ui.open(Ui.next(history));
		assertEquals("Approved", text(details, R.id.approve_status_tv));
		// A caller's own CCR shows no approve or cancel panel.
		assertEquals(View.GONE, details.findViewById(R.id.Approve_CCR_ll).getVisibility());
	}

	@Test
	public void anAmApprovesSelectedTeamCcrsAndSeesNoneOfAnotherTeam() throws Exception {
		Activity mpoCcr = options(Ui.dashboard("am1", "am123"), "MPO CCR");
		final ListView list = filterMay2024(mpoCcr);
		// Neither of these chemists' CCRs is offered to this AM.
		assertEquals(-1, Ui.row(list, "Agrabad Medicine Corner"));
		assertEquals(-1, Ui.row(list, "Kazipara Drug House"));
		// The checkbox sits in a row view built by the adapter's getView; ticking it marks that
		// row for approve_selected_button.
		int row = Ui.row(list, "Pallabi Pharmacy");
		((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.selectCcrCB)).setChecked(true);
		Ui.click(mpoCcr, R.id.approve_selected_button);
		assertEquals("Are you sure to approve the selected CCR?", Ui.alert());
		yes();
		// Approval removes the row asynchronously, so the test waits for it to leave the list and
		// then filters again to check that the reloaded list agrees.
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return Ui.row(list, "Pallabi Pharmacy") == -1;
			}
		});
		assertEquals(-1, Ui.row(filterMay2024(mpoCcr), "Pallabi Pharmacy"));
	}

	@Test
	public void anAmCancelsATeamCcrFromItsDetails() throws Exception {
		Activity mpoCcr = options(Ui.dashboard("am1", "am123"), "MPO CCR");
		ListView list = filterMay2024(mpoCcr);
		int row = Ui.row(list, "Lazz Pharma");
		list.performItemClick(null, row, row);
		Intent started = Ui.next(mpoCcr);
		Activity details = Ui.open(started);
		assertEquals(View.VISIBLE, details.findViewById(R.id.Approve_CCR_ll).getVisibility());
		Ui.click(details, R.id.disapprove_ccr_button);
		assertEquals("Do you want to cancel this CCR?", Ui.alert());
		yes();
		assertEquals("Request has been submited successfully.", Ui.alert());
		yes();
		// The details screen ends with RESULT_OK, but Robolectric does not deliver it on its own.
		// The list screen is handed that result by hand and reloads without the cancelled CCR.
		assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
		shadowOf(mpoCcr).receiveResult(started, Activity.RESULT_OK, null);
		assertEquals(-1, Ui.row(filterMay2024(mpoCcr), "Lazz Pharma"));
	}

	/** Presses the positive button of the latest alert and lets its handler run. */
	private static void yes() {
		// Idling the main looper runs whatever the button's handler posted, such as the next
		// alert.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Chemist tile, the chemist, then "Add CCR" on its details. */
	private static Activity newCcr(DashboardActivity dashboard, String chemist) throws Exception {
		Activity shops = Ui.open(Ui.tile(dashboard, "Chemist"));
		ListView list = (ListView) shops.findViewById(R.id.list);
		list.performItemClick(null, Ui.row(list, chemist), 0);
		Activity details = Ui.open(Ui.next(shops));
		Ui.click(details, R.id.add_ccr_button);
		return Ui.open(Ui.next(details));
	}

	/** The screen a button of the CCR options opens. */
	private static Activity options(DashboardActivity dashboard, String button) throws Exception {
		Activity options = Ui.open(Ui.tile(dashboard, "CCR"));
		// The option buttons are siblings of mpo_ccr_button. Every TextView child whose text
		// matches the label is clicked, and contentEquals compares the CharSequence without
		// converting it.
		ViewGroup buttons = (ViewGroup) options.findViewById(R.id.mpo_ccr_button).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++) {
			View b = buttons.getChildAt(i);
			if (b instanceof TextView && button.contentEquals(((TextView) b).getText())) {
				b.performClick();
			}
		}
		return Ui.open(Ui.next(options));
	}

	private static void pickFirstProduct(Activity ccr) {
		Ui.click(ccr, R.id.item_add_iv);
		// The product dialog is added as a fragment, and that transaction commits only when the
		// looper runs, so it is idled before the lookup.
		shadowOf(Looper.getMainLooper()).idle();
		ProductDialog dialog = (ProductDialog) ccr.getFragmentManager().findFragmentByTag("");
		// Only the first product is ticked, through a row view from the adapter; Done then leaves
		// exactly one row in item_add_ll, as the assertion checks.
		ListView products = (ListView) dialog.getView().findViewById(R.id.listView);
		((CheckBox) products.getAdapter().getView(0, null, products).findViewById(R.id.cb_dcr)).setChecked(true);
		dialog.getView().findViewById(R.id.done_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((ViewGroup) ccr.findViewById(R.id.item_add_ll)).getChildCount());
	}

	private static void select(Activity a, int spinnerId, int position) {
		Spinner spinner = (Spinner) a.findViewById(spinnerId);
		spinner.setSelection(position);
		// The listener is called by hand, with the position as both position and id and a null
		// view, so the screen's selection handler runs within this call.
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
	}

	private static Callable<Boolean> shown(final ListView list) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// A list counts as shown once any adapter has been set.
				return list.getAdapter() != null;
			}
		};
	}

	/** Sets the date filter to May 2024 and returns the list once the server's answer is shown. */
	private static ListView filterMay2024(Activity a) throws Exception {
		ListView list = (ListView) a.findViewById(R.id.list);
		// The list is waited on and then stripped of its adapter. The wait after Done can then
		// only be met by the adapter the filtered answer sets, not the one from the first load.
		Ui.until(shown(list));
		list.setAdapter(null);
		// The team list's filter handler is called directly with a null view; other screens get a
		// click on filter_button.
		if (a instanceof MpoCcrListActivity) {
			((MpoCcrListActivity) a).onClickFilterBtn(null);
		} else {
			Ui.click(a, R.id.filter_button);
		}
		// DatePicker months are zero-based, so month 4 with days 1 and 31 spans May 1 to May 31,
		// 2024.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.start_date_picker)).updateDate(2024, 4, 1);
		((DatePicker) dialog.findViewById(R.id.end_date_picker)).updateDate(2024, 4, 31);
		dialog.findViewById(R.id.done_button).performClick();
		Ui.until(shown(list));
		return list;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
