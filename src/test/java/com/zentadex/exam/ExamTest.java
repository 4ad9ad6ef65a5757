/*
 * Drives the exam screens end to end under Robolectric against the stub server. It logs in through
 * the dashboard, picks an exam from the list, starts it, answers questions on the pager's pages,
 * submits, and then reads the exam history. Each screen's result reaches its caller only when the
 * test forwards it with receiveResult, so results are passed from the innermost screen outwards.
 * The helpers share no state and look views up by id on the activity they are given.
 */
package com.zentadex.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.R;
import com.zentadex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Take a running exam and see the score; the exam history with the answers given. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@After
	public void freshServer() {
		// Taking an exam changes what the server holds, so the server is stopped after each test
		// and the next test does not see this one's answers.
		StubServer.stop();
	}

	@Test
	public void anExamTakenIsScoredLeavesTheListAndShowsInTheHistory() throws Exception {
		CurrentExamListActivity list = exams("mpo1", "mpo123");
		Intent toExam = open(list, "Analgesics and PPIs");
		CurrentExamActivity exam = Ui.open(toExam);
		// The start button becomes visible only once the screen has found the exam running, so the
		// click has to wait for it.
		Ui.until(() -> exam.findViewById(R.id.btnStartExam).getVisibility() == View.VISIBLE);
		Ui.click(exam, R.id.btnStartExam);
		// The intent is kept because the question screen's result must later be delivered to the
		// exam screen against this same intent.
		Intent toDetails = Ui.next(exam);
		CurrentExamDetailsActivity details = Ui.open(toDetails);
		// Choice 0 on both questions scores 5 out of 10, as the alert below asserts.
		answer(details, 0, 0);
		answer(details, 1, 0);
		// The submit handler is called directly with a null view instead of a button click.
		details.onClickStartExamButton(null);
		assertEquals("You obtained 5 out of 10", Ui.alert());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the dialog's click handler and whatever it posts before the
		// screen's result is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Forwarding the question screen's result makes the exam screen finish, and only then does
		// the exam screen have a result to pass to the list.
		shadowOf(exam).receiveResult(toDetails, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
		assertTrue(exam.isFinishing());
		shadowOf(list).receiveResult(toExam, shadowOf(exam).getResultCode(), shadowOf(exam).getResultIntent());
		final ListView rows = (ListView) list.findViewById(R.id.list);
		// Ui.row returns -1 when no row shows the text, so this waits until the list has reloaded
		// without the taken exam.
		Ui.until(() -> Ui.row(rows, "Analgesics and PPIs") == -1);

		Ui.click(list, R.id.exam_history_tv);
		ExamRecordListActivity history = Ui.open(Ui.next(list));
		ListView records = (ListView) history.findViewById(R.id.list);
		// The adapter is null until the history has loaded, so it is checked before any row
		// lookup.
		Ui.until(() -> records.getAdapter() != null && Ui.row(records, "Analgesics and PPIs") != -1);
		assertTrue(Ui.shows(records.getAdapter().getView(Ui.row(records, "Analgesics and PPIs"), null, records), "Obtained Marks : 5"));
	}

	@Test
	public void aTakenExamIsNotOfferedAndItsHistoryShowsTheChosenAndTheCorrectAnswer() throws Exception {
		CurrentExamListActivity list = exams("mpo1", "mpo123");
		// Compliance Basics is taken already, so only the two others are offered.
		ListView rows = (ListView) list.findViewById(R.id.list);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals(-1, Ui.row(rows, "Compliance Basics"));
		Ui.click(list, R.id.exam_history_tv);
		ExamRecordListActivity history = Ui.open(Ui.next(list));
		ListView records = (ListView) history.findViewById(R.id.list);
		Ui.until(() -> records.getAdapter() != null && records.getAdapter().getCount() > 0);
		// The only record is the exam taken earlier, which scored 0.
		assertEquals(1, records.getAdapter().getCount());
		assertTrue(Ui.shows(records.getAdapter().getView(0, null, records), "Obtained Marks : 0"));
		records.performItemClick(null, 0, 0);
		ExamRecordsDetailsActivity details = Ui.open(Ui.next(history));
		assertEquals("Que 1 Of 1", ((TextView) details.findViewById(R.id.que_number_tv)).getText().toString());
		// The record has a single question, so its page is at position 0.
		RadioGroup choices = (RadioGroup) page(details, 0).findViewById(R.id.que_set_radio_group);
		RadioButton declared = (RadioButton) choices.getChildAt(0);
		RadioButton hidden = (RadioButton) choices.getChildAt(1);
		assertEquals("Hidden", hidden.getText().toString());
		assertTrue(hidden.isChecked());
		// The chosen answer is the second one and is drawn red; the first choice is the correct
		// one and is drawn green.
		assertEquals(details.getResources().getColor(R.color.red), hidden.getCurrentTextColor());
		assertEquals(details.getResources().getColor(R.color.green), declared.getCurrentTextColor());
	}

	@Test
	public void onlyARunningExamCanBeStarted() throws Exception {
		CurrentExamListActivity list = exams("mpo3", "mpo789");
		CurrentExamActivity upcoming = Ui.open(open(list, "Detailing Skills"));
		// The countdown text is filled in after loading, so the test waits for it before checking
		// that the start button is gone.
		Ui.until(() -> text(upcoming, R.id.remaining_time_tv).startsWith("Exam will start after"));
		assertEquals(View.GONE, upcoming.findViewById(R.id.btnStartExam).getVisibility());
		CurrentExamActivity ended = Ui.open(open(list, "Compliance Basics"));
		Ui.until(() -> text(ended, R.id.remaining_time_tv).equals("Exam already ended!"));
		assertEquals(View.GONE, ended.findViewById(R.id.btnStartExam).getVisibility());
	}

	/**
	 * Logs in, opens the Exam tile and waits for at least one row, so callers can look rows up by
	 * name at once.
	 */
	private static CurrentExamListActivity exams(String login, String password) throws Exception {
		CurrentExamListActivity list = Ui.open(Ui.tile(Ui.dashboard(login, password), "Exam"));
		ListView rows = (ListView) list.findViewById(R.id.list);
		Ui.until(() -> rows.getAdapter().getCount() > 0);
		return list;
	}

	/**
	 * The row's index serves as both position and id for the click; the started intent is returned
	 * unopened so the caller can keep it for receiveResult.
	 */
	private static Intent open(CurrentExamListActivity list, String name) throws Exception {
		ListView rows = (ListView) list.findViewById(R.id.list);
		int row = Ui.row(rows, name);
		rows.performItemClick(null, row, row);
		return Ui.next(list);
	}

	/** The page of the question at this position, once the pager has made it. */
	private static View page(FragmentActivity a, int position) throws Exception {
		// Fragments whose view is not made yet are skipped; each fragment must carry arguments
		// with a position, or reading them throws.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f.getArguments().getInt("position") == position && f.getView() != null) {
				return f.getView();
			}
		}
		// Fails the test when the pager has not made a page for this position.
		throw new AssertionError("no page " + position);
	}

	private static void answer(CurrentExamDetailsActivity details, int question, int choice) throws Exception {
		((RadioGroup) page(details, question).findViewById(R.id.que_set_radio_group)).check(choice);
		// Idling lets the group's change listener run before the next question is answered or the
		// exam submitted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
