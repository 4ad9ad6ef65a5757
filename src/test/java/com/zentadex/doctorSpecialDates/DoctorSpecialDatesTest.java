/*
 * Adds a special date to a doctor as an MPO and checks that the stub server's list grows from one
 * entry to two, with the new type, remark and date. specialDates walks from the Doctor tile
 * through doctor details to the special-dates screen. It is called again after submitting, so the
 * list is reloaded rather than reused.
 */
package com.zentadex.doctorSpecialDates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import com.zentadex.Ui;
import com.zentadex.doctors.DoctorDetailsGPLActivity;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.DoctorSpecialDateBean;
import com.zentadex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A doctor's special dates, listed from doctor details and added through the form. */
@RunWith(RobolectricTestRunner.class)
public class DoctorSpecialDatesTest {

	@Before
	public void setUp() throws Exception {
		StubServer.stop();
		Ui.device();
	}

	private ListView specialDates(DashboardActivity dashboard, final int count) throws Exception {
		Activity list = Ui.open(Ui.tile(dashboard, "Doctor"));
		final ListView doctors = (ListView) list.findViewById(R.id.list);
		// This login's list holds three doctors, and the wait ends only at exactly that count.
		Ui.until(() -> doctors.getCount() == 3);
		int i = Ui.row(doctors, "Dr. Abdul Mannan");
		doctors.performItemClick(null, i, i);
		DoctorDetailsGPLActivity details = Ui.open(Ui.next(list));
		details.findViewById(R.id.ll_doctordetails_specialdates).performClick();
		final DoctorSpecialDatesActivity dates = Ui.open(Ui.next(details));
		final ListView shown = (ListView) dates.findViewById(R.id.lv_specialdates);
		// count is the number of special dates expected: the caller waits for one before adding
		// and two after.
		Ui.until(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == count);
		return shown;
	}

	@Test
	public void anAddedSpecialDateIsListedForTheDoctor() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		ListView dates = specialDates(dashboard, 1);
		Activity list = (Activity) dates.getContext();
		// Menu item 0 of the special-dates screen opens the add form.
		shadowOf(list).clickMenuItem(0);
		ManageDoctorSpecialDateActivity form = Ui.open(Ui.next(list));
		((Spinner) form.findViewById(R.id.spinner_specialdate_type)).setSelection(2);
		// Type position 2 is stored as the marriage-date event, as the final assertion checks.
		Ui.type(form, R.id.et_managespecialdates_remarks, "Marriage anniversary");
		Ui.click(form, R.id.done_button);
		// Done is refused while no date is set; the date is then chosen through the icon's picker.
		assertEquals("Please select date.", Ui.alert());
		Ui.click(form, R.id.iv_specialdate_date);
		Ui.pickDate(2001, 4, 12);
		// Idling lets the picker's callback write the date into the form before Done.
		shadowOf(Looper.getMainLooper()).idle();
		Ui.click(form, R.id.done_button);
		assertEquals("Request has been submited successfully.", Ui.alert());

		// The new entry is the second one, after the entry already listed.
		DoctorSpecialDateBean added = (DoctorSpecialDateBean) specialDates(dashboard, 2).getItemAtPosition(1);
		assertEquals("Marriage anniversary", added.getRemarks());
		assertEquals("DOCTOR_DATE_OF_MARRIAGE", added.getDoctorEventType().name());
		// Month index 4 comes back as 05, and only the first ten characters, month, day and year,
		// are compared.
		assertEquals("05:12:2001", added.getDateOfEvent().substring(0, 10));
	}
}
