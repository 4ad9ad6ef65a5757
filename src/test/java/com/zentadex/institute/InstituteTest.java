/*
 * Covers the visitable institute list, the form that requests a new institute, and institute
 * visits kept on the device as drafts through InstituteVisitDao and later submitted. fill types a
 * name, the department and "4" into every field of NUMBERS; savedVisits reaches the saved visits
 * through menu item 1 of the institute list; ok presses the positive button of the latest alert
 * and runs the main looper; draft replaces every stored visit with a single one. StubServer is
 * stopped after each test.
 */
package com.zentadex.institute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.data.InstituteVisitDetails;
import com.zentadex.database.dao.InstituteVisitDao;
import com.zentadex.gplmotion.CreateInstituteVisitActivity;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.ManageVisitableInstituteActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Visitable institutes and a new one requested; saved institute visits edited and submitted. */
@RunWith(RobolectricTestRunner.class)
public class InstituteTest {

	/**
	 * The ten numeric fields of the request form, each given the same value by fill.
	 */
	private static final int[] NUMBERS = {R.id.et_ManageVisitableInstitute_NumberOfBed, R.id.et_ManageVisitableInstitute_DailyDischarge,
			R.id.et_ManageVisitableInstitute_NumberOfPatients, R.id.et_ManageVisitableInstitute_TotalDailyPrescription,
			R.id.et_ManageVisitableInstitute_CommittedDailyPrescription, R.id.et_ManageVisitableInstitute_DailyDischargePrescription,
			R.id.et_ManageVisitableInstitute_CommittedDailyDischargePrescription, R.id.et_ManageVisitableInstitute_NumberOfPDDoctor,
			R.id.et_ManageVisitableInstitute_DailyFreshOrder, R.id.et_ManageVisitableInstitute_DailyCommittedFreshOrder};

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@After
	public void freshServer() {
		StubServer.stop();
	}

	@Test
	public void aRequestedInstituteIsListedAfterTheNextDownload() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		VisitableInstituteListActivity institutes = Ui.open(Ui.tile(dashboard, "Visitable Institute"));
		ListView list = (ListView) institutes.findViewById(R.id.list);
		// The list starts with one institute and only shows two after a full sync from settings,
		// so the request alone is not expected to change it.
		assertEquals(1, list.getAdapter().getCount());
		Ui.click(institutes, R.id.iv_adddoctor_add);
		ManageVisitableInstituteActivity manage = Ui.open(Ui.next(institutes));
		fill(manage, "Uttara Clinic - Ward 2");
		Ui.click(manage, R.id.btn_ManageVisitableInstitute_submit);
		assertEquals("Institute Creation Request has been submitted successfully.", Ui.alert());

		Activity settings = Ui.open(Ui.tile(dashboard, "Settings"));
		Ui.click(settings, R.id.sync_Button);
		// Confirms the sync prompt before the sync screen is opened.
		ok();
		Activity sync = Ui.open(Ui.next(settings));
		Ui.until(() -> sync.isFinishing());
		// The list is opened again from the dashboard rather than reusing the earlier screen,
		// whose adapter was filled before the sync.
		list = (ListView) Ui.<Activity>open(Ui.tile(dashboard, "Visitable Institute")).findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertNotEquals(-1, Ui.row(list, "Uttara Clinic - Ward 2"));
	}

	@Test
	public void anEmptyNumberOrATakenNameIsRefused() throws Exception {
		VisitableInstituteListActivity institutes = Ui.open(Ui.tile(Ui.dashboard("mpo1", "mpo123"), "Visitable Institute"));
		Ui.click(institutes, R.id.iv_adddoctor_add);
		ManageVisitableInstituteActivity manage = Ui.open(Ui.next(institutes));
		fill(manage, "Mirpur General Hospital - Medicine Ward");
		// Emptying one number field must be refused before the name is checked; once it is
		// refilled, the same form is refused because the name matches an existing institute.
		Ui.type(manage, R.id.et_ManageVisitableInstitute_NumberOfBed, "");
		Ui.click(manage, R.id.btn_ManageVisitableInstitute_submit);
		assertEquals("Please Fill all fields.", Ui.alert());
		// The first alert is dismissed so the second refusal comes from a new dialog.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		Ui.type(manage, R.id.et_ManageVisitableInstitute_NumberOfBed, "20");
		Ui.click(manage, R.id.btn_ManageVisitableInstitute_submit);
		assertEquals("A visitable institute with this name already exists.", Ui.alert());
	}

	@Test
	public void aVisitSavedAsDraftIsReopenedThenSubmittedAndLeavesTheSavedList() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		VisitableInstituteListActivity institutes = Ui.open(Ui.tile(dashboard, "Visitable Institute"));
		ListView list = (ListView) institutes.findViewById(R.id.list);
		list.performItemClick(null, Ui.row(list, "Mirpur General Hospital - Medicine Ward"), 0);
		CreateInstituteVisitActivity visit = Ui.open(Ui.next(institutes));
		Ui.type(visit, R.id.comment_et, "Met the ward head");
		Ui.type(visit, R.id.from_time_et, "10:00");
		Ui.type(visit, R.id.to_time_et, "11:00");
		Ui.click(visit, R.id.save_button);
		assertEquals("Institute visit has been saved.", Ui.alert());
		// Confirms the save alert before the saved list is opened.
		ok();
		SavedInstituteVisitsActivity saved = savedVisits(dashboard);
		list = (ListView) saved.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		// The single saved draft's row must show the typed comment.
		assertEquals(true, Ui.shows(list.getAdapter().getView(0, null, list), "Met the ward head"));

		list.performItemClick(null, 0, 0);
		visit = Ui.open(Ui.next(saved));
		assertEquals("Mirpur General Hospital - Medicine Ward", ((TextView) visit.findViewById(R.id.institute_name_tv)).getText().toString());
		// The reopened draft restores the institute name and the times typed earlier; submitting
		// it must then leave the saved list empty.
		assertEquals("10:00", ((TextView) visit.findViewById(R.id.from_time_et)).getText().toString());
		Ui.type(visit, R.id.rx_seen_et, "12");
		Ui.click(visit, R.id.submit_button);
		assertEquals("Institute visit has been submitted successfully.", Ui.alert());
		assertEquals(0, ((ListView) savedVisits(dashboard).findViewById(R.id.list)).getAdapter().getCount());
	}

	@Test
	public void aVisitToAnInstituteOutsideTheTerritoryIsRefusedAndKept() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		draft(dashboard, 1403, "Chattogram Medical College - Medicine Ward");
		SavedInstituteVisitsActivity saved = savedVisits(dashboard);
		((ListView) saved.findViewById(R.id.list)).performItemClick(null, 0, 0);
		CreateInstituteVisitActivity visit = Ui.open(Ui.next(saved));
		Ui.click(visit, R.id.submit_button);
		assertEquals("The institute is not in your territory.", Ui.alert());
		// The refused draft stays on the device: exactly one stored visit remains.
		assertEquals(1, new InstituteVisitDao(visit).getInstituteVisitList().size());
	}

	/** The only visit kept on the device as a draft, for an institute the list does not offer. */
	private static void draft(Activity a, long instituteId, String name) {
		// Clearing first makes the inserted visit the only one, which is why the caller can click
		// position 0.
		new InstituteVisitDao(a).deleteAllData();
		InstituteVisitDetails visit = new InstituteVisitDetails();
		visit.setInstituteId(instituteId);
		visit.setInstituteName(name);
		visit.setCreatedDate("12:01:2026:10:00");
		visit.setComment("First call");
		visit.setFromTime("10:00");
		visit.setToTime("11:00");
		new InstituteVisitDao(a).insert(visit);
	}

	private static SavedInstituteVisitsActivity savedVisits(DashboardActivity dashboard) throws Exception {
		Activity institutes = Ui.open(Ui.tile(dashboard, "Visitable Institute"));
		// Menu item 1 of the institute list opens the saved visits.
		shadowOf(institutes).clickMenuItem(1);
		return Ui.open(Ui.next(institutes));
	}

	private static void fill(Activity manage, String name) {
		Ui.type(manage, R.id.et_ManageVisitableInstitute_VisitableInstituteName, name);
		Ui.type(manage, R.id.et_ManageVisitableInstitute_InstituteDepartment, "Medicine");
		for (int id : NUMBERS) {
			Ui.type(manage, id, "4");
		}
	}

	private static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
