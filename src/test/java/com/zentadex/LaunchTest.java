/*
 * Checks that the launcher intent names LoginActivity, and that logging in as mpo1 starts
 * InitializationActivity, marks the session logged in and stores person id 1004.
 */
package com.zentadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zentadex.gplmotion.InitializationActivity;
import com.zentadex.gplmotion.LoginActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void setUp() throws Exception {
		Ui.device();
	}

	@Test
	public void launcherOpensLoginAndASeedUserGetsToTheFirstDownload() throws Exception {
		Intent launch = Ui.app().getPackageManager().getLaunchIntentForPackage(Ui.app().getPackageName());
		// The launcher entry has to be the login screen itself.
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
		Activity login = Ui.open(launch);
		Ui.type(login, R.id.login_id_et, "mpo1");
		Ui.type(login, R.id.password_et, "mpo123");
		Ui.click(login, R.id.login_button);
		assertEquals(InitializationActivity.class.getName(), Ui.next(login).getComponent().getClassName());
		// Read only after the next screen has started, by which time the login reply has been
		// stored.
		assertTrue(SharedPrefManager.getInstance().getIsLogedIn(login));
		assertEquals(1004L, SharedPrefManager.getInstance().getPersonId(login));
	}
}
