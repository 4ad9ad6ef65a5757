/*
 * Checks, for each role, which tiles the dashboard grid shows and in what order, and that tapping
 * each tile starts the expected screen. SCREENS maps tile labels to fully qualified activity class
 * names and is built once from "label=relative.Class" pairs. tiles() reads every label from the
 * grid adapter, compares the whole list, then taps each tile and opens the screen it starts. Tests
 * that log in twice clear the logged-in and data-downloaded flags between the two logins, so the
 * second login starts from a logged-out device. Notice Board is skipped in tiles() and covered in
 * its own test.
 */
package com.zentadex.gplmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.zentadex.Ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard: each role's tiles and the screens they open, the notice board, the hidden demo screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	/**
	 * Keyed by tile label; each value is compared with the class name in the component of the
	 * intent that tile starts.
	 */
	private static final Map<String, String> SCREENS = new HashMap<String, String>();

	static {
		// Each entry splits at its first '=', so no label may contain one.
		String[] pairs = {"Today's Tasks=gplmotion.TodaysTaskActivity", "Doctor=doctors.DoctorListActivity",
				"Chemist=plan.ChemistShopListActivity", "Order List=order.OrderOptionsActivity",
				"Prescription=prescription.PrescriptionOptionsActivity", "DCR=doctors.DcrOptionsActivity",
				"CCR=chemist.CcrOptionsActivity", "Sales Force=sales.SalesManListActivity",
				"Tour Plan=plan.TourPlanOptionsActivity", "Target & Summary=gplmotion.TargetAndSummaryActivity",
				"FeedBack=gplmotion.FeedBackActivity", "Training=training.TrainingActivity",
				"4p=profile.TargetAndSummary4PRecordsActivity", "Leave=gplmotion.LeaveHomeActivity",
				"Exam=exam.CurrentExamListActivity", "Doctor Requisition=gplmotion.RequisitionListActivity",
				"Visitable Institute=institute.VisitableInstituteListActivity",
				"Man Of The Day=manOfTheDay.ManOfTheDayActivity", "Settings=gplmotion.SettingsActivity",
				"Outstanding=mpoOutstanding.OutstandingActivity",
				"Daily Work Plan=plan.DailyWorkPlanOptionsActivity", "Survey=prescription.QuickSurveyListActivity",
				"Survey History=prescription.SurveyListHistoryActivity",
				"Surveyors=prescription.SurveyorListActivity", "Rx Count=rx.RxCountActivity",
				"Forcast=Forcast.ForcastDetailListActivity",
				"Forcast Approval=Forcast.ForcastSalesManListActivity", "Sample Stock=sample.SampleStockListActivity"};
		for (String pair : pairs) {
			// For example, "Exam=exam.CurrentExamListActivity" gives the key "Exam" and the value
			// "com.zentadex.exam.CurrentExamListActivity".
			SCREENS.put(pair.substring(0, pair.indexOf('=')), "com.zentadex." + pair.substring(pair.indexOf('=') + 1));
		}
	}

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	/** Logs in, checks the tiles shown and that each (but the notice board) opens its screen. */
	private static void tiles(String loginId, String password, String... labels) throws Exception {
		DashboardActivity dashboard = Ui.dashboard(loginId, password);
		GridView grid = (GridView) dashboard.findViewById(R.id.gridView1);
		List<String> shown = new ArrayList<String>();
		// Asking the adapter for a view with no view to reuse builds a fresh row for each index,
		// so labels are read without laying out the grid.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			TextView label = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.txtGridHome);
			shown.add(label.getText().toString());
		}
		// List equality checks order as well as content, so a tile moved to another position fails
		// the test.
		assertEquals(Arrays.asList(labels), shown);
		for (String label : labels) {
			if (!label.equals("Notice Board")) {
				// Notice Board is excluded because its tap returns no intent.
				Intent intent = Ui.tile(dashboard, label);
				// The label is the assertion message, so a failure names the tile.
				assertEquals(label, SCREENS.get(label), intent.getComponent().getClassName());
				// Opening each screen checks that it starts without error for this role.
				Ui.open(intent);
			}
		}
	}

	@Test
	public void anAreaManagerSeesTheFullSet() throws Exception {
		tiles("am1", "am123", "Today's Tasks", "Doctor", "Chemist", "Order List", "Prescription", "DCR", "CCR",
				"Sales Force", "Tour Plan", "Target & Summary", "FeedBack", "Notice Board", "Training", "4p", "Leave",
				"Exam", "Doctor Requisition", "Visitable Institute", "Man Of The Day", "Settings", "Outstanding",
				"Daily Work Plan", "Forcast Approval");
	}

	@Test
	public void anMpoHasNoSalesForceAndTourPlanNearTheEnd() throws Exception {
		tiles("mpo1", "mpo123", "Today's Tasks", "Doctor", "Chemist", "Order List", "Prescription", "DCR", "CCR",
				"Target & Summary", "FeedBack", "Notice Board", "Training", "4p", "Leave", "Exam", "Doctor Requisition",
				"Visitable Institute", "Man Of The Day", "Settings", "Outstanding", "Tour Plan", "Daily Work Plan",
				"Forcast", "Sample Stock");
	}

	@Test
	public void surveyorsSeeTheSurveyTiles() throws Exception {
		tiles("surveyor1", "sur123", "Doctor", "Survey", "Survey History", "FeedBack", "Notice Board", "Settings");
	}

	@Test
	public void aSurveyorTeamLeaderAlsoSeesSurveyorsAndRxCount() throws Exception {
		tiles("stl1", "stl123", "Doctor", "Survey", "Surveyors", "Survey History", "FeedBack", "Notice Board",
				"Rx Count", "Settings");
	}

	@Test
	public void zonalAndDepotManagersSeeThreeTiles() throws Exception {
		tiles("zm1", "zm123", "Doctor", "Chemist", "Order List");
		// Both flags are cleared so the next login goes through login and download again instead
		// of reusing the first user's session.
		SharedPrefManager.getInstance().setIsLogedIn(Ui.app(), false);
		SharedPrefManager.getInstance().setIsDataDownloaded(Ui.app(), false);
		tiles("dsm1", "dsm123", "Doctor", "Chemist", "Order List");
	}

	@Test
	public void theNoticeBoardOpensOnlyWithNoticesOfTheUsersTerritory() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		// The tile itself returns no intent; the board screen is started afterwards, so it is read
		// as the next started intent.
		assertNull(Ui.tile(dashboard, "Notice Board"));
		Intent board = Ui.next(dashboard);
		assertEquals(NoticeBoardActivity.class.getName(), board.getComponent().getClassName());
		Activity screen = Ui.open(board);
		// Two notices are running for mpo1's territory.
		assertEquals(2, ((GridView) screen.findViewById(R.id.gridview)).getAdapter().getCount());

		// mpo3 works in the other depot, where no notice is running.
		SharedPrefManager.getInstance().setIsLogedIn(Ui.app(), false);
		SharedPrefManager.getInstance().setIsDataDownloaded(Ui.app(), false);
		DashboardActivity other = Ui.dashboard("mpo3", "mpo789");
		// The returned intent is ignored; the outcome here is the alert.
		Ui.tile(other, "Notice Board");
		assertEquals("Sorry No Notice Available", Ui.alert());
	}

	@Test
	public void fiveQuickTapsOnTheProfileOpenTheDemoScreen() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		// Five taps in a row on the profile area start the demo screen.
		for (int i = 0; i < 5; i++) {
			Ui.click(dashboard, R.id.profile_ll);
		}
		Intent demo = Ui.next(dashboard);
		assertEquals(DemoMyActivity.class.getName(), demo.getComponent().getClassName());
		Ui.open(demo);
	}
}
