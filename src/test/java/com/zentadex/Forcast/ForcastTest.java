/*
 * Drives the forecast screens against the stub server under Robolectric. The first test has mpo1
 * find creation refused before any plan exists, create a forecast for the current month, open it
 * for update, be refused a second creation and copy it to the next month. The second creates a
 * forecast two months ahead, then logs in as am1, filters the team list, opens a member's list and
 * approves a forecast once its achievement lies inside the allowed band. The helpers wait on
 * background replies with Ui.until, reading the list screen's private doctorIdList to tell when a
 * month's data has arrived.
 */
package com.zentadex.Forcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.request.CreateDoctorVisitPlanRequest;
import com.zentadex.requesttask.CreateDoctorVisitPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.beans.DoctorVisitPlanRequestBean;
import com.zentadex.response.beans.FieldForceSummaryBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Own monthly forecast (create, list, update, copy) and its approval by the manager. */
@RunWith(RobolectricTestRunner.class)
public class ForcastTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@Test
	public void anMpoForecastsTheMonthsPlannedDoctorsAndSeesItListed() throws Exception {
		DashboardActivity home = Ui.dashboard("mpo1", "mpo123");
		ForcastDetailListActivity list = forecasts(home);
		// Nothing has been planned for this month yet, so the first menu item (create) only raises
		// this alert.
		shadowOf(list).clickMenuItem(0);
		assertEquals("Please, Make Sure Doctor Call Plan First.", Ui.alert());

		// Plans and forecasts the current month with a brand-1 Rx of 40.
		final ForcastDetailListActivity listed = create(home, 0, "40");
		// Tapping the row opens the update screen, whose plan bean has to carry the 40 just
		// entered.
		row(listed).performClick();
		Intent update = Ui.next(listed);
		assertEquals(UpdateForcastMainActivity.class.getName(), update.getComponent().getClassName());
		assertEquals("40", String.valueOf(((com.zentadex.response.beans.DoctorVisitPlanBean) update
				.getSerializableExtra("DOCTOR_VISIT_PLAN_INFO")).getForcastingBeanList().get(0).getBrand1BoxRxQty()));
		// With a forecast for this month already stored, a second create is refused.
		shadowOf(listed).clickMenuItem(0);
		assertEquals("Forecasting Info Already Exits.", Ui.alert());

		// Moves the list to next month, which has no forecast yet, and waits until the button for
		// copying the previous forecast shows.
		pick(listed, 1);
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return listed.findViewById(R.id.cp_prev_fcast_button).getVisibility() == View.VISIBLE;
			}
		});
		Ui.click(listed, R.id.cp_prev_fcast_button);
		Intent copy = Ui.next(listed);
		assertEquals(DuplicateForcastMainActivity.class.getName(), copy.getComponent().getClassName());
		assertEquals("40", String.valueOf(((com.zentadex.response.beans.DoctorVisitPlanBean) copy
				.getSerializableExtra("DOCTOR_VISIT_PLAN_INFO")).getForcastingBeanList().get(0).getBrand1BoxRxQty()));
		// The copy is stored for the month the list is on.
		Activity copied = Ui.open(copy);
		((DuplicateTableMainLayout) ((ViewGroup) copied.findViewById(android.R.id.content)).getChildAt(0)).button1.performClick();
		// Null excludes no dialog, so the first showing alert after submitting the copy is taken;
		// listed then confirms that the reopened list shows a row for next month.
		assertEquals("Forcasting Update successfully.", alert(null));
		listed(copied, 1);
	}

	@Test
	public void theAmApprovesAMembersForecastOnlyWithinTheAchievementBand() throws Exception {
		// Forecasts two months ahead with an Rx of 10, then marks the session logged out so the
		// next login starts afresh.
		final ForcastDetailListActivity own = create(Ui.dashboard("mpo1", "mpo123"), 2, "10");
		SharedPrefManager.getInstance().setIsLogedIn(own, false);

		// The approval tile leads to the team list, whose adapter is only set once its reply is
		// in.
		final ForcastSalesManListActivity team = Ui.open(Ui.tile(Ui.dashboard("am1", "am123"), "Forcast Approval"));
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((ListView) team.findViewById(R.id.list)).getAdapter() != null;
			}
		});
		final ListView members = (ListView) team.findViewById(R.id.list);
		// Typing a filter narrows the list to one member, whose intent is checked; clearing the
		// filter has to bring back more than one row.
		Ui.type(team, R.id.editTxt, "Nusrat");
		Ui.until(() -> members.getAdapter().getCount() == 1);
		members.performItemClick(null, 0, 0);
		assertEquals("Nusrat Jahan", ((FieldForceSummaryBean) Ui.next(team).getSerializableExtra("SALES_MAN_INFO")).getFullName());
		Ui.type(team, R.id.editTxt, "");
		Ui.until(() -> members.getAdapter().getCount() > 1);
		// The first row of the unfiltered list is opened, and its forecast list is moved to the
		// month two ahead and polled until a row shows.
		members.performItemClick(null, 0, 0);
		final ForcastDetailListApproveActivity member = Ui.open(Ui.next(team));
		month(member, 2);
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return row(member) != null;
			}
		});
		row(member).performClick();
		Activity approve = Ui.open(Ui.next(member));
		final ApproveTableMainLayout table = (ApproveTableMainLayout) ((ViewGroup) approve
				.findViewById(android.R.id.content)).getChildAt(0);
		// A target of 1000 in the Rx field shows that the approval screen's data has arrived.
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "1000".equals(text(table.rxTargetField));
			}
		});
		table.buttonApprove.performClick();
		// Approving with the values as loaded is refused because the achievement lies outside the
		// 103 to 110 band.
		assertEquals("Achieve % will not less than 103 and not more than 110.", Ui.alert());
		// With a forecast of F, the prompt field gets 1050 - F, so the two sum to 1050; against
		// the target of 1000 that gives the 105 checked next, inside the band.
		table.salesPromt.setText(String.valueOf(1050 - Long.parseLong(text(table.forcastField))));
		assertEquals("105", text(table.acvField));
		table.buttonApprove.performClick();
		assertEquals("Forcasting Approved successfully", alert(null));

		// After approval the member's list opens again; its row for that month now only raises a
		// toast saying it is approved.
		final ForcastDetailListApproveActivity approved = Ui.open(Ui.next(approve));
		month(approved, 2);
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return row(approved) != null;
			}
		});
		row(approved).performClick();
		assertEquals("This Forcast Has Been Approved!", ShadowToast.getTextOfLatestToast());
	}

	/** Plans doctors 901 and 902 for the month monthsAhead, forecasts them with this brand-1 Rx and returns the list showing it. */
	private static ForcastDetailListActivity create(DashboardActivity home, int monthsAhead, String rxQty) throws Exception {
		// The plan has to exist before the create menu item will open the creation screen.
		plan(monthsAhead, 901L, 902L);
		ForcastDetailListActivity list = forecasts(home);
		pick(list, monthsAhead);
		shadowOf(list).clickMenuItem(0);
		Activity create = Ui.open(Ui.next(list));
		TableMainLayout table = (TableMainLayout) ((ViewGroup) create.findViewById(android.R.id.content)).getChildAt(0);
		// The creation table has to hold exactly one row, with DR-902 in its first cell.
		assertEquals(1, table.tableD.getChildCount());
		assertEquals("DR-902", text(((TableRow) table.tableC.getChildAt(0)).getChildAt(0)));
		((TableRow) table.tableD.getChildAt(0)).getChildAt(2).performClick();
		// The third cell of the row opens this Rx dialog; after confirming it, idling the main
		// looper lets the entered quantity be applied before the form is submitted.
		AlertDialog rx = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) rx.findViewById(R.id.editTextDialogUserInput)).setText(rxQty);
		rx.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		table.button1.performClick();
		// The Rx dialog is passed in so that it is not taken for the submit alert, since it may
		// still be the latest dialog.
		assertEquals("Forcasting has been submitted successfully.", alert(rx));
		return listed(create, monthsAhead);
	}

	/** The forecast list the screen opened, on the month monthsAhead, once it shows a forecast of that month. */
	private static ForcastDetailListActivity listed(Activity from, int monthsAhead) throws Exception {
		// The submitting screen has started the list, which is moved to the wanted month and
		// polled until its row's second cell holds that month.
		final ForcastDetailListActivity listed = Ui.open(Ui.next(from));
		month(listed, monthsAhead);
		final Calendar when = Calendar.getInstance();
		when.add(Calendar.MONTH, monthsAhead);
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The cell shows the month as 1 to 12: with monthsAhead 1 in November,
				// Calendar.MONTH goes from 10 to 11, so "12" is expected; in December it wraps to
				// January, so "1" is expected.
				return row(listed) != null && String.valueOf(when.get(Calendar.MONTH) + 1).equals(text(row(listed).getChildAt(1)));
			}
		});
		return listed;
	}

	/** Picks the month in the list once its replies are in and waits for the new month's (the doctor list comes last). */
	private static void pick(final ForcastDetailListActivity list, int monthsAhead) throws Exception {
		// The first reply has to be in before a later one can be told apart from it.
		Ui.until(() -> doctors(list) != null);
		final Object before = doctors(list);
		month(list, monthsAhead);
		// Waits for a different list object, which shows that the new month's reply replaced the
		// old one; month 0 changes nothing, so there is nothing to wait for.
		Ui.until(() -> monthsAhead == 0 || doctors(list) != before);
	}

	private static Object doctors(ForcastDetailListActivity list) throws Exception {
		// doctorIdList is private to the screen, so it is read by reflection; null means the
		// screen's replies are not in yet.
		java.lang.reflect.Field f = ForcastDetailListActivity.class.getDeclaredField("doctorIdList");
		f.setAccessible(true);
		return f.get(list);
	}

	/** Picks the month monthsAhead of this one in the screen's calendar button. */
	private static void month(Activity a, int monthsAhead) {
		// Month 0 is the one the screen already shows, so the picker is not opened.
		if (monthsAhead == 0) {
			return;
		}
		Calendar when = Calendar.getInstance();
		when.set(Calendar.DAY_OF_MONTH, 1);
		when.add(Calendar.MONTH, monthsAhead);
		Ui.click(a, R.id.calendar_button);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The forecast list screen from the MPO's Forcast tile, once its replies are in. */
	private static ForcastDetailListActivity forecasts(DashboardActivity home) throws Exception {
		// The tile for the forecast list; the list is returned once its first doctor list is in.
		final ForcastDetailListActivity list = Ui.open(Ui.tile(home, "Forcast"));
		Ui.until(() -> doctors(list) != null);
		return list;
	}

	/** The caller's doctor call plan for this month, sent as the call plan screen sends it. */
	private static void plan(int monthsAhead, Long... doctors) throws Exception {
		// The month is stored as 1 to 12, so Calendar.MONTH is raised by one; each doctor gets day
		// 1, a morning shift and no promoted products.
		Calendar now = Calendar.getInstance();
		now.add(Calendar.MONTH, monthsAhead);
		List<DoctorVisitPlanRequestBean> beans = new ArrayList<DoctorVisitPlanRequestBean>();
		for (Long doctor : doctors) {
			DoctorVisitPlanRequestBean bean = new DoctorVisitPlanRequestBean();
			bean.setDoctorId(doctor);
			bean.setMonth(now.get(Calendar.MONTH) + 1);
			bean.setYear(now.get(Calendar.YEAR));
			bean.setScheduledVisitDays(Arrays.asList(1));
			bean.setPromotedProducts(new ArrayList<Long>());
			bean.setVisitShift("Morning");
			beans.add(bean);
		}
		CreateDoctorVisitPlanRequest request = new CreateDoctorVisitPlanRequest(Ui.app());
		request.setDoctorVisitPlans(beans);
		// The listener stores its reply in this array because the anonymous class can only use
		// final locals; the helper waits until a reply arrives but does not check it.
		final ResponseObject[] reply = new ResponseObject[1];
		new CreateDoctorVisitPlanTask(new ServerResponseListener() {
			@Override
			public void serverResponse(ResponseObject r) {
				reply[0] = r;
			}
		}, Ui.app(), request).execute();
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reply[0] != null;
			}
		});
	}

	/** Waits for a support alert other than the one given, returns its message and presses its positive button. */
	private static String alert(final AlertDialog before) throws Exception {
		// Polls until the latest dialog differs from before, is showing and is an AlertDialog.
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
						&& ShadowDialog.getLatestDialog() instanceof AlertDialog;
			}
		});
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		String message = text(dialog.findViewById(android.R.id.message));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return message;
	}

	/** The forecast row under the list's header, or null. */
	private static ViewGroup row(Activity list) {
		// The row is the fourth child of main_ll and is recognised by holding exactly three
		// children; otherwise null is returned, so callers can poll until it appears.
		ViewGroup main = (ViewGroup) list.findViewById(R.id.main_ll);
		return main.getChildCount() > 3 && main.getChildAt(3) instanceof ViewGroup
				&& ((ViewGroup) main.getChildAt(3)).getChildCount() == 3 ? (ViewGroup) main.getChildAt(3) : null;
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}
}
