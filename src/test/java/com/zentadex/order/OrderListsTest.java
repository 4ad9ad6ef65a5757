/*
 * Drives the order screens reached from the Order List tile as an MPO, an area manager and a zonal
 * manager. It checks which orders each list holds, which buttons a details screen offers, and how
 * verifying, approving, cancelling, rejecting or processing moves an order out of one list and
 * into another. The helpers chain in a fixed order: orders opens the menu, screen follows a
 * button, range applies the date filter and waits for the reloaded list, and details opens a row.
 * After an action, ok confirms the alert, back hands the details result to the list, and gone or
 * shows waits for the list to change.
 */
package com.zentadex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * From the Orders menu: own and team history, verifying, approving MPO orders, orders placed
 * by chemists. Each test works on seed orders of its own months of 2024, so the tests stay independent.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@Test
	public void ownHistoryListsTheUsersOrdersOfTheChosenDaysAndOpensOne() throws Exception {
		Activity history = screen(orders(Ui.dashboard("mpo1", "mpo123")), R.id.my_order_history_button);
		// The wider range must include the row named here before the list is returned, so the
		// lookups below read loaded rows and not an empty adapter.
		ListView list = range(history, 6, 8, "Kazipara Drug House");
		assertTrue(Ui.row(list, "Tamanna Pharmacy") >= 0);
		assertEquals("an order of mpo2", -1, Ui.row(list, "Pallabi Pharmacy"));
		// Narrowing the filter to month 6 alone must drop the order that only the wider range
		// brought in.
		list = range(history, 6, 6, "Tamanna Pharmacy");
		assertEquals("a July order", -1, Ui.row(list, "Kazipara Drug House"));

		Activity details = details(history, "Tamanna Pharmacy");
		assertEquals("Approved", text(details, R.id.status_tv));
		assertEquals("Approved By Salma Akter", text(details, R.id.approved_by_tv));
		assertEquals(1, ((LinearLayout) details.findViewById(R.id.item_holder_layout)).getChildCount());
		// An entry opened from the user's own history hides both the approve and verify buttons,
		// even when the order is already approved.
		assertEquals(View.GONE, details.findViewById(R.id.approve_order_button).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.btn_orderdetails_verify).getVisibility());
	}

	@Test
	public void anMpoVerifiesAnOrderAndItLeavesTheUnverifiedList() throws Exception {
		Activity unverified = screen(orders(Ui.dashboard("mpo1", "mpo123")), R.id.btn_orderoptions_approveorders);
		ListView list = range(unverified, 6, 6, "Lazz Pharma");
		assertEquals("already verified", -1, Ui.row(list, "Tamanna Pharmacy"));
		Activity details = details(unverified, "Lazz Pharma");
		// The reset comes before the click so ok() waits for the alert this click opens and not an
		// older one.
		ShadowAlertDialog.reset();
		Ui.click(details, R.id.btn_orderdetails_verify);
		assertEquals("Order has been verified successfully.", ok());
		// The list refreshes only after the details result is handed back, which is why gone
		// follows back.
		back(unverified, details);
		gone(list, "Lazz Pharma");
	}

	@Test
	public void anAreaManagerApprovesATeamOrderFromItsDetails() throws Exception {
		Activity team = screen(orders(Ui.dashboard("am1", "am123")), R.id.my_team_order_history_button);
		ListView list = range(team, 7, 7, "Kazipara Drug House");
		Activity details = details(team, "Kazipara Drug House");
		assertEquals("Not process yet", text(details, R.id.status_tv));
		ShadowAlertDialog.reset();
		Ui.click(details, R.id.approve_order_button);
		assertEquals("Order has been approved successfully", ok());
		back(team, details);
		shows(list, "Approved");
	}

	@Test
	public void aZonalManagerSeesTheTeamButApprovesNoneFromTheDetails() throws Exception {
		Activity options = orders(Ui.dashboard("zm1", "zm123"));
		// A zonal manager's order menu hides the button that leads to the unverified list.
		assertEquals(View.GONE, options.findViewById(R.id.btn_orderoptions_approveorders).getVisibility());
		Activity team = screen(options, R.id.my_team_order_history_button);
		ListView list = range(team, 8, 8, "Agrabad Medicine Corner");
		assertTrue("mpo2 is under zm1 through am1", Ui.row(list, "Pallabi Pharmacy") >= 0);
		Activity details = details(team, "Agrabad Medicine Corner");
		assertEquals(View.GONE, details.findViewById(R.id.approve_order_button).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.cancel_order_button).getVisibility());
	}

	@Test
	public void anAreaManagerApprovesSelectedMpoOrders() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("am1", "am123");
		Activity mpoOrders = screen(orders(dashboard), R.id.mpo_order_button);
		ListView list = range(mpoOrders, 8, 8, "Pallabi Pharmacy");
		assertEquals("mpo3 is not under am1", -1, Ui.row(list, "Agrabad Medicine Corner"));
		select(list, "Pallabi Pharmacy");
		ShadowAlertDialog.reset();
		Ui.click(mpoOrders, R.id.approve_selected_button);
		// The approve action first asks for confirmation. ok() presses yes and returns that
		// prompt's text, and the row's disappearance shows the approval went through.
		assertEquals("Are you sure to approve the selected Order?", ok());
		gone(list, "Pallabi Pharmacy");

		// The same order is then expected as Approved in the team history, which confirms the
		// change reached the server and not only the local list.
		Activity team = screen(orders(dashboard), R.id.my_team_order_history_button);
		shows(range(team, 8, 8, "Pallabi Pharmacy"), "Approved");
	}

	@Test
	public void aZonalManagerCancelsOwnMpoOrdersAndApprovesAllTeamMpoOrders() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("zm1", "zm123");
		Activity mpoOrders = screen(orders(dashboard), R.id.mpo_order_button);
		ListView list = range(mpoOrders, 9, 9, "Agrabad Medicine Corner");
		assertEquals("mpo1 is not directly under zm1", -1, Ui.row(list, "Lazz Pharma"));
		select(list, "Agrabad Medicine Corner");
		ShadowAlertDialog.reset();
		Ui.click(mpoOrders, R.id.cancel_selected_button);
		assertEquals("Are you sure to cancel the selected Order?", ok());
		gone(list, "Agrabad Medicine Corner");

		Activity teamMpo = screen(orders(dashboard), R.id.team_mpo_order_button);
		list = range(teamMpo, 9, 9, "Lazz Pharma");
		assertEquals("cancelled, no longer pending", -1, Ui.row(list, "Agrabad Medicine Corner"));
		select(list, "Lazz Pharma");
		ShadowAlertDialog.reset();
		Ui.click(teamMpo, R.id.cancel_selected_button);
		assertEquals("Are you sure to cancel the selected Order?", Ui.alert());
		// This prompt is dismissed with its negative button, so Lazz Pharma stays pending. The
		// reset and idle clear it away before the approve-all confirmation is awaited.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowAlertDialog.reset();
		shadowOf(Looper.getMainLooper()).idle();
		approveAll(teamMpo);
		assertEquals("Are you sure to approve all the Order?", ok());
		gone(list, "Lazz Pharma");
	}

	@Test
	public void anMpoProcessesAChemistsOrderIntoAnOrderOfItsOwn() throws Exception {
		Activity options = orders(Ui.dashboard("mpo1", "mpo123"));
		Activity byChemist = screen(options, R.id.btn_order_by_chemist_list);
		ListView list = (ListView) byChemist.findViewById(R.id.order_by_chemist_list);
		shows(list, "Lazz Pharma");
		assertEquals("a chemist of mpo2", -1, Ui.row(list, "Pallabi Pharmacy"));
		Activity details = details(byChemist, "Lazz Pharma");
		// The price string carries the app's currency sign as a Unicode escape, followed by the
		// order's total.
		assertEquals("\u09F33240.00", text(details, R.id.total_price_tv));
		ShadowAlertDialog.reset();
		Ui.click(details, R.id.process_order_by_chemist_button);
		// A first attempt without a payment method is refused, so the test can check that
		// validation before choosing spinner entry 2.
		assertEquals("Please Select Payment Method", Ui.alert());
		((Spinner) details.findViewById(R.id.payment_type_spinner)).setSelection(2);
		Ui.type(details, R.id.deliveryDate, TakeOrderTest.tomorrow());
		ShadowAlertDialog.reset();
		Ui.click(details, R.id.process_order_by_chemist_button);
		assertEquals("Order has been Processed successfully", ok());
		back(byChemist, details);
		gone(list, "Lazz Pharma");

		Activity history = screen(options, R.id.my_order_history_button);
		// The processed order is found in the user's own history by the same total, which shows it
		// became one of the MPO's own orders.
		shows((ListView) history.findViewById(R.id.list), "\u09F33240.00");
	}

	@Test
	public void anMpoRejectsAChemistsOrder() throws Exception {
		Activity byChemist = screen(orders(Ui.dashboard("mpo1", "mpo123")), R.id.btn_order_by_chemist_list);
		ListView list = (ListView) byChemist.findViewById(R.id.order_by_chemist_list);
		shows(list, "Kazipara Drug House");
		Activity details = details(byChemist, "Kazipara Drug House");
		ShadowAlertDialog.reset();
		Ui.click(details, R.id.reject_order_by_chemist_button);
		assertEquals("Do you want to Reject this order?", ok());
		assertEquals("Order has been Rejected successfully", ok());
		back(byChemist, details);
		gone(list, "Kazipara Drug House");
	}

	/** The Order List tile's menu. */
	static Activity orders(DashboardActivity dashboard) throws Exception {
		return Ui.open(Ui.tile(dashboard, "Order List"));
	}

	static Activity screen(Activity from, int button) throws Exception {
		Ui.click(from, button);
		// The activity opened is the one Ui.next reports for from after the click, so the click
		// must come first.
		return Ui.open(Ui.next(from));
	}

	/** Chooses the first to the 28th day of months of 2024 in the date filter and waits for a row. */
	private static ListView range(Activity screen, int fromMonth, int toMonth, String expected) throws Exception {
		// The reset makes getLatestAlertDialog below return the filter dialog that this click
		// opens.
		ShadowAlertDialog.reset();
		Ui.click(screen, R.id.order_filter_button);
		// DatePicker months are zero-based, so month 6 is passed as 5. A range of 6 to 8 runs from
		// day 1 of month 6 to day 28 of month 8, and day 28 exists in every month.
		AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) filter.findViewById(R.id.start_date_picker)).updateDate(2024, fromMonth - 1, 1);
		((DatePicker) filter.findViewById(R.id.end_date_picker)).updateDate(2024, toMonth - 1, 28);
		final ListView list = (ListView) screen.findViewById(R.id.list);
		// The wait below ends only when the list gets a new adapter after Done. Waiting for the
		// label alone could pass on rows left over from the previous filter.
		final Object before = list.getAdapter();
		filter.findViewById(R.id.done_button).performClick();
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != before;
			}
		});
		shows(list, expected);
		return list;
	}

	static void shows(final ListView list, final String label) throws Exception {
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				// A list with no adapter yet counts as not showing the label, so the row lookup is
				// never run before loading.
				return list.getAdapter() != null && Ui.row(list, label) >= 0;
			}
		});
	}

	private static void gone(final ListView list, final String label) throws Exception {
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				// The wait ends when the lookup returns -1, which is what Ui.row gives for a
				// missing label in the assertions above.
				return Ui.row(list, label) == -1;
			}
		});
	}

	/** Taps the list row showing label and opens the details screen that the reply starts. */
	static Activity details(Activity screen, String label) throws Exception {
		// The chemist-order screen keeps its list under its own id, and every other list screen
		// uses R.id.list.
		ListView list = (ListView) screen.findViewById(screen instanceof OrderByChemistListActivity ? R.id.order_by_chemist_list : R.id.list);
		int row = Ui.row(list, label);
		// No view is passed; the row index serves as both position and id.
		list.performItemClick(null, row, row);
		return Ui.open(Ui.next(screen));
	}

	/** Hands the finished details screen's result back to the list that started it. */
	private static void back(Activity list, Activity details) {
		// Every action tested here finishes its details screen. Passing a still-open screen's
		// result back would hand over nothing meaningful.
		assertTrue(details.isFinishing());
		// The result is delivered against the intent that started the details screen, with its
		// result code and data as set when it finished.
		shadowOf(list).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
	}

	private static void select(ListView list, String label) {
		// The checkbox is ticked in the view the adapter builds for that row with no convertView,
		// so the row does not have to be laid out on screen.
		int row = Ui.row(list, label);
		((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.cbSelectOrder)).setChecked(true);
	}

	private static void approveAll(Activity teamMpo) {
		// Approve all has no id used here, so it is looked for among the siblings of the
		// approve-selected button. Any sibling showing that text is clicked.
		ViewGroup buttons = (ViewGroup) teamMpo.findViewById(R.id.approve_selected_button).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++) {
			if (Ui.shows(buttons.getChildAt(i), "Approve all")) {
				buttons.getChildAt(i).performClick();
			}
		}
	}

	/** Waits for an alert, presses its positive button and returns its message; a later alert is a new one. */
	static String ok() throws Exception {
		// The reset after pressing the button means the next Ui.alert() waits for a new dialog,
		// which lets a confirm-then-success pair be read with two calls.
		String message = Ui.alert();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowAlertDialog.reset();
		// Idling the main looper runs the work queued by the button press before the caller checks
		// the lists.
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
