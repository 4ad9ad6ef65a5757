/*
 * Logs in as mpo1, opens the Sample Stock tile, and checks that the row container becomes visible,
 * holds two rows, and shows the expected name, code and quantity in the first row and the quantity
 * in the second. The stub server is stopped after the test.
 */
package com.zentadex.sample;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.R;
import com.zentadex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sample stock the user holds (the MPO's Sample Stock tile). */
@RunWith(RobolectricTestRunner.class)
public class SampleStockTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@After
	public void freshServer() {
		StubServer.stop();
	}

	@Test
	public void theUsersOwnSampleStockIsListedNotAColleagues() throws Exception {
		LinearLayout rows = (LinearLayout) stock("mpo1", "mpo123").findViewById(R.id.ll_sample_stock_list_data);
		// The container's visibility is the readiness check. Its children are counted only after
		// it turns VISIBLE.
		Ui.until(() -> rows.getVisibility() == View.VISIBLE);
		assertEquals(2, rows.getChildCount());
		assertEquals("Napa 500mg Sample", text(rows.getChildAt(0), R.id.tv_product_name));
		assertEquals("SP-301", text(rows.getChildAt(0), R.id.tv_product_code));
		assertEquals("120", text(rows.getChildAt(0), R.id.tv_quantity));
		assertEquals("45", text(rows.getChildAt(1), R.id.tv_quantity));
	}

	private static SampleStockListActivity stock(String login, String password) throws Exception {
		return Ui.open(Ui.tile(Ui.dashboard(login, password), "Sample Stock"));
	}

	/**
	 * Looks the id up inside one row only, since every row shares the same ids.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
