/*
 * Posts a tour plan, doctor and chemist visit plans, a forecast and a doctor's birthday event for
 * the current date, then opens Today's Tasks and checks each section and the screen each row
 * opens. Every date is built from Calendar.getInstance, so the test matches whatever day it runs
 * on. StubServer is stopped after each test so the posted plans do not stay for the next one.
 */
package com.zentadex.gplmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.todaystaskview.TodaysTaskViewForcastMainActivity;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.salesplan.ProductWiseSalesPlanActivity;
import com.zentadex.stubserver.StubServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Today's tour plan, doctor and chemist plans and special dates, made on the server for today. */
@RunWith(RobolectricTestRunner.class)
public class TodaysTaskTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@After
	public void freshServer() {
		StubServer.stop();
	}

	private static void plan(long person, String op, String key, String rows) throws Exception {
		// Builds {"UserId":person,"key":[rows]} and requires "StatusCode":0 in the reply text; the
		// tour plan and doctor event posts below skip this check.
		String reply = Ui.post(op, "{\"UserId\":" + person + ",\"" + key + "\":[" + rows + "]}");
		assertTrue(reply, reply.contains("\"StatusCode\":0"));
	}

	@Test
	public void todaysPlansOfTheUserShowAndOpenTheirScreens() throws Exception {
		Calendar now = Calendar.getInstance();
		// The pattern gives month, day and year with both time fields fixed at zero, all taken
		// from the current time.
		String today = new SimpleDateFormat("MM:dd:yyyy:00:00", Locale.US).format(now.getTime());
		// Calendar.MONTH is zero-based, hence the +1. ScheduledVisitDays holds only today's day of
		// month, so each plan falls on today.
		String month = "\"Month\":" + (now.get(Calendar.MONTH) + 1) + ",\"Year\":" + now.get(Calendar.YEAR)
				+ ",\"ScheduledVisitDays\":[" + now.get(Calendar.DAY_OF_MONTH) + "]";
		Ui.post("manageTourPlans", "{\"UserId\":1004,\"TourDate\":\"" + today + "\",\"TourPlans\":[{\"TourDate\":\"" + today
				+ "\",\"TourPlanDetails\":[{\"SubMarketId\":1111,\"TourPlanQuarterType\":\"MQ\"},"
				+ "{\"SubMarketId\":1112,\"TourPlanQuarterType\":\"EQ\"}]}]}");
		plan(1004, "createDoctorVisitPlan", "DoctorVisitPlans", "{\"DoctorId\":901,\"PromotedProducts\":[201,202]," + month + "}");
		// This plan belongs to user 1008, not the logged-in user, so the doctor list must still
		// hold exactly one row.
		plan(1008, "createDoctorVisitPlan", "DoctorVisitPlans", "{\"DoctorId\":906," + month + "}");
		plan(1004, "createChemistVisitPlan", "ChemistVisitPlans", "{\"ChemistId\":1101,\"VisitShift\":\"Morning\"," + month
				+ "},{\"ChemistId\":1102,\"VisitShift\":\"Evening\"," + month + "}");
		plan(1004, "createForcasting", "Forcasting", "{\"FieldForceId\":1004,\"DoctorId\":901,\"DoctorName\":\"Dr. Abdul Mannan\",\"XMonth\":"
				+ (now.get(Calendar.MONTH) + 1) + ",\"XYear\":" + now.get(Calendar.YEAR) + "}");
		// substring(0, 6) keeps the month and day of today and pairs them with a fixed past year,
		// so the birthday falls on today's date.
		Ui.post("manageDoctorEvent", "{\"UserId\":1004,\"DoctorId\":901,\"DoctorEvents\":[{\"DoctorEventType\":\"DOCTOR_DATE_OF_BIRTH\","
				+ "\"EventDate\":\"" + today.substring(0, 6) + "1970:00:00\",\"Remarks\":\"Birthday\"}]}");

		final TodaysTaskActivity tasks = Ui.open(Ui.tile(Ui.dashboard("mpo1", "mpo123"), "Today's Tasks"));
		final LinearLayout doctors = (LinearLayout) tasks.findViewById(R.id.ll_TodaysTaskActivity_doctorvisitplans);
		final ListView evening = (ListView) tasks.findViewById(R.id.ll_todaysChemistTasks_ep);
		final LinearLayout dates = (LinearLayout) tasks.findViewById(R.id.ll_todaystasks_specialdates);
		// The three sections can fill at different times, so the condition waits until all of them
		// have rows.
		Ui.until(() -> doctors.getChildCount() > 0 && evening.getAdapter().getCount() > 0 && dates.getChildCount() > 0);
		// What arrives shows: the "no ..." placeholders hide, the rows beside them stay in view.
		for (int id : new int[] {R.id.ll_todaysTasks_mp, R.id.ll_todaysTasks_ep, R.id.ll_todaysChemistTasks_mp,
				R.id.ll_todaysChemistTasks_ep, R.id.ll_TodaysTaskActivity_doctorvisitplans}) {
			assertTrue(tasks.getResources().getResourceEntryName(id), tasks.findViewById(id).isShown());
		}
		// The badge counts the two submarket entries posted in the single tour plan.
		assertEquals("2", text(tasks, R.id.tv_todaystasks_tourplanbadge));
		assertEquals("Mirpur 10 Circle", ((TextView) ((LinearLayout) tasks.findViewById(R.id.ll_todaysTasks_mp)).getChildAt(0)).getText().toString());
		assertEquals("Kazipara", ((TextView) ((LinearLayout) tasks.findViewById(R.id.ll_todaysTasks_ep)).getChildAt(0)).getText().toString());
		// Only mpo1's own doctor plan, with its promoted products.
		assertEquals(1, doctors.getChildCount());
		assertEquals("Dr. Abdul Mannan", ((TextView) doctors.getChildAt(0).findViewById(R.id.tv_TodaysDoctorVisitPlanAdapter_name)).getText().toString());
		assertEquals("Napa 500mg Tab, Seclo 20mg Cap",
				((TextView) doctors.getChildAt(0).findViewById(R.id.tv_TodaysDoctorVisitPlanAdapter_gift)).getText().toString());
		assertEquals("Doctor's Birthday", ((TextView) dates.getChildAt(0).findViewById(R.id.tv_listitem4items_2)).getText().toString());

		ListView morning = (ListView) tasks.findViewById(R.id.ll_todaysChemistTasks_mp);
		assertEquals("Lazz Pharma", morning.getAdapter().getItem(0));
		// The click passes a null view; the started intent must carry the CHEMIST_ID of the plan
		// in that row, 1101 for morning and 1102 for evening.
		morning.performItemClick(null, 0, 0);
		// getNextStartedActivity removes the intent it returns, so the evening click's intent is
		// the next one read.
		Intent salesPlan = shadowOf(tasks).getNextStartedActivity();
		assertEquals(ProductWiseSalesPlanActivity.class.getName(), salesPlan.getComponent().getClassName());
		assertEquals(1101L, salesPlan.getLongExtra("CHEMIST_ID", 0));
		evening.performItemClick(null, 0, 0);
		assertEquals(1102L, shadowOf(tasks).getNextStartedActivity().getLongExtra("CHEMIST_ID", 0));

		tasks.findViewById(R.id.fl_todaystaskactivity_visitplan).performClick();
		Intent visitPlan = shadowOf(tasks).getNextStartedActivity();
		assertEquals(VisitPlanedDoctorsActivity.class.getName(), visitPlan.getComponent().getClassName());
		// XDAY must equal today's day of month, the same day the visit plans were scheduled on.
		assertEquals(now.get(Calendar.DAY_OF_MONTH), visitPlan.getIntExtra("XDAY", 0));
		final ListView planned = (ListView) Ui.open(visitPlan).findViewById(R.id.list);
		Ui.until(() -> planned.getAdapter() != null);
		assertTrue(((String) planned.getAdapter().getItem(0)).startsWith("Dr. Abdul Mannan"));

		// The doctor plan opens the forecast view with today's forecast rows once they have arrived.
		final View row = doctors.getChildAt(0);
		// A one-element array holds the intent because the lambda can only assign to an
		// effectively final holder. Each try clicks the row again and consumes one started intent,
		// until the forecast list it carries is non-empty.
		final Intent[] forcast = new Intent[1];
		Ui.until(() -> {
			row.performClick();
			forcast[0] = shadowOf(tasks).getNextStartedActivity();
			return ((DoctorVisitPlanBean) forcast[0].getSerializableExtra("DOCTOR_VISIT_PLAN_INFO")).getForcastingBeanList().size() > 0;
		});
		assertEquals(TodaysTaskViewForcastMainActivity.class.getName(), forcast[0].getComponent().getClassName());
		DoctorVisitPlanBean bean = (DoctorVisitPlanBean) forcast[0].getSerializableExtra("DOCTOR_VISIT_PLAN_INFO");
		assertEquals(Long.valueOf(901), bean.getForcastingBeanList().get(0).getDoctorId());
		assertTrue(Ui.shows(Ui.open(forcast[0]).getWindow().getDecorView(), "Dr. Abdul Mannan"));
	}

	private static String text(TodaysTaskActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
