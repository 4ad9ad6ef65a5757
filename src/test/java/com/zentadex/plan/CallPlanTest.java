/*
 * Covers doctor and chemist call plans. An MPO adds a row through the details and picker screens,
 * submits it, and reopens the month to find it kept; an area manager opens a team member's plan
 * and approves it. addRow answers the picker screen with a result built by hand from a bean read
 * from the app's own DAO, so the picked doctor or chemist is one already stored on the device.
 * Plans of another user are seeded through PlanUi.stored, which posts directly to the stub server.
 * tearDown stops the server after each test.
 */
package com.zentadex.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.squareup.timessquare.CalendarPickerView;
import com.zentadex.Ui;
import com.zentadex.database.dao.ChemistsDao;
import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.ChemistBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Own doctor and chemist call plans, and their approval by the area manager. */
@RunWith(RobolectricTestRunner.class)
public class CallPlanTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@After
	public void tearDown() {
		// Stopping the server after each test keeps one test's seeded or submitted plans from
		// showing up in the next.
		StubServer.stop();
	}

	/** Tour Plan tile, then the named plan button and this month. */
	static Activity openOwn(DashboardActivity dashboard, int planButton) throws Exception {
		// The path runs from the Tour Plan tile to the chosen plan button, then the month screen,
		// and then its current-month button.
		Activity options = Ui.open(Ui.tile(dashboard, "Tour Plan"));
		Ui.click(options, planButton);
		Activity month = Ui.open(Ui.next(options));
		Ui.click(month, R.id.current_button);
		return Ui.open(Ui.next(month));
	}

	/**
	 * Adds a plan row: the details screen, the picker's answer (as the list screen returns it), a
	 * product when one is named, a shift where there is one and a day.
	 */
	static void addRow(Activity plan, int pickButton, String key, java.io.Serializable picked, String product, int calendar,
			int day) throws Exception {
		Ui.click(plan, R.id.add_iv);
		// The intent is kept so the details screen's result can be delivered later against the
		// request that started it.
		Intent toDetails = Ui.next(plan);
		Activity details = Ui.open(toDetails);
		Ui.click(details, pickButton);
		Intent toPicker = Ui.next(details);
		// The picker must be opened in ONLY_SELECTED mode.
		assertTrue(toPicker.getBooleanExtra("ONLY_SELECTED", false));
		// The picked bean is returned under the caller's key, for example DOCTOR_DETAILS, just as
		// the list screen's result would carry it.
		shadowOf(details).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra(key, picked));
		if (product != null) {
			Ui.click(details, R.id.medicine_add_iv);
			shadowOf(Looper.getMainLooper()).idle();
			View dialog = ((DialogFragment) details.getFragmentManager().findFragmentByTag("")).getView();
			ListView list = (ListView) dialog.findViewById(R.id.listView);
			// The medicine's checkbox is clicked in the view the adapter builds for its row.
			list.getAdapter().getView(Ui.row(list, product), null, list).findViewById(R.id.cb_select_medicine).performClick();
			dialog.findViewById(R.id.done_button).performClick();
		}
		Spinner shift = (Spinner) details.findViewById(R.id.spinner_list);
		// A details screen without the shift spinner skips this step. Where the spinner exists,
		// entry 1 is selected.
		if (shift != null) {
			shift.setSelection(1);
		}
		((CalendarPickerView) details.findViewById(calendar)).selectDate(PlanUi.day(day));
		Ui.click(details, R.id.done_button);
		// The plan screen receives the row only when the details result is handed back.
		PlanUi.giveBack(plan, toDetails, details);
	}

	static DoctorSmallBean doctor(Activity a, String name) {
		for (DoctorSmallBean d : new DoctorsDao(a).getDoctorsList()) {
			if (name.equals(d.getName())) {
				return d;
			}
		}
		// A name missing from the DAO fails the test at once, instead of adding a null row.
		throw new AssertionError("no doctor " + name);
	}

	private static ChemistBean chemist(Activity a, String name) {
		for (ChemistBean c : new ChemistsDao(a).getChemistList()) {
			if (name.equals(c.getName())) {
				return c;
			}
		}
		throw new AssertionError("no chemist " + name);
	}

	@Test
	public void mpoSubmitsADoctorCallPlanAndSeesItWhenReopened() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		Activity plan = openOwn(dashboard, R.id.doctor_call_plan_button);
		addRow(plan, R.id.doctor_add_iv, "DOCTOR_DETAILS", doctor(plan, "Dr. Shirin Sultana"), "Seclo 20mg Cap",
				R.id.calendar_view_doctor, 7);
		assertTrue(PlanUi.shows(plan, "Dr. Shirin Sultana"));
		Ui.click(plan, R.id.submit_button);
		assertEquals("Doctor Call Plan has been submitted successfully.", Ui.alert());
		ShadowAlertDialog.reset();

		Activity again = openOwn(dashboard, R.id.doctor_call_plan_button);
		assertTrue(PlanUi.shows(again, "Dr. Shirin Sultana"));
		assertTrue(PlanUi.shows(again, "Seclo 20mg Cap"));
		assertTrue(PlanUi.shows(again, "7"));
	}

	@Test
	public void areaManagerApprovesADoctorCallPlanWithEnoughDoctors() throws Exception {
		// Two doctor ids are seeded for the same days. The test after this one seeds a single id,
		// and there the approve button stays hidden.
		PlanUi.stored("createDoctorVisitPlan", "DoctorVisitPlans", "DoctorId", "2,9", 901, 902);
		DashboardActivity am = Ui.dashboard("am1", "am123");
		Activity info = PlanUi.member(am, "Tanvir Ahmed");
		Ui.click(info, R.id.visitplan_button);
		Activity review = Ui.open(Ui.next(info));
		assertTrue(PlanUi.shows(review, "Dr. Abdul Mannan"));
		assertTrue(PlanUi.visible(review, R.id.approve_dv_button));
		Ui.click(review, R.id.approve_dv_button);
		assertEquals("Doctor Call Plan Approved successfully", Ui.alert());

		// Reopening the plan after approval must hide the approve button.
		Ui.click(info, R.id.visitplan_button);
		Activity approved = Ui.open(Ui.next(info));
		assertFalse(PlanUi.visible(approved, R.id.approve_dv_button));
	}

	@Test
	public void approvalIsNotOfferedBeforeThePlanHasEnoughDoctors() throws Exception {
		PlanUi.stored("createDoctorVisitPlan", "DoctorVisitPlans", "DoctorId", "2,9", 901);
		Activity info = PlanUi.member(Ui.dashboard("am1", "am123"), "Tanvir Ahmed");
		Ui.click(info, R.id.visitplan_button);
		assertFalse(PlanUi.visible(Ui.open(Ui.next(info)), R.id.approve_dv_button));
	}

	@Test
	public void mpoSubmitsAChemistCallPlanAndSeesItWhenReopened() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		Activity plan = openOwn(dashboard, R.id.chemist_call_plan_button);
		// No product is passed, so the medicine dialog is skipped for the chemist plan.
		addRow(plan, R.id.chemist_add_iv, "CHEMIST_DETAILS", chemist(plan, "Lazz Pharma"), null, R.id.calendar_view_chemist, 11);
		Ui.click(plan, R.id.submit_button);
		assertEquals("Chemist Call Plan has been submitted successfully.", Ui.alert());
		ShadowAlertDialog.reset();

		Activity again = openOwn(dashboard, R.id.chemist_call_plan_button);
		assertTrue(PlanUi.shows(again, "Lazz Pharma"));
		assertTrue(PlanUi.shows(again, "11"));
	}

	@Test
	public void areaManagerApprovesAChemistCallPlan() throws Exception {
		// One chemist id is enough for the chemist plan's approval to be offered.
		PlanUi.stored("createChemistVisitPlan", "ChemistVisitPlans", "ChemistId", "2,9", 1101);
		Activity info = PlanUi.member(Ui.dashboard("am1", "am123"), "Tanvir Ahmed");
		Ui.click(info, R.id.chemist_visit_plan_button);
		Activity review = Ui.open(Ui.next(info));
		assertTrue(PlanUi.shows(review, "Lazz Pharma"));
		Ui.click(review, R.id.approve_dv_button);
		assertEquals("Chemist Call Plan Approved successfully", Ui.alert());
		ShadowAlertDialog.reset();

		Ui.click(info, R.id.chemist_visit_plan_button);
		assertFalse(PlanUi.visible(Ui.open(Ui.next(info)), R.id.approve_dv_button));
	}
}
