/*
 * Runs LoginTask directly against the stub server, which is started once for the class, and checks
 * the parsed login response for a right and a wrong password. The login helper passes a null first
 * argument, turns dialog display off, and blocks at most 20 seconds on the task's result, so a
 * stalled request ends the test with TimeoutException instead of hanging it.
 */
package com.zentadex.requesttask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zentadex.response.LoginResponse;
import com.zentadex.stubserver.StubServer;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTaskTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	private static ResponseObject login(String id, String password) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		LoginTask task = new LoginTask(null, app, id, password);
		task.setDialogShow(false);
		return task.execute().get(20, TimeUnit.SECONDS);
	}

	@Test
	public void rightPasswordAnswersTheRoleAndIds() throws Exception {
		ResponseObject ro = login("mpo1", "mpo123");
		ValidateState state = new ResponseValidator().validateResponse(ro);
		// Validation must report neither a client nor a page error before the payload is cast to
		// LoginResponse.
		assertFalse(state.isClientOccurred() || state.isPageErrorOccured());
		LoginResponse resp = (LoginResponse) ro.getData();
		assertEquals(0, resp.getStatusCode());
		assertEquals(UserRole.MPO, resp.getUserRole());
		assertEquals(1004L, resp.getPersonId().longValue());
	}

	@Test
	public void wrongPasswordGivesTheServersMessage() throws Exception {
		ResponseObject ro = login("mpo1", "nope");
		// A wrong password still yields status true because the server did answer. The rejection
		// lives in the non-zero status code and its message.
		assertTrue(ro.getStatus());
		LoginResponse resp = (LoginResponse) ro.getData();
		assertNotEquals(0, resp.getStatusCode());
		assertEquals("Invalid login id or password.", resp.getStatusMsg());
	}
}
