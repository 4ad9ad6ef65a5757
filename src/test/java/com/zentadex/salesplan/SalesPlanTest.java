/*
 * Opens ProductWiseSalesPlanActivity directly for chemist 1101 as mpo1 and checks its target
 * table, joining each row's cells with | in the order name, target, ordered units, balance. One
 * test uses the current month, with nothing ordered yet, and one uses June 2024, which has orders.
 * The stub server is stopped after each test.
 */
package com.zentadex.salesplan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.R;
import com.zentadex.stubserver.StubServer;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chemist's product targets of a month against the units ordered (Today's Tasks starts it for this month). */
@RunWith(RobolectricTestRunner.class)
public class SalesPlanTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@After
	public void freshServer() {
		StubServer.stop();
	}

	@Test
	public void thisMonthsTargetsAtTheChemistShowWithNothingOrderedYet() throws Exception {
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH is zero-based while XMONTH takes 1 to 12, hence the +1. June gives 5 + 1
		// = 6.
		ProductWiseSalesPlanActivity plan = plan(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
		assertEquals("Product Target List : Lazz Pharma", plan.getTitle().toString());
		TableLayout table = rows(plan, 2);
		assertEquals("Napa 500mg Tab|8|0|8", row(table, 0));
		assertEquals("Seclo 20mg Cap|5|0|5", row(table, 1));
	}

	@Test
	public void theMonthsOrderedUnitsCountAndTheBalanceStopsAtZero() throws Exception {
		TableLayout table = rows(plan(2024, 6), 2);
		// Ordering 10 units against a target of 8 would leave -2, but the balance shows 0. The
		// second row gives 5 - 2 = 3.
		assertEquals("Napa 500mg Tab|8|10|0", row(table, 0));
		assertEquals("Seclo 20mg Cap|5|2|3", row(table, 1));
	}

	/** The screen as Today's Tasks opens it for Lazz Pharma. */
	private static ProductWiseSalesPlanActivity plan(int year, int month) throws Exception {
		Ui.dashboard("mpo1", "mpo123");
		return Ui.open(new Intent(Ui.app(), ProductWiseSalesPlanActivity.class).putExtra("CHEMIST_ID", 1101L)
				.putExtra("XMONTH", month).putExtra("XYEAR", year).putExtra("CHEMIST_NAME", "Lazz Pharma"));
	}

	private static TableLayout rows(ProductWiseSalesPlanActivity plan, int count) throws Exception {
		TableLayout table = (TableLayout) plan.findViewById(R.id.sales_plan_table);
		// Rows are added after the screen opens, so the table is returned only once it holds
		// exactly count children.
		Ui.until(() -> table.getChildCount() == count);
		return table;
	}

	private static String row(TableLayout table, int index) {
		TableRow row = (TableRow) table.getChildAt(index);
		StringBuilder cells = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			// Every cell but the first is preceded by a separator, so cells a, b, c give a|b|c.
			// Each child must be a TextView.
			cells.append(i > 0 ? "|" : "").append(((TextView) row.getChildAt(i)).getText());
		}
		return cells.toString();
	}
}
