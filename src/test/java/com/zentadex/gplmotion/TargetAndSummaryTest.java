/*
 * Checks the target-and-summary screen and the daily summary screen, reading shown values through
 * text() and comparing them as the exact strings displayed, such as "50000.0" and "3.64".
 * StubServer is stopped before each test, and the summary test posts DCRs for the current date
 * before opening any screen, so the day has rows to list.
 */
package com.zentadex.gplmotion;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.profile.DailySummaryActivity;
import com.zentadex.stubserver.StubServer;
import com.zentadex.utils.Constants;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The own monthly target against what was achieved, and the own daily summary. */
@RunWith(RobolectricTestRunner.class)
public class TargetAndSummaryTest {

	@Before
	public void setUp() throws Exception {
		StubServer.stop();
		Ui.device();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aPickedMonthShowsItsTargetAndAchievement() throws Exception {
		final TargetAndSummaryActivity target = Ui.open(Ui.tile(Ui.dashboard("mpo1", "mpo123"), "Target & Summary"));
		// The target field fills in after the screen opens, so the test waits on it before reading
		// the achievement beside it.
		Ui.until(() -> text(target, R.id.target_amount_tv).equals("50000.0"));
		assertEquals("0.0", text(target, R.id.achieved_amount_tv));
		Ui.click(target, R.id.calendar_button);
		Ui.pickDate(2024, 5, 15);
		// June 2024: two orders at two chemists, under the standing target.
		Ui.until(() -> text(target, R.id.achieved_amount_tv).equals("1820.0"));
		assertEquals("50000.0", text(target, R.id.target_amount_tv));
		// 3.64 matches the achieved amount over the target as a percent: 1820 / 50000 × 100 =
		// 3.64.
		assertEquals("3.64", text(target, R.id.percentage_tv));
		assertEquals("2", text(target, R.id.business_chemist_tv));
		assertEquals("20.0", text(target, R.id.business_chemist_percent_tv));
		// May 2024 has a target of its own.
		Ui.click(target, R.id.calendar_button);
		Ui.pickDate(2024, 4, 15);
		Ui.until(() -> text(target, R.id.target_amount_tv).equals("45000.0"));
		assertEquals("35", text(target, R.id.rxp_target_amount_tv));
	}

	@Test
	public void aUserWithoutATargetIsToldSo() throws Exception {
		// This account has no target, so opening the screen shows the alert instead of amounts.
		Ui.open(Ui.tile(Ui.dashboard("am1", "am123"), "Target & Summary"));
		assertEquals("No sales target set for this month.", Ui.alert());
	}

	@Test
	public void theDailySummaryListsTheDaysOwnDcrsAndOrders() throws Exception {
		// The visit dates use Constants.SERVER_DATE_FORMAT on the current time, so both DCRs fall
		// on the day the summary opens to. User 1004 is the account logged in below and 1008 is
		// another user, so one row is expected.
		String now = Constants.SERVER_DATE_FORMAT.format(new Date());
		Ui.post("createDoctorAppointment", "{\"UserId\":1004,\"DoctorId\":902,\"VisitedDate\":\"" + now + "\"}");
		Ui.post("createDoctorAppointment", "{\"UserId\":1008,\"DoctorId\":906,\"VisitedDate\":\"" + now + "\"}");
		TargetAndSummaryActivity target = Ui.open(Ui.tile(Ui.dashboard("mpo1", "mpo123"), "Target & Summary"));
		target.onClickSummaryButton(null);
		final DailySummaryActivity summary = Ui.open(Ui.next(target));
		final LinearLayout dcrs = (LinearLayout) summary.findViewById(R.id.dcr_ll);
		Ui.until(() -> dcrs.getChildCount() > 0);
		assertEquals(1, dcrs.getChildCount());
		assertEquals(true, Ui.shows(dcrs, "Dr. Shirin Sultana"));
		assertEquals("0", text(summary, R.id.chemistCount));

		Ui.click(summary, R.id.calendar_button);
		Ui.pickDate(2024, 5, 10);
		Ui.until(() -> text(summary, R.id.amountTotal).equals("1400.0"));
		// On the picked day the DCR list is empty, while one chemist order totalling 1400.0 is
		// shown.
		assertEquals(0, dcrs.getChildCount());
		assertEquals("1", text(summary, R.id.chemistCount));
		assertEquals(true, Ui.shows(summary.findViewById(R.id.order_ll), "Lazz Pharma"));
	}
}
