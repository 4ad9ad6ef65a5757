/*
 * Robolectric tests cover the daily work plan. In the first, MPO mpo1 adds a doctor row for day
 * 14, submits it and reopens the plan to find the doctor, shift, brands and day again. The second
 * test posts two plans straight to the server before the screen opens, then sets the date filter
 * to days 15–25 of the current month. It expects only the plan with a visit in that range to stay
 * on screen. In the third, area manager am1 opens a team member's daily work plan and approves it,
 * after which the approve button is no longer visible. Every test opens its own plan through
 * openOwn from a dashboard.
 */
package com.zentadex.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.Spinner;

import com.zentadex.Ui;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Own daily work plan, and its approval by the area manager. */
@RunWith(RobolectricTestRunner.class)
public class WorkPlanTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	/**
	 * Goes from the dashboard's Daily Work Plan tile to its options screen, presses the
	 * current-plan button, and returns the plan screen that press started.
	 */
	private static Activity openOwn(DashboardActivity dashboard) throws Exception {
		Activity options = Ui.open(Ui.tile(dashboard, "Daily Work Plan"));
		Ui.click(options, R.id.current_button);
		return Ui.open(Ui.next(options));
	}

	@Test
	public void mpoSubmitsADailyWorkPlanAndSeesItWhenReopened() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		final Activity plan = openOwn(dashboard);
		CallPlanTest.addRow(plan, R.id.doctor_add_iv, "DOCTOR_DETAILS", CallPlanTest.doctor(plan, "Dr. Hasan Mahmud"),
				null, R.id.calendar_view_doctor, 14);
		Ui.click(plan, R.id.submit_button);
		assertEquals("Daily Work Plan has been submitted successfully.", Ui.alert());
		// Clears the recorded success alert so later alert checks only see dialogs shown after
		// this point.
		ShadowAlertDialog.reset();

		// Reopening through the same dashboard makes the screen show what the server now holds for
		// this user.
		Activity again = openOwn(dashboard);
		assertTrue(PlanUi.shows(again, "Dr. Hasan Mahmud"));
		assertTrue(PlanUi.shows(again, "Evening"));
		// The brands default from the doctor's speciality (PED: Cef-3, Monas) and come back from the server.
		assertTrue(PlanUi.shows(again, "Cef-3, Monas"));
		assertTrue(PlanUi.shows(again, "14"));
	}

	@Test
	public void theDateFilterShowsOnlyPlansWithAVisitInTheRange() throws Exception {
		// Doctor 901 is planned for days 2 and 9, and doctor 902 for day 20, so a 15–25 filter
		// later leaves only the day-20 plan.
		PlanUi.post("createDailyWorkPlan", "{\"UserId\":1004,\"DailyWorkPlans\":[" + row(901, "2,9") + "," + row(902, "20") + "]}");
		Activity plan = openOwn(Ui.dashboard("mpo1", "mpo123"));
		assertTrue(PlanUi.shows(plan, "Dr. Abdul Mannan"));
		Ui.click(plan, R.id.daily_work_plan_filter_button);
		// The latest alert dialog is the filter opened by the click. The DatePicker months below
		// are zero-based, hence the month - 1.
		AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) filter.findViewById(R.id.start_date_picker)).updateDate(PlanUi.year(), PlanUi.month() - 1, 15);
		((DatePicker) filter.findViewById(R.id.end_date_picker)).updateDate(PlanUi.year(), PlanUi.month() - 1, 25);
		// Done sends the range to the server, so the list only changes once its reply has arrived.
		filter.findViewById(R.id.done_button).performClick();
		// Both showed before the filter: wait until its reply has removed one.
		Ui.until(() -> !PlanUi.shows(plan, "Dr. Abdul Mannan"));
		assertTrue(PlanUi.shows(plan, "Dr. Shirin Sultana"));
	}

	/**
	 * Builds one DailyWorkPlans entry, with days inserted verbatim into the array. For example,
	 * row(902, "20") yields
	 * {"DoctorId":902,"FieldForceId":1004,…,"ScheduledVisitDays":[20],"VisitShift":"Morning","PromotedProducts":[]}.
	 */
	private static String row(long doctorId, String days) {
		return "{\"DoctorId\":" + doctorId + ",\"FieldForceId\":1004,\"Month\":" + PlanUi.month() + ",\"Year\":" + PlanUi.year()
				+ ",\"ScheduledVisitDays\":[" + days + "],\"VisitShift\":\"Morning\",\"PromotedProducts\":[]}";
	}

	@Test
	public void areaManagerApprovesADailyWorkPlan() throws Exception {
		PlanUi.stored("createDailyWorkPlan", "DailyWorkPlans", "DoctorId", "3", 901, 903);
		// Area manager am1 opens the member screen of Tanvir Ahmed, whose plan was stored just
		// before.
		Activity info = PlanUi.member(Ui.dashboard("am1", "am123"), "Tanvir Ahmed");
		Ui.click(info, R.id.daily_work_plan_button);
		Activity review = Ui.open(Ui.next(info));
		assertTrue(PlanUi.shows(review, "Dr. Hasan Mahmud"));
		Ui.click(review, R.id.approve_dv_button);
		assertEquals("Daily Work Plan Approved successfully", Ui.alert());
		ShadowAlertDialog.reset();

		// Reopens the review from the same member screen; an approved plan must not offer the
		// approve button again.
		Ui.click(info, R.id.daily_work_plan_button);
		assertFalse(PlanUi.visible(Ui.open(Ui.next(info)), R.id.approve_dv_button));
	}
}
