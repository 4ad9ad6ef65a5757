/*
 * Tests the leave list and the application form. One test applies for a leave and hands the apply
 * screen's result code and intent back to the home screen through receiveResult, after which the
 * list must grow from one leave to two with the new PENDING one first. The other checks the
 * refusals for missing dates and a blank address. pickDates opens the date dialog, selects a start
 * date and, when asked, an end date, then confirms. StubServer is stopped after each test.
 */
package com.zentadex.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import com.squareup.timessquare.CalendarPickerView;
import com.zentadex.Ui;
import com.zentadex.gplmotion.LeaveHomeActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.stubserver.StubServer;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The user's leaves and a new application. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@After
	public void freshServer() {
		StubServer.stop();
	}

	@Test
	public void anAppliedLeaveShowsPendingAtTheTopOfTheList() throws Exception {
		LeaveHomeActivity home = Ui.open(Ui.tile(Ui.dashboard("mpo1", "mpo123"), "Leave"));
		ListView list = (ListView) home.findViewById(R.id.list);
		Ui.until(() -> list.getAdapter().getCount() == 1);
		// The existing leave's range is shown as "dd MMMM, yyyy to \ndd MMMM, yyyy", the same
		// layout built for the new leave below.
		assertTrue(Ui.shows(list.getAdapter().getView(0, null, list), "04 March, 2024 to \n05 March, 2024"));
		assertTrue(Ui.shows(list.getAdapter().getView(0, null, list), "Get well soon"));

		Ui.click(home, R.id.apply_leave_button);
		Intent toApply = Ui.next(home);
		ApplyForLeaveActivity apply = Ui.open(toApply);
		((Spinner) apply.findViewById(R.id.spinner_leave_type)).setSelection(2);
		// The range starts three days from now and spans two more days, so pickDates selects the
		// start and the start plus 2.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 3);
		pickDates(apply, day, 2);
		Ui.type(apply, R.id.et_address_during_leave, "Khulna");
		apply.onClickApplyForLeave(null);
		assertEquals("Leave application submitted successfully!", Ui.alert());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Passes the finished apply screen's result code and intent to the home screen, which
		// opened it.
		shadowOf(home).receiveResult(toApply, shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
		Ui.until(() -> list.getAdapter().getCount() == 2);
		assertTrue(Ui.shows(list.getAdapter().getView(0, null, list), "PENDING"));
		String from = new java.text.SimpleDateFormat("dd MMMM, yyyy").format(day.getTime());
		// Adding 2 to the start gives the last day that pickDates selected, so the expected text
		// is "start to \nend".
		day.add(Calendar.DATE, 2);
		String to = new java.text.SimpleDateFormat("dd MMMM, yyyy").format(day.getTime());
		assertTrue(Ui.shows(list.getAdapter().getView(0, null, list), from + " to \n" + to));
	}

	@Test
	public void anApplicationWithoutDatesOrAddressIsRefusedWithTheServersMessage() throws Exception {
		LeaveHomeActivity home = Ui.open(Ui.tile(Ui.dashboard("mpo1", "mpo123"), "Leave"));
		Ui.click(home, R.id.apply_leave_button);
		ApplyForLeaveActivity apply = Ui.open(Ui.next(home));
		Ui.type(apply, R.id.et_address_during_leave, "Khulna");
		apply.onClickApplyForLeave(null);
		// With no dates picked the dates message comes before any address check, even though an
		// address was typed.
		assertEquals("Please select the leave dates.", Ui.alert());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		pickDates(apply, Calendar.getInstance(), 0);
		// A single date is picked and the address is a lone space, so whitespace alone counts as
		// no address.
		Ui.type(apply, R.id.et_address_during_leave, " ");
		apply.onClickApplyForLeave(null);
		assertEquals("Please enter your address during leave.", Ui.alert());
	}

	/** Picks the range from day to days later in the date dialog and confirms it. */
	private static void pickDates(ApplyForLeaveActivity apply, Calendar day, int days) {
		Ui.click(apply, R.id.btn_date_picker);
		// Idling lets the dialog fragment's show finish, so findFragmentByTag can find
		// "dateSelectorDialog".
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ((MultipleDateSelectorDialog) apply.getFragmentManager().findFragmentByTag("dateSelectorDialog")).getDialog();
		CalendarPickerView calendar = (CalendarPickerView) dialog.findViewById(R.id.calendar_view);
		Calendar last = (Calendar) day.clone();
		last.add(Calendar.DATE, days);
		calendar.selectDate(day.getTime());
		// With days at 0 only the start date is selected.
		if (days > 0) {
			calendar.selectDate(last.getTime());
		}
		// yesButton confirms the selection and closes the dialog.
		dialog.findViewById(R.id.yesButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
