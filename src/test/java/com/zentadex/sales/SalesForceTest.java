/*
 * Logs in as am1 and walks the sales-force screens: the team list and its map markers, a filtered
 * member's activity summary with its plan buttons and target screen, a target for a picked month,
 * and the alert for an id outside the team. The team helper opens the Sales Force tile and returns
 * once the list has an adapter. The pick helper drives the calendar dialog, assertPlanOpens checks
 * the first explicit intent a plan button starts, and clickText finds a button by its label.
 * Values on these screens appear after opening, so most checks sit behind Ui.until conditions.
 */
package com.zentadex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zentadex.Ui;
import com.zentadex.gplmotion.R;
import com.zentadex.plan.AMTourPlanActivity;
import com.zentadex.plan.ChemistVisitPlanActivity;
import com.zentadex.plan.DailyWorkPlanActivity;
import com.zentadex.plan.DoctorVisitPlanActivity;
import com.zentadex.response.GetFieldForceActivitySummaryResponse;
import com.zentadex.response.beans.FieldForceSummaryBean;
import com.zentadex.response.beans.MonthlyFFTourPlanBean;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The sales-force list and map, a member's daily activity and plans, a member's target. */
@RunWith(RobolectricTestRunner.class)
public class SalesForceTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@Test
	public void anAmSeesTheTeamListAndTheirLastPositionsOnTheMap() throws Exception {
		SalesManListActivity list = team();
		ListView rows = (ListView) list.findViewById(R.id.list);
		// The am1 team has two rows. The name helper reads row 1 through the adapter's getView,
		// not through the list's visible children.
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("Nusrat Jahan", name(rows, 1));

		Ui.click(list, R.id.map_button);
		Activity map = Ui.open(Ui.next(list));
		// The map is handed over in a callback, so it is stored in a one-element array that the
		// anonymous class can write to. The test then waits until the array is set and holds
		// exactly two markers.
		final GoogleMap[] ready = new GoogleMap[1];
		((MapFragment) map.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap m) {
				ready[0] = m;
			}
		});
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ready[0] != null && ready[0].getMarkers().size() == 2;
			}
		});
		// Marker 0 must carry the title of list row 0, so the markers follow the list's order. Its
		// position is compared to 1e-9.
		MarkerOptions mpo1 = ready[0].getMarkers().get(0);
		assertEquals(name(rows, 0), mpo1.getTitle());
		assertEquals("Tanvir Ahmed", mpo1.getTitle());
		assertEquals(23.8069, mpo1.getPosition().latitude, 1e-9);
		assertEquals(90.3687, mpo1.getPosition().longitude, 1e-9);
	}

	@Test
	public void aMemberPickedFromTheFilteredListShowsTheirActivityPlansAndTarget() throws Exception {
		SalesManListActivity list = team();
		// A lowercase fragment of the second member's capitalised name must narrow the list to one
		// row, so the filter ignores case. Position 0 is then clicked with a null view.
		Ui.type(list, R.id.editTxt, "nusrat");
		final ListView rows = (ListView) list.findViewById(R.id.list);
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows.getAdapter().getCount() == 1;
			}
		});
		rows.performItemClick(null, 0, 0);
		final Activity info = Ui.open(Ui.next(list));
		assertEquals("Nusrat Jahan", text(info, R.id.sales_man_name_tv));
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "MPO-112".equals(text(info, R.id.sales_man_id));
			}
		});
		// Before any date is picked, the first child of the DCR container is the empty-list
		// message.
		assertEquals("DCR list is empty", text(((ViewGroup) info.findViewById(R.id.dcr_ll)).getChildAt(0)));
		// DatePicker months are zero-based, so 7 here is August and the call picks 5 August 2024.
		pick(info, 2024, 7, 5);
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The header is compared exactly, including the spaces around the amount and the
				// trailing space.
				return "Order Summary   (1600.0 ) ".equals(text(info, R.id.order_header_tv));
			}
		});

		assertPlanOpens(info, R.id.visitplan_button, DoctorVisitPlanActivity.class, "DOCTOR_VISIT_PLAN_FIELD_FORCE");
		assertPlanOpens(info, R.id.chemist_visit_plan_button, ChemistVisitPlanActivity.class, "CHEMIST_VISIT_PLAN_FIELD_FORCE");
		// The daily work plan reuses the doctor visit plan's key, so its flag is also read from
		// DOCTOR_VISIT_PLAN_FOR_AM_KEY.
		assertPlanOpens(info, R.id.daily_work_plan_button, DailyWorkPlanActivity.class, "DOCTOR_VISIT_PLAN_FIELD_FORCE");
		Ui.click(info, R.id.tourplan_button);
		// The tour plan passes a serialized MonthlyFFTourPlanBean rather than plain extras, so
		// member id 1005 is read from that bean.
		Intent tour = Ui.next(info);
		assertEquals(AMTourPlanActivity.class.getName(), tour.getComponent().getClassName());
		assertEquals(Long.valueOf(1005),
				((MonthlyFFTourPlanBean) tour.getSerializableExtra("MONTHLY_TOUR_PLAN")).getFieldForceId());

		// The Target Summary button is found by its label, searching from the decor view, not by
		// id.
		clickText(info.getWindow().getDecorView(), "Target Summary");
		final Activity target = Ui.open(Ui.next(info));
		assertEquals("Nusrat Jahan", text(target, R.id.user_name_tv));
		assertEquals("Medical Promotion Officer", text(target, R.id.user_designtion_tv));
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "40000.0".equals(text(target, R.id.target_amount_tv));
			}
		});
		assertEquals("30", text(target, R.id.rxp_target_amount_tv));
		assertEquals("8", text(target, R.id.total_chemist_count_tv));
	}

	@Test
	public void aPickedMonthShowsThatMonthsTargetAndAMemberOutsideTheTeamIsRefused() throws Exception {
		// The target screen is opened directly with id 1004, a name and an empty summary response,
		// not through the list. The am1 login must come first.
		Ui.dashboard("am1", "am123");
		final Activity target = Ui.open(new Intent(Ui.app(), FieldForceTargetAndSummaryActivity.class)
				.putExtra("FIELD_FORCE_ID", 1004L).putExtra("FIELD_FORCE_NAME_KEY", "Tanvir Ahmed")
				.putExtra("SALES_MAN_INFO", new GetFieldForceActivitySummaryResponse()));
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "50000.0".equals(text(target, R.id.target_amount_tv));
			}
		});
		// Month 4 is May, so this picks 15 May 2024, and the target amount must change from
		// 50000.0 to 45000.0.
		pick(target, 2024, 4, 15);
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "45000.0".equals(text(target, R.id.target_amount_tv));
			}
		});

		// A bean with id 1008 opened straight on SalesManInfoActivity must raise the
		// not-in-your-team alert.
		FieldForceSummaryBean outsider = new FieldForceSummaryBean();
		outsider.setFieldForceId(1008L);
		outsider.setFullName("Jamal Uddin");
		Ui.open(new Intent(Ui.app(), SalesManInfoActivity.class).putExtra("SALES_MAN_INFO", outsider));
		assertEquals("This field force is not in your team.", Ui.alert());
	}

	/** The Sales Force tile of am1, once the team has loaded. */
	private static SalesManListActivity team() throws Exception {
		final SalesManListActivity list = Ui.open(Ui.tile(Ui.dashboard("am1", "am123"), "Sales Force"));
		Ui.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((ListView) list.findViewById(R.id.list)).getAdapter() != null;
			}
		});
		return list;
	}

	/** Picks a date in the screen's calendar button dialog. */
	private static void pick(Activity a, int year, int month, int day) {
		Ui.click(a, R.id.calendar_button);
		// The latest dialog is cast to DatePickerDialog, so the calendar button must be what last
		// showed a dialog. The new date takes effect through the positive button.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/**
	 * Skips started intents that have no component, such as implicit ones, until the first
	 * explicit one, and checks its screen. The flag key is memberKey with FIELD_FORCE replaced by
	 * FOR_AM_KEY, so CHEMIST_VISIT_PLAN_FIELD_FORCE becomes CHEMIST_VISIT_PLAN_FOR_AM_KEY.
	 */
	private static void assertPlanOpens(Activity info, int button, Class<?> screen, String memberKey) throws Exception {
		Ui.click(info, button);
		Intent plan = Ui.next(info);
		while (plan.getComponent() == null) {
			plan = Ui.next(info);
		}
		assertEquals(screen.getName(), plan.getComponent().getClassName());
		// The default of 0 makes a missing extra fail against the expected 1005.
		assertEquals(1005L, plan.getLongExtra(memberKey, 0));
		assertTrue(plan.getBooleanExtra(memberKey.replace("FIELD_FORCE", "FOR_AM_KEY"), false));
	}

	private static String name(ListView rows, int position) {
		// Builds a fresh row view from the adapter for that position, so this works for rows that
		// are not on screen.
		return text(rows.getAdapter().getView(position, null, rows).findViewById(R.id.name_tv));
	}

	private static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/**
	 * Depth-first search for the first TextView whose text equals label exactly. A match returns
	 * performClick's result, so a matching view without a click listener returns false and the
	 * search moves on to later siblings. The test ignores the result, so a miss is silent.
	 */
	private static boolean clickText(View v, String label) {
		if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
			return v.performClick();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (clickText(((ViewGroup) v).getChildAt(i), label)) {
					return true;
				}
			}
		}
		return false;
	}
}
