/*
 * Tests the chemist screens as mpo1. Each test starts from the Chemist tile, which setUp opens and
 * keeps in the shops field. The tests cover the list's search and refresh and the chemist profile
 * with its chart, sales plan, info and map. They also cover a new chemist request with its
 * validation toasts and photo, a location update from the session's current position, and the
 * order history filtered by date range. The open helper clicks a named row and returns the screen
 * it starts, and filter sets the date range and waits for a fresh list.
 */
package com.zentadex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.zentadex.Ui;
import com.zentadex.database.dao.ChemistsDao;
import com.zentadex.gplmotion.MapActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UpdateLocationMapActivity;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.order.OrderDetailsActivity;
import com.zentadex.response.beans.OrderBean;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Chemists and their profile, a new chemist request, a chemist's location and order history. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * The chemist list screen, opened anew in setUp before each test. The open helper reads its
	 * list.
	 */
	private Activity shops;

	@Before
	public void setUp() throws Exception {
		Ui.device();
		shops = Ui.open(Ui.tile(Ui.dashboard("mpo1", "mpo123"), "Chemist"));
	}

	@Test
	public void theChemistListSearchesRefreshesOrderTimesAndOpensTheProfile() throws Exception {
		final ListView list = (ListView) shops.findViewById(R.id.list);
		// The test treats -1 from Ui.row as not listed: one chemist must be in mpo1's list and the
		// other must be absent.
		assertNotEquals(-1, Ui.row(list, "Tamanna Pharmacy"));
		assertEquals(-1, Ui.row(list, "Pallabi Pharmacy"));
		Ui.type(shops, R.id.editTxt, "kazi");
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter().getCount() == 1;
			}
		});
		assertEquals(0, Ui.row(list, "Kazipara Drug House"));
		// Clearing the search box brings the full list back before the refresh, so the refreshed
		// chemist's row can be found.
		Ui.type(shops, R.id.editTxt, "");
		Ui.click(shops, R.id.btnRefresh);
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The refreshed row must list both order times, comma-separated, in this order.
				View row = list.getAdapter().getView(Ui.row(list, "Lazz Pharma"), null, list);
				return text(row, R.id.tv_image5texts_e).contains("09:03:2024:10:00, 06:10:2024:10:30");
			}
		});

		final Activity details = open("Lazz Pharma");
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(details, R.id.tv_credit_limit).equals("Credit Limit: 50000");
			}
		});
		assertEquals("Total Due: 5000.0", text(details, R.id.tv_due));
		assertEquals("Discount Percent: 5", text(details, R.id.tv_credit_discount));
		// The first entry of the first bar data set must be exactly 1400, with zero tolerance.
		assertEquals(1400f, ((BarChart) details.findViewById(R.id.chart1)).getBarData().getDataSetByIndex(0)
				.getEntryForIndex(0).getY(), 0f);
		// This month's product targets at the chemist.
		final TableLayout salesPlan = (TableLayout) details.findViewById(R.id.sales_plan_chemist_table);
		Ui.until(() -> salesPlan.getChildCount() == 2);
		TableRow napa = (TableRow) salesPlan.getChildAt(0);
		// Only the first two cells are joined, giving the product name and a target of 8, the same
		// target the sales plan screen shows for the current month.
		assertEquals("Napa 500mg Tab 8", ((TextView) napa.getChildAt(0)).getText() + " " + ((TextView) napa.getChildAt(1)).getText());
		Ui.click(details, R.id.btnInfo);
		// The info button opens a screen whose address field is read once that screen is opened.
		assertEquals("Mirpur 10 Circle", text(Ui.open(Ui.next(details)), R.id.address_tv));
		Ui.click(details, R.id.ll_shopdetails_dd_address_body);
		Intent map = Ui.next(details);
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		// The map is handed over in a callback, so a one-element array holds it. The test waits
		// until the map exists with one marker, then compares its coordinates to 1e-9.
		final GoogleMap[] ready = new GoogleMap[1];
		((MapFragment) Ui.open(map).getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> ready[0] = m);
		Ui.until(() -> ready[0] != null && ready[0].getMarkers().size() == 1);
		LatLng marker = ready[0].getMarkers().get(0).getPosition();
		assertEquals(23.8071, marker.latitude, 1e-9);
		assertEquals(90.3684, marker.longitude, 1e-9);
	}

	@Test
	public void aNewChemistRequestNeedsASubMarketAndAShopPicture() throws Exception {
		// Menu item 0 of the list screen starts the request screen.
		shadowOf(shops).clickMenuItem(0);
		ChemistRequestActivity request = Ui.open(Ui.next(shops));
		final Spinner subMarkets = (Spinner) request.findViewById(R.id.spinner_ChemistRequest_subm_id);
		// The sub-market spinner is filled after opening, so the form is typed into only once it
		// has an adapter.
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return subMarkets.getAdapter() != null;
			}
		});
		Ui.type(request, R.id.et_ChemistRequest_name, "New Life Pharmacy");
		Ui.type(request, R.id.et_ChemistRequest_office, "Mirpur 10, Road 5");
		Ui.type(request, R.id.et_ChemistRequest_phone, "01911112222");
		// The first submit has no sub-market chosen and must give the sub-market toast. The second
		// has one chosen but no picture and must give the picture toast, so the sub-market is
		// checked before the picture.
		Ui.click(request, R.id.btn_ChemistRequest_submit);
		assertEquals("Please Select Submarket.", ShadowToast.getTextOfLatestToast());
		// The first submit left the spinner at its starting selection and got the sub-market
		// toast. Position 1 is then taken as a real choice.
		subMarkets.setSelection(1);
		Ui.click(request, R.id.btn_ChemistRequest_submit);
		assertEquals("Please take a Picture.", ShadowToast.getTextOfLatestToast());

		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera";
		camera.activityInfo.name = "Camera";
		shadowOf(Ui.app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		Ui.click(request, R.id.iv_ChemistRequest_add_pad);
		// The photo path comes from the capture intent's EXTRA_OUTPUT. A 40 by 30 JPEG at quality
		// 90 is written there and the stream is closed before RESULT_OK is delivered with null
		// data.
		Intent photo = shadowOf(request).getNextStartedActivity();
		FileOutputStream out = new FileOutputStream(new File(((Uri) photo.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(request).receiveResult(photo, Activity.RESULT_OK, null);
		Ui.click(request, R.id.btn_ChemistRequest_submit);
		assertEquals("Request has been submitted successfully.", Ui.alert());
	}

	@Test
	public void aNewLocationNeedsAFixAndIsKeptOnTheDevice() throws Exception {
		Activity details = open("Kazipara Drug House");
		// With the session position at 0,0, pressing update on the map screen must raise the GPS
		// alert instead of saving.
		UserSessionInfo.getInstance().setCurrentLocation(new LatLng(0, 0));
		Ui.click(details, R.id.update_location_button);
		Intent started = Ui.next(details);
		assertEquals(UpdateLocationMapActivity.class.getName(), started.getComponent().getClassName());
		Ui.click(Ui.open(started), R.id.update_location_button);
		assertEquals("Current location not found. Please turn on GPS and try again.", Ui.alert());

		// The same started intent is opened again after a real position is set, giving a new
		// screen instance that reads the new value.
		UserSessionInfo.getInstance().setCurrentLocation(new LatLng(23.7981, 90.3733));
		final Activity update = Ui.open(started);
		Ui.click(update, R.id.update_location_button);
		// On success the update screen finishes with RESULT_OK. Its result intent is then handed
		// to the details screen through receiveResult, as a result of the start the details screen
		// made.
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return update.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
		shadowOf(details).receiveResult(started, Activity.RESULT_OK, shadowOf(update).getResultIntent());
		// Chemist 1102's stored latitude must equal the new position exactly, so the update was
		// written to the device database.
		assertEquals(23.7981, new ChemistsDao(details).getChemist(1102).getLatitude(), 0);
	}

	@Test
	public void theOrderHistoryShowsTheRangesOrdersWithTotalsAndOpensAnOrder() throws Exception {
		Activity details = open("Lazz Pharma");
		Ui.click(details, R.id.btnOrderList);
		Activity orders = Ui.open(Ui.next(details));
		ListView list = (ListView) orders.findViewById(R.id.lv_ChemistsOrderList);
		// Months are zero-based. The range 5 to 8 is 1 June to 28 September 2024, giving 2 orders
		// totalling 2210.0 TK, and its first row opens order 5006. The range 5 to 5 is 1 to 28
		// June, leaving 1 order of 1400.0.
		filter(orders, list, 5, 8);
		assertEquals("2", text(orders, R.id.tv_ChemistsOrderList_to));
		assertEquals("2210.0 TK", text(orders, R.id.tv_ChemistsOrderList_toa));
		list.performItemClick(null, 0, 0);
		Intent order = Ui.next(orders);
		assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(Long.valueOf(5006), ((OrderBean) order.getSerializableExtra("ORDER_DETAILS_INFO")).getOrderId());
		filter(orders, list, 5, 5);
		assertEquals("1", text(orders, R.id.tv_ChemistsOrderList_to));
		assertEquals("1400.0 TK", text(orders, R.id.tv_ChemistsOrderList_toa));
	}

	/**
	 * Clicks the row holding that chemist's name and returns the screen the click starts.
	 */
	private Activity open(String chemist) throws Exception {
		ListView list = (ListView) shops.findViewById(R.id.list);
		list.performItemClick(null, Ui.row(list, chemist), 0);
		return Ui.open(Ui.next(shops));
	}

	/** Sets the date filter to the 1st of one month to the 28th of another of 2024 (months from 0) and waits for the list. */
	private static void filter(Activity orders, final ListView list, int fromMonth, int toMonth) throws Exception {
		Callable<Boolean> shown = new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter() != null;
			}
		};
		Ui.until(shown);
		// The adapter is cleared so that the second wait on shown can only pass once the screen
		// sets a new adapter for the chosen range. Without this, the wait would pass at once on
		// the old list.
		list.setAdapter(null);
		Ui.click(orders, R.id.order_filter_button);
		// The filter dialog is taken as the latest AlertDialog. Both pickers are set before Done
		// is clicked.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.start_date_picker)).updateDate(2024, fromMonth, 1);
		((DatePicker) dialog.findViewById(R.id.end_date_picker)).updateDate(2024, toMonth, 28);
		dialog.findViewById(R.id.done_button).performClick();
		Ui.until(shown);
	}

	private static String text(Activity a, int id) {
		// Searches the window's decor view for the id and casts the result to TextView.
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
