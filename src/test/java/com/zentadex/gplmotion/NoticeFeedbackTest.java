/*
 * Checks that a notice picked on the notice board opens with its title and body text. It also
 * drives the feedback form through an empty submit, a submit of spaces only and a filled-in one.
 * The stub server is stopped before Ui.device() in every test.
 */
package com.zentadex.gplmotion;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.zentadex.Ui;
import com.zentadex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A notice opened from the notice board; feedback sent, and an empty one refused. */
@RunWith(RobolectricTestRunner.class)
public class NoticeFeedbackTest {

	@Before
	public void setUp() throws Exception {
		StubServer.stop();
		Ui.device();
	}

	@Test
	public void aNoticeOpensWithItsText() throws Exception {
		DashboardActivity dashboard = Ui.dashboard("mpo1", "mpo123");
		Ui.tile(dashboard, "Notice Board");
		Activity board = Ui.open(Ui.next(dashboard));
		GridView grid = (GridView) board.findViewById(R.id.gridview);
		// Finds the grid position whose item shows this title; the position serves as both
		// position and id for the click.
		int i = Ui.row(grid, "New sample policy");
		grid.performItemClick(null, i, i);
		Activity details = Ui.open(Ui.next(board));
		assertEquals("New sample policy", ((TextView) details.findViewById(R.id.notice_title_tv)).getText().toString());
		assertEquals("Samples are given against signed slips only.",
				((TextView) details.findViewById(R.id.notice_details_tv)).getText().toString());
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneIsRefused() throws Exception {
		final FeedBackActivity form = Ui.open(Ui.tile(Ui.dashboard("mpo1", "mpo123"), "FeedBack"));
		// The first submit has every field empty.
		Ui.click(form, R.id.btnSubmit);
		assertEquals(form.getString(R.string.required_field), Ui.alert());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// Only spaces pass the screen's check; the server refuses them.
		Ui.type(form, R.id.edtChemistFeedBack, "   ");
		Ui.click(form, R.id.btnSubmit);
		assertEquals("Please give at least one feedback.", Ui.alert());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		Ui.type(form, R.id.edtDoctorFeedBack, "Doctors ask for the new Napa samples");
		Ui.click(form, R.id.btnSubmit);
		// A sent feedback finishes the form, so the test waits for that.
		Ui.until(form::isFinishing);
	}
}
