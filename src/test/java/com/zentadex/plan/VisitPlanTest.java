/*
 * Robolectric tests drive the institute visit plan and the day-wise tour plan as the MPO user
 * mpo1. The first test takes an institute from the local VisitableInstituteDao list and adds a row
 * for day 12. It submits, checks the success alert, then reopens the plan and expects the
 * institute and "12" to show. The second test waits for the tour plan's rows and uses the
 * selection dialog of three columns to tick a sub-market, a doctor and a chemist on the row at
 * index 2. After submitting, it reads the month's plans back from the server and checks the stored
 * ids.
 */
package com.zentadex.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.zentadex.Ui;
import com.zentadex.database.dao.VisitableInstituteDao;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.VisitableInstituteMobileBean;
import com.zentadex.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The institute visit plan and the day-wise monthly visit plan. */
@RunWith(RobolectricTestRunner.class)
public class VisitPlanTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	@Test
	public void mpoSubmitsAnInstituteVisitPlanAndSeesItWhenReopened() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		Activity plan = CallPlanTest.openOwn(dashboard, R.id.institute_visit_plan_button);
		// Stays null if no bean has this exact name, and is then passed to addRow as null.
		VisitableInstituteMobileBean institute = null;
		for (VisitableInstituteMobileBean b : new VisitableInstituteDao(plan).getVisitableInstituteList()) {
			// The ternary keeps the earlier value on a mismatch, so the last bean with this name
			// wins.
			institute = "Mirpur General Hospital - Medicine Ward".equals(b.getVisitableInstituteName()) ? b : institute;
		}
		CallPlanTest.addRow(plan, R.id.doctor_add_iv, "INSTITUTE_DETAILS", institute, null, R.id.calendar_view_inst, 12);
		Ui.click(plan, R.id.submit_button);
		assertEquals("Institute Visit Plan has been submitted successfully.", Ui.alert());
		// Clears the alert dialogs Robolectric has recorded, so the alert lookups that follow
		// cannot see this success message.
		ShadowAlertDialog.reset();

		Activity again = CallPlanTest.openOwn(dashboard, R.id.institute_visit_plan_button);
		// The day is only checked once the institute's name has appeared on the reopened screen.
		PlanUi.waitFor(again, "Mirpur General Hospital - Medicine Ward");
		assertTrue(PlanUi.shows(again, "12"));
	}

	/** Opens the day's picker of a column, ticks the entry and presses Done. */
	private static void pick(Activity plan, int day, int column, String entry) {
		((ViewGroup) plan.findViewById(R.id.main_ll)).getChildAt(day).findViewById(column).performClick();
		// Runs the main looper's pending work, so the dialog fragment the click opened is attached
		// before it is looked up by its "dialog" tag.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment dialog = (DialogFragment) plan.getFragmentManager().findFragmentByTag("dialog");
		ListView list = (ListView) dialog.getView().findViewById(R.id.listView);
		int row = Ui.row(list, entry);
		// A negative row means the entry is not in the dialog's list, and the assertion message
		// names it.
		assertTrue("no " + entry, row >= 0);
		((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.chk_selection)).performClick();
		dialog.getView().findViewById(R.id.done_button).performClick();
		// Idles again so that Done's changes reach the plan row before the next pick or assertion
		// reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mpoSubmitsADayWiseTourPlanWithSubMarketsDoctorsAndChemists() throws Exception {
		Activity plan = CallPlanTest.openOwn(Ui.dashboard("mpo1", "mpo123"), R.id.day_wise_tour_plan_button);
		final ViewGroup rows = (ViewGroup) plan.findViewById(R.id.main_ll);
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The condition needs at least 29 child rows, which is far more than the row index
				// 2 that the picks below use.
				return rows.getChildCount() > 28;
			}
		});
		// All three picks target the same row, child 2 of main_ll, one column at a time.
		pick(plan, 2, R.id.tv_m_sm, "Mirpur 10 Circle");
		pick(plan, 2, R.id.tv_m_dv, "Dr. Abdul Mannan");
		pick(plan, 2, R.id.tv_m_cv, "Lazz Pharma");
		// The doctor column sums up the pick as a count, not as the doctor's name.
		assertTrue(Ui.shows(rows.getChildAt(2), "1 Doctor Selected"));
		Ui.click(plan, R.id.submit_button);
		assertEquals("Tour Plan has been submited successfully.", Ui.alert());

		// The body asks for the current month. For example, month 3 of 2025 gives
		// {"UserId":1004,"PlanForMonth":3,"PlanForYear":2025}.
		String stored = PlanUi.post("getMonthlyVisitPlans", "{\"UserId\":1004,\"PlanForMonth\":" + PlanUi.month()
				+ ",\"PlanForYear\":" + PlanUi.year() + "}");
		// Plain substring checks on the raw JSON, with the whole reply used as the failure
		// message. 1111, 901 and 1101 are the ids expected for the three picked names.
		assertTrue(stored, stored.contains("\"SubMarketId\":1111") && stored.contains("\"DoctorId\":901")
				&& stored.contains("\"ChemistId\":1101"));
	}
}
