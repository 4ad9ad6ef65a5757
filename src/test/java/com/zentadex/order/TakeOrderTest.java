/*
 * Walks an MPO from the Chemist tile to a shop's add-order screen and fills it through the
 * medicine dialog. The order is then either submitted or saved as a draft. Submitted orders are
 * checked in the order history, and drafts in the saved-order list, including one resubmitted
 * after a refusal. medicines opens the product dialog, pick enters a quantity through its prompt,
 * and submit types a delivery date and returns the message of the alert that follows. tomorrow
 * supplies a future delivery date and is also used by OrderListsTest.
 */
package com.zentadex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** An MPO takes a chemist's order from the shop's details, as a draft or sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class TakeOrderTest {

	private DashboardActivity dashboard;

	@Before
	public void setUp() throws Exception {
		Ui.device();
		// Each test logs in fresh and keeps the dashboard, so addOrder and the history lookups
		// start from the same session.
		dashboard = Ui.dashboard("mpo1", "mpo123");
	}

	@Test
	public void anOrderTakenAtTheShopIsSubmittedAndShowsInTheHistory() throws Exception {
		AddOrderActivity add = addOrder("Lazz Pharma");
		final DialogFragment medicines = medicines(add);
		// The stock update must bring in rows showing "500.0" before a product is picked, so the
		// wait below guards pick against an unrefreshed list.
		medicines.getView().findViewById(R.id.update_stock_button).performClick();
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				return Ui.row((ListView) medicines.getView().findViewById(R.id.listView), "500.0") >= 0;
			}
		});
		pick(medicines, "Napa 500mg Tab", "10");
		medicines.getView().findViewById(R.id.done_button).performClick();
		// Ten units of the product give a total of 800.00, so each unit is priced at 80.00.
		assertEquals("\u09F3800.00", ((TextView) add.findViewById(R.id.total_price_tv)).getText().toString());

		assertEquals("Order has been submitted successfully.", submit(add, tomorrow()));
		// A successful submit finishes the add-order screen.
		assertTrue(add.isFinishing());
		Activity history = OrderListsTest.screen(OrderListsTest.orders(dashboard), R.id.my_order_history_button);
		OrderListsTest.shows((ListView) history.findViewById(R.id.list), "\u09F3800.00");
	}

	@Test
	public void aDraftIsKeptUntilTheServerTakesIt() throws Exception {
		AddOrderActivity add = addOrder("Kazipara Drug House");
		pick(medicines(add), "Seclo 20mg Cap", "3");
		// Saving finishes the screen without a server alert, so no ok() call follows.
		Ui.click(add, R.id.save_order_button);
		assertTrue(add.isFinishing());

		Activity saved = OrderListsTest.screen(OrderListsTest.orders(dashboard), R.id.my_save_order_button);
		ListView drafts = (ListView) saved.findViewById(R.id.list);
		int draft = Ui.row(drafts, "Kazipara Drug House");
		drafts.performItemClick(null, draft, draft);
		AddOrderActivity reopened = Ui.open(Ui.next(saved));
		// The reopened draft keeps its single item line.
		assertEquals(1, ((LinearLayout) reopened.findViewById(R.id.item_holder_layout)).getChildCount());
		// The server refuses a delivery date in the past; the draft stays.
		assertEquals("Delivery date can not be before today.", submit(reopened, "2020-01-01"));
		assertEquals("Order has been submitted successfully.", submit(reopened, tomorrow()));
		Activity after = OrderListsTest.screen(OrderListsTest.orders(dashboard), R.id.my_save_order_button);
		// After a successful submit the draft is no longer in the saved-order list.
		assertEquals(-1, Ui.row((ListView) after.findViewById(R.id.list), "Kazipara Drug House"));
	}

	/** Chemist tile, the shop's details, its Add order button. */
	private AddOrderActivity addOrder(String shop) throws Exception {
		Activity shops = Ui.open(Ui.tile(dashboard, "Chemist"));
		ListView list = (ListView) shops.findViewById(R.id.list);
		int row = Ui.row(list, shop);
		// Tapping the shop row opens its details, which hold the add-order button.
		list.performItemClick(null, row, row);
		Activity details = Ui.open(Ui.next(shops));
		Ui.click(details, R.id.add_order_button);
		return Ui.open(Ui.next(details));
	}

	private static DialogFragment medicines(Activity add) {
		Ui.click(add, R.id.add_item_button);
		// The dialog fragment is added only once the main looper runs, so it is found after
		// idling.
		shadowOf(Looper.getMainLooper()).idle();
		return (DialogFragment) add.getFragmentManager().findFragmentByTag("");
	}

	/** Taps a product in the medicine dialog and enters its quantity. */
	private static void pick(DialogFragment medicines, String product, String quantity) {
		ListView products = (ListView) medicines.getView().findViewById(R.id.listView);
		int row = Ui.row(products, product);
		products.performItemClick(null, row, row);
		// The quantity prompt is the latest alert dialog, and its custom view is the text field.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(prompt).getView()).setText(quantity);
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the positive button's handling add the item before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String submit(Activity add, String deliveryDate) throws Exception {
		Ui.type(add, R.id.deliveryDate, deliveryDate);
		// The reset lets ok() wait for the alert this submit raises and not one from an earlier
		// attempt.
		ShadowAlertDialog.reset();
		Ui.click(add, R.id.submit_button);
		return OrderListsTest.ok();
	}

	static String tomorrow() {
		// 86400000 ms is 24 hours. The result is formatted in the default time zone as yyyy-MM-dd,
		// the form typed into the delivery date field.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
	}
}
