/*
 * Robolectric tests cover surveys. Surveyor surveyor1 sets a survey site from the dashboard
 * prompt, captures two photos as drafts, adds a medicine to one, and submits all. The test then
 * expects the history count to rise by two. Without a site, the server refuses and the draft
 * stays. Surveyor history is filtered by a chosen day. Team leader stl1 filters the surveyor list
 * by name and reads a day's Rx counts. The helpers in PrescriptionTest do the footer submit, the
 * dialog confirmations and the row counts, and SurveyDao drafts are emptied before each test.
 */
package com.zentadex.prescription;

import static com.zentadex.prescription.PrescriptionTest.message;
import static com.zentadex.prescription.PrescriptionTest.rows;
import static com.zentadex.prescription.PrescriptionTest.submitAll;
import static com.zentadex.prescription.PrescriptionTest.untilRows;
import static com.zentadex.prescription.PrescriptionTest.yes;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.zentadex.Ui;
import com.zentadex.aaasamples.AAASampleZoomableImageviewActivity;
import com.zentadex.database.dao.SurveyDao;
import com.zentadex.gplmotion.DashboardActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A surveyor's capture and history, a team leader's surveyor list and Rx count. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurveyTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
		Camera.install();
		// The database helper outlives a test's application: drop drafts an earlier test left.
		new SurveyDao(Ui.app()).deleteAllData();
	}

	@Test
	public void surveysAreCapturedDetailedAndSubmittedFromTheSurveySite() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("surveyor1", "sur123");
		// Must run first: it answers the dashboard's prompt that the site is missing, and checks
		// that site 1501 was stored.
		setSurveySite(dashboard);
		// The history count before capture; the test expects it to rise by two.
		int before = surveys(Ui.open(Ui.tile(dashboard, "Survey History")));
		Activity list = Ui.open(Ui.tile(dashboard, "Survey"));
		Ui.click(list, R.id.add_iv);
		// One capture of two photos becomes two separate draft rows in the list.
		Camera.shoot(Ui.open(Ui.next(list)), 2);

		list = Ui.open(Ui.tile(dashboard, "Survey"));
		ListView rows = (ListView) list.findViewById(R.id.list);
		assertEquals(2, rows(rows));
		rows.performItemClick(null, 0, 0);
		final Activity survey = Ui.open(Ui.next(list));
		Ui.click(survey, R.id.add_medicine_button);
		// Runs the pending fragment transaction now, so the "SurveyDialog" fragment can be found
		// and has a view.
		survey.getFragmentManager().executePendingTransactions();
		View dialog = ((DialogFragment) survey.getFragmentManager().findFragmentByTag("SurveyDialog")).getView();
		AutoCompleteTextView medicine = (AutoCompleteTextView) dialog.findViewById(R.id.medicine_actv);
		// Calls the suggestion listener directly with position 0, as if the first medicine had
		// been chosen.
		medicine.getOnItemClickListener().onItemClick(null, null, 0, 0);
		dialog.findViewById(R.id.done_button).performClick();
		Ui.click(survey, R.id.submit_button);
		// The detail screen finishing is the sign that the submit has finished.
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				return survey.isFinishing();
			}
		});

		rows = (ListView) Ui.open(Ui.tile(dashboard, "Survey")).findViewById(R.id.list);
		submitAll(rows);
		// Every draft is gone once both have been sent.
		untilRows(rows, 0);
		assertEquals(before + 2, surveys(Ui.open(Ui.tile(dashboard, "Survey History"))));
	}

	@Test
	public void withoutASurveySiteTheServerRefusesAndTheSurveyStays() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("surveyor1", "sur123");
		Activity list = Ui.open(Ui.tile(dashboard, "Survey"));
		Ui.click(list, R.id.add_iv);
		Camera.shoot(Ui.open(Ui.next(list)), 1);
		ListView rows = (ListView) Ui.open(Ui.tile(dashboard, "Survey")).findViewById(R.id.list);
		submitAll(rows);
		// No survey site was set in this test, so the server gives its reason.
		assertEquals("Survey site is not set.", message());
		assertEquals(1, rows(rows));
	}

	@Test
	public void surveyHistoryShowsOneDayAndOpensTheImage() throws Exception {
		Activity history = Ui.open(Ui.tile(Ui.dashboard("surveyor1", "sur123"), "Survey History"));
		surveys(history);
		// Menu item 0 opens a date picker dialog.
		shadowOf(history).clickMenuItem(0);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based here, so this is 11 March 2025.
		picker.updateDate(2025, 2, 11);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final GridView grid = (GridView) history.findViewById(R.id.grid_view);
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter().getCount() == 1;
			}
		});
		grid.performItemClick(null, 0, 0);
		// Tapping the single item starts the zoomable image screen.
		assertEquals(AAASampleZoomableImageviewActivity.class.getName(), Ui.next(history).getComponent().getClassName());
	}

	@Test
	public void theTeamLeaderSearchesASurveyorAndOpensTheirHistory() throws Exception {
		Activity surveyors = Ui.open(Ui.tile(Ui.dashboard("stl1", "stl123"), "Surveyors"));
		RecyclerView list = (RecyclerView) surveyors.findViewById(R.id.rv_surveyorlist);
		untilItems(list, 2);
		Ui.type(surveyors, R.id.editTxt, "rubina");
		// Typing "rubina" narrows the two surveyors down to one.
		untilItems(list, 1);
		list.measure(0, 0);
		// A RecyclerView creates view holders only after measure and layout, so without these the
		// holder lookup below would be null.
		list.layout(0, 0, 480, 800);
		list.findViewHolderForAdapterPosition(0).itemView.performClick();
		Intent history = Ui.next(surveyors);
		// The selected surveyor's id goes to the history screen as the "SurveyorId" extra.
		assertEquals(1009L, history.getLongExtra("SurveyorId", 0));
		assertEquals(1, surveys(Ui.open(history)));
	}

	@Test
	public void rxCountShowsEachSurveyorsSitesAndInstitutesOfTheDay() throws Exception {
		// The date set below is 12 March 2025; Joda months are one-based.
		Activity rx = Ui.open(Ui.tile(Ui.dashboard("stl1", "stl123"), "Rx Count"));
		((HorizontalPicker) rx.findViewById(R.id.hpicker_ix)).setDate(new DateTime(2025, 3, 12, 0, 0));
		final ListView list = (ListView) rx.findViewById(R.id.lv_rx);
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				// Waiting for column 4 to read "1" as well as for the row makes sure the chosen
				// day's figures have arrived, not only the list.
				return Ui.row(list, "Imran Kabir") >= 0 && "1".equals(cell(list, "Imran Kabir", R.id.tv_listitem6items_4));
			}
		});
		assertEquals("1", cell(list, "Imran Kabir", R.id.tv_listitem6items_3));
		assertEquals("0", cell(list, "Rubina Yasmin", R.id.tv_listitem6items_3));
		assertEquals("2", cell(list, "Imran Kabir", R.id.tv_listitem6items_5));
	}

	/**
	 * Builds a fresh row view for the surveyor's position and reads one column's text from it.
	 */
	private static String cell(ListView list, String surveyor, int column) {
		View row = list.getAdapter().getView(Ui.row(list, surveyor), null, list);
		return ((TextView) row.findViewById(column)).getText().toString();
	}

	/** Answers the dashboard's "Survey Site not set" with Yes and picks the first depot and site. */
	private static void setSurveySite(DashboardActivity dashboard) throws Exception {
		// yes() waits for the prompt and presses its positive button, which opens the
		// configuration screen.
		yes();
		final Activity config = Ui.open(Ui.next(dashboard));
		((Spinner) config.findViewById(R.id.spinner_settings_depot)).setSelection(1);
		// The site spinner fills only after a depot is chosen, and it needs more than one entry
		// because position 1 is selected next.
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				Spinner site = (Spinner) config.findViewById(R.id.spinner_settings_surveysite);
				return site.getAdapter() != null && site.getAdapter().getCount() > 1;
			}
		});
		((Spinner) config.findViewById(R.id.spinner_settings_surveysite)).setSelection(1);
		// Delivers the pending selection callbacks before the download button is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		Ui.click(config, R.id.btn_configuration_download);
		// The download confirmation is a support-library AlertDialog, not the framework one the
		// other helpers look for.
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog;
			}
		});
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				return config.isFinishing();
			}
		});
		// The site picked at position 1 must have been stored with id 1501.
		assertEquals(1501L, SharedPrefManager.getInstance().getSurveySiteID(config).longValue());
	}

	/** Waits for the history grid and returns how many surveys it shows. */
	private static int surveys(Activity history) throws Exception {
		final GridView grid = (GridView) history.findViewById(R.id.grid_view);
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				// An adapter, even an empty one, means the history has loaded, so the count may be
				// zero.
				return grid.getAdapter() != null;
			}
		});
		return grid.getAdapter().getCount();
	}

	private static void untilItems(final RecyclerView list, final int n) throws Exception {
		Ui.until(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for the exact item count, which matters when a filter shrinks the list.
				return list.getAdapter() != null && list.getAdapter().getItemCount() == n;
			}
		});
	}
}
