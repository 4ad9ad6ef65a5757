/*
 * Robolectric tests of the videos a logged-in user is offered and of the page a chosen one loads.
 * Both tests reach a TrainingActivity through contents() with a login and password, and the stub
 * server is stopped after each test so nothing it served carries into the next.
 */
package com.zentadex.training;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.zentadex.Ui;
import com.zentadex.gplmotion.R;
import com.zentadex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The training videos offered to the user, one played in the web view. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@After
	public void freshServer() {
		StubServer.stop();
	}

	@Test
	public void aTrainingVideoOfTheUsersDepotPlaysItsPage() throws Exception {
		TrainingActivity training = contents("mpo1", "mpo123");
		ListView list = (ListView) training.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		// Each list item is one string; this one has two lines split by a newline, while the other
		// test also expects a one-line item.
		assertEquals("Detailing Napa\nNapa to general practitioners", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		WebVideoActivity video = Ui.open(Ui.next(training));
		// The web view is given the portal page with the video's file name as its videoUrl
		// parameter, not the video file itself.
		assertEquals("http://video-portal.example/app/api/showtrainingvideo.php?videoUrl=napa_detailing.mp4",
				shadowOf((WebView) video.findViewById(R.id.webVideoView)).getLastLoadedUrl());
	}

	@Test
	public void contentsFollowTheUsersTerritoryAndDepartment() throws Exception {
		ListView list = (ListView) contents("mpo3", "mpo789").findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Agrabad launch\nNew launch in Chattogram", list.getAdapter().getItem(0));
		assertEquals("Specialized care", list.getAdapter().getItem(1));
	}

	private static TrainingActivity contents(String login, String password) throws Exception {
		TrainingActivity training = Ui.open(Ui.tile(Ui.dashboard(login, password), "Training"));
		ListView list = (ListView) training.findViewById(R.id.list);
		// The adapter may still be null when the activity opens, so the list is polled until it is
		// set.
		Ui.until(() -> list.getAdapter() != null);
		return training;
	}
}
