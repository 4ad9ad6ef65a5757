/*
 * Lists doctor requisitions for a chosen date range and agrees to one. june() logs in, waits for
 * the empty list, picks the range in the date dialog and waits for the expected number of rows.
 * One test agrees to a requisition twice and expects the second submit to be refused; the other
 * checks that a manager sees both team members' requisitions.
 */
package com.zentadex.gplmotion;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Doctor requisitions of a date range, and agreeing to one. */
@RunWith(RobolectricTestRunner.class)
public class RequisitionTest {

	@Before
	public void setUp() throws Exception {
		StubServer.stop();
		Ui.device();
	}

	/** The requisition list of June 2024 as the user sees it. */
	private static ListView june(String login, String password, final int count) throws Exception {
		RequisitionListActivity list = Ui.open(Ui.tile(Ui.dashboard(login, password), "Doctor Requisition"));
		final View nodata = list.findViewById(R.id.tv_RequisitionList_nodata);
		// Before a range is picked the list shows its no-data text; waiting for it makes sure the
		// screen has finished loading first.
		Ui.until(() -> nodata.getVisibility() == View.VISIBLE);
		Ui.click(list, R.id.iv_RequisitionList_date);
		// DatePicker months count from zero, so 5 is the sixth month; the range runs from its
		// first to its thirtieth day.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.start_date_picker)).updateDate(2024, 5, 1);
		((DatePicker) dialog.findViewById(R.id.end_date_picker)).updateDate(2024, 5, 30);
		dialog.findViewById(R.id.done_button).performClick();
		final ListView rows = (ListView) list.findViewById(R.id.lv_RequisitionList);
		// The wait ends only once the adapter holds exactly count rows.
		Ui.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
		return rows;
	}

	@Test
	public void aRequisitionOfTheRangeIsAgreedOnce() throws Exception {
		ListView rows = june("mpo1", "mpo123", 1);
		rows.performItemClick(null, 0, 0);
		// The list activity is recovered from the ListView's context to read the intent its item
		// click started.
		RequisitionManageActivity manage = Ui.open(Ui.next((RequisitionListActivity) rows.getContext()));
		assertEquals("Dr. Abdul Mannan", ((TextView) manage.findViewById(R.id.tv_RequisitionList_doctorname)).getText().toString());
		assertEquals(1, ((ListView) manage.findViewById(R.id.lv_RequisitionManageActivity)).getAdapter().getCount());
		Ui.type(manage, R.id.et_UpdateRequisition_Remarks, "Agreed with the doctor");
		Ui.click(manage, R.id.btn_UpdateRequisition_Submit);
		assertEquals("Requisition Updated Successfully.", Ui.alert());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// The second submit on the same requisition is refused because the server already holds it
		// as agreed.
		Ui.click(manage, R.id.btn_UpdateRequisition_Submit);
		assertEquals("This requisition is already agreed.", Ui.alert());
	}

	@Test
	public void aManagerSeesTheTeamsRequisitionsOnly() throws Exception {
		// The area manager's list holds two rows, one for each doctor checked below.
		ListView rows = june("am1", "am123", 2);
		assertEquals(true, Ui.row(rows, "Dr. Nasima Begum") >= 0);
		assertEquals(true, Ui.row(rows, "Dr. Abdul Mannan") >= 0);
	}
}
