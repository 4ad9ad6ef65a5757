/*
 * Runs GetProductListTask against the stub server, which is started once for the class. A sync
 * with no date must come back flagged as a reset, fill the products table with every returned row
 * and stamp the product sync date. A dated sync must return and store only a smaller set. Before
 * each test, person id 1004 is saved to shared preferences so it is in place before any task runs.
 */
package com.zentadex.requesttask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zentadex.database.dao.ProductsDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.response.GetProductListResponse;
import com.zentadex.stubserver.StubServer;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductSyncTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@Before
	public void loggedIn() {
		SharedPrefManager.getInstance().savePersonId(app, 1004L);
	}

	/**
	 * A null lastDate is the full-download case. The helper waits at most 20 seconds and casts the
	 * response data, so a response of another type fails with ClassCastException.
	 */
	private GetProductListResponse sync(String lastDate) throws Exception {
		GetProductListTask task = new GetProductListTask(null, app, lastDate);
		task.setDialogShow(false);
		return (GetProductListResponse) task.execute().get(20, TimeUnit.SECONDS).getData();
	}

	@Test
	public void fullDownloadLandsInTheTableAndStampsTheSyncDate() throws Exception {
		GetProductListResponse resp = sync(null);
		assertTrue(resp.getResetData());
		assertEquals(resp.getProducts().size(), new ProductsDao(app).getProductsList().size());
		assertEquals(resp.getLastSyncDate(),
				SharedPrefManager.getInstance().getLastSyncDate(app, SharedPrefManager.LAST_SYNC_DATE_PRODUCT));
	}

	@Test
	public void partialSyncAppliesOnlyTheRowsChangedSinceTheDate() throws Exception {
		int all = sync(null).getProducts().size();
		// The table is emptied after the full download so that the later row count reflects only
		// what the delta sync wrote. Without this step, the count would still include the full
		// set.
		new ProductsDao(app).deleteAllData();
		GetProductListResponse delta = sync("2024-05-01 00:00:00.000");
		// The delta must arrive without the reset flag and with fewer products than the first call
		// returned. For example, if the full list has 10 rows, any count from 0 to 9 passes.
		assertTrue(!delta.getResetData() && delta.getProducts().size() < all);
		assertEquals(delta.getProducts().size(), new ProductsDao(app).getProductsList().size());
	}
}
