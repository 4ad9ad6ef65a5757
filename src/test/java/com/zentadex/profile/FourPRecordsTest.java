/*
 * Robolectric tests read 4P sales records. records() opens the "4p" tile as the given user, picks
 * 15 May 2024 in the calendar, and checks the button's label. show() then selects a cycle
 * position, calls the screen's request handler directly and waits for an exact number of table
 * rows. text() reads one view from one row. MPO mpo1 gets one row of its own, and area manager am1
 * gets three rows for cycle 0 and one for cycle 1.
 */
package com.zentadex.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.R;
import com.zentadex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 4P sales records of a month and cycle. */
@RunWith(RobolectricTestRunner.class)
public class FourPRecordsTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@After
	public void freshServer() {
		StubServer.stop();
	}

	@Test
	public void theUsersRecordOfTheChosenMonthAndCycleShows() throws Exception {
		// Cycle position 3 gives exactly one row for the MPO.
		TableLayout rows = show(records("mpo1", "mpo123"), 3, 1);
		assertEquals("MPO-111", text(rows, 0, R.id.tvEmployeeId));
		assertEquals("Tanvir Ahmed", text(rows, 0, R.id.tvEmployeeName));
		assertEquals("125000.0", text(rows, 0, R.id.tvBase));
		assertEquals("18.5%", text(rows, 0, R.id.tvGPLVisitPercentage));
		// The rank-1 cell puts the company and its figure on two lines.
		assertEquals("Square\n32.0", text(rows, 0, R.id.tvRank1Company));
		assertEquals("Mirpur 10", text(rows, 0, R.id.tvMarket));
	}

	@Test
	public void aManagerSeesTheTeamsRecordsAndTheCycleFilters() throws Exception {
		TargetAndSummary4PRecordsActivity records = records("am1", "am123");
		// Cycle 0 gives three team rows, and the third row belongs to Nusrat Jahan.
		assertEquals("Nusrat Jahan", text(show(records, 0, 3), 2, R.id.tvEmployeeName));
		// Cycle 1 narrows the manager's records to one row.
		assertEquals("480000.0", text(show(records, 1, 1), 0, R.id.tvBase));
	}

	private static TargetAndSummary4PRecordsActivity records(String login, String password) throws Exception {
		TargetAndSummary4PRecordsActivity records = Ui.open(Ui.tile(Ui.dashboard(login, password), "4p"));
		Ui.click(records, R.id.calendar_button);
		// Month 4 is zero-based, which the label check below confirms as May.
		Ui.pickDate(2024, 4, 15);
		// Idles so the picked date reaches the button's label before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("May, 2024", ((TextView) records.findViewById(R.id.calendar_button)).getText().toString());
		return records;
	}

	/** Picks the cycle at this spinner position, asks for the records and waits for this many rows. */
	private static TableLayout show(TargetAndSummary4PRecordsActivity records, int cycle, int count) throws Exception {
		((Spinner) records.findViewById(R.id.spinner_quarter)).setSelection(cycle);
		// Idles so the spinner's selection callback runs before the request reads the cycle.
		shadowOf(Looper.getMainLooper()).idle();
		// Calls the click handler directly with a null view instead of pressing a button.
		records.onClickRequest4PData(null);
		TableLayout rows = (TableLayout) records.findViewById(R.id.fourPRecordItemContainer);
		// Waits for the exact row count, so the fewer rows of a narrower cycle are also waited
		// for.
		Ui.until(() -> rows.getChildCount() == count);
		return rows;
	}

	private static String text(TableLayout rows, int row, int id) {
		// Rows are the table's direct children, indexed from 0.
		return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
	}
}
