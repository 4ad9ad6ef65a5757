/*
 * Posts DCRs for the current date, then checks the day's leaders over everyone and within the
 * logged-in user's depot, and the leaders on a picked day. StubServer is stopped before each test,
 * so only the visits posted here count for today.
 */
package com.zentadex.manOfTheDay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.R;
import com.zentadex.stubserver.StubServer;
import com.zentadex.utils.Constants;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Who did most on a day, over everyone and within the user's depot. */
@RunWith(RobolectricTestRunner.class)
public class ManOfTheDayTest {

	@Before
	public void setUp() throws Exception {
		StubServer.stop();
		Ui.device();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void theDaysLeadersOverallAndInTheDepot() throws Exception {
		// Today: two DCRs by mpo3 (Chattogram depot), one by mpo1 (Dhaka depot).
		String now = Constants.SERVER_DATE_FORMAT.format(new Date());
		// Two visits for user 1008 and one for user 1004, the logged-in user: the overall leader
		// has 2 and the depot leader has 1.
		for (int i = 0; i < 2; i++) {
			Ui.post("createDoctorAppointment", "{\"UserId\":1008,\"DoctorId\":906,\"VisitedDate\":\"" + now + "\"}");
		}
		Ui.post("createDoctorAppointment", "{\"UserId\":1004,\"DoctorId\":901,\"VisitedDate\":\"" + now + "\"}");
		final ManOfTheDayActivity day = Ui.open(Ui.tile(Ui.dashboard("mpo1", "mpo123"), "Man Of The Day"));
		Ui.until(() -> text(day, R.id.tv_manoftheday_overall_dcr_ff).equals("Jamal Uddin"));
		assertEquals("2", text(day, R.id.tv_manoftheday_overall_count_dcr));
		assertEquals("Tanvir Ahmed", text(day, R.id.tv_manoftheday_depot_dcr_ff));
		assertEquals("1", text(day, R.id.tv_manoftheday_depot_count_dcr));
		// No orders were posted today, so the order leader shows "---".
		assertEquals("---", text(day, R.id.tv_manoftheday_overall_ff_order));

		// 10 March 2025: mpo1's two prescriptions.
		Ui.click(day, R.id.iv_man_date);
		Ui.pickDate(2025, 2, 10);
		// On the picked day the prescription leader shows with a count of 2, while the DCR leader
		// is "---" because the visits posted here fall on today.
		Ui.until(() -> text(day, R.id.tv_manoftheday_overall_press_ff).equals("Tanvir Ahmed"));
		assertEquals("2", text(day, R.id.tv_manoftheday_overall_count_press));
		assertEquals("---", text(day, R.id.tv_manoftheday_overall_dcr_ff));
	}
}
