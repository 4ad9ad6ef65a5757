/*
 * Covers an MPO's monthly tour plan. An MPO picks a morning sub-market for a day and submits, and
 * the choice is kept on reopening. The area manager approves the plan, after which the server
 * refuses changes, and it also refuses approval from a user outside the member's team. openOwnPlan
 * opens this month's plan and waits for its day rows. pickMorning fills one day and submit sends
 * the plan. PlanUi switches users and reaches the member's review screen.
 */
package com.zentadex.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** An MPO's own tour plan, and its approval by the area manager. */
@RunWith(RobolectricTestRunner.class)
public class TourPlanTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	/** Logs in, opens this month's tour plan from the tile and waits until its day rows are drawn. */
	private static UpdateTourPlanActivity openOwnPlan(DashboardActivity dashboard) throws Exception {
		Activity options = Ui.open(Ui.tile(dashboard, "Tour Plan"));
		Ui.click(options, R.id.current_button);
		final UpdateTourPlanActivity plan = Ui.open(Ui.next(options));
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The wait ends once main_ll has more than 20 children, which covers days 3 to 6
				// that the tests touch through morning().
				return ((ViewGroup) plan.findViewById(R.id.main_ll)).getChildCount() > 20;
			}
		});
		return plan;
	}

	/** Ticks the entry in the morning sub-market picker of a day and presses Done. */
	private static void pickMorning(UpdateTourPlanActivity plan, int day, String subMarket) {
		morning(plan, day).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The sub-market picker is the fragment tagged "dialog", found only after the looper has
		// idled.
		DialogFragment dialog = (DialogFragment) plan.getFragmentManager().findFragmentByTag("dialog");
		ListView list = (ListView) dialog.getView().findViewById(R.id.listView);
		int row = Ui.row(list, subMarket);
		assertTrue("no " + subMarket + " in the picker", row >= 0);
		((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.chk_selection)).performClick();
		dialog.getView().findViewById(R.id.done_button).performClick();
	}

	private static TextView morning(Activity plan, int day) {
		// Day rows are stored in order from index 0, so day 3 is child 2.
		View row = ((ViewGroup) plan.findViewById(R.id.main_ll)).getChildAt(day - 1);
		return (TextView) row.findViewById(R.id.tv_tourplan_b);
	}

	private static void submit(UpdateTourPlanActivity plan, int day, String subMarket) {
		pickMorning(plan, day, subMarket);
		Ui.click(plan, R.id.submit_button);
	}

	@Test
	public void mpoSubmitsATourPlanAndSeesItWhenReopened() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		submit(openOwnPlan(dashboard), 3, "Mirpur 10 Circle");
		assertEquals("Tour Plan has been submited successfully.", Ui.alert());
		ShadowAlertDialog.reset();

		UpdateTourPlanActivity again = openOwnPlan(dashboard);
		// Day 3 now reports one selected sub-market, while day 4, which was not picked, stays
		// empty.
		assertEquals("1 SubMarket Selected", morning(again, 3).getText().toString());
		assertEquals("", morning(again, 4).getText().toString());
	}

	@Test
	public void areaManagerApprovesTheTourPlanAndItCanNoLongerBeChanged() throws Exception {
		DashboardActivity mpo = Ui.dashboard("mpo1", "mpo123");
		submit(openOwnPlan(mpo), 5, "Kazipara");
		assertEquals("Tour Plan has been submited successfully.", Ui.alert());
		ShadowAlertDialog.reset();

		// The MPO signs out before the manager logs in on the same device.
		DashboardActivity am = PlanUi.switchUser(mpo, "am1", "am123");
		Activity info = PlanUi.member(am, "Tanvir Ahmed");
		Ui.click(info, R.id.tourplan_button);
		Activity review = Ui.open(Ui.next(info));
		assertTrue(PlanUi.shows(review, "Kazipara"));
		Ui.click(review, R.id.aprrove_button);
		assertEquals("Tour Plan Approved successfully", Ui.alert());
		ShadowAlertDialog.reset();

		// After the manager's approval, another submit from the MPO is refused with the
		// already-approved message.
		submit(openOwnPlan(PlanUi.switchUser(am, "mpo1", "mpo123")), 6, "Kazipara");
		assertEquals("The tour plan of this month is already approved.", Ui.alert());
	}

	@Test
	public void onlyAManagerAboveTheMemberMayApprove() throws Exception {
		submit(openOwnPlan(Ui.dashboard("mpo1", "mpo123")), 5, "Kazipara");
		// The submit alert is awaited and its text ignored, so the plan exists before the approve
		// request.
		Ui.alert();
		// The approve request is posted directly with user id 1005 for member 1004. The reply must
		// contain the team refusal, and the assertion shows the whole reply if it does not.
		String reply = PlanUi.post("approveTourPlans", "{\"UserId\":1005,\"MemberId\":1004,\"Month\":" + PlanUi.month()
				+ ",\"Year\":" + PlanUi.year() + "}");
		assertTrue(reply, reply.contains("You can approve only the plans of your team."));
	}
}
