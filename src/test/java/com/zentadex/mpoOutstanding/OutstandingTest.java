/*
 * Logs in, opens the Outstanding tile and reads the invoice numbers from the first cell of each
 * table row. Each test then checks both which invoices appear and their order, once for a plain
 * user and once for a manager.
 */
package com.zentadex.mpoOutstanding;

import static org.junit.Assert.assertEquals;

import android.widget.TableLayout;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.R;
import com.zentadex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unpaid invoices of the user (and of a manager's team), earliest maturity first. */
@RunWith(RobolectricTestRunner.class)
public class OutstandingTest {

	@Before
	public void setUp() throws Exception {
		StubServer.stop();
		Ui.device();
	}

	/** The invoice numbers shown, in table order (row 0 is the header). */
	private static String invoices(String login, String password, final int count) throws Exception {
		OutstandingActivity screen = Ui.open(Ui.tile(Ui.dashboard(login, password), "Outstanding"));
		final TableLayout table = (TableLayout) screen.findViewById(R.id.table_outstanding);
		// Row 0 is the header, so the wait is for count + 1 children. For a count of 2, reading
		// starts once three rows exist.
		Ui.until(() -> table.getChildCount() == count + 1);
		String shown = "";
		for (int i = 1; i < table.getChildCount(); i++) {
			// A space goes only before the second and later rows, so two rows join as "INV-24002
			// INV-24001" with no leading or trailing space.
			shown += (i > 1 ? " " : "") + ((TextView) ((android.widget.TableRow) table.getChildAt(i)).getChildAt(0)).getText();
		}
		return shown;
	}

	@Test
	public void theUsersUnpaidInvoicesAreListed() throws Exception {
		assertEquals("INV-24002 INV-24001", invoices("mpo1", "mpo123", 2));
	}

	@Test
	public void aManagerAlsoSeesTheTeamsInvoices() throws Exception {
		// The team's invoice is expected between the user's two, so the test checks the ordering
		// across both sources and not only that all three are present.
		assertEquals("INV-24002 INV-24003 INV-24001", invoices("am1", "am123", 3));
	}
}
