/*
 * Checks how ResponseValidator sorts a ResponseObject into ValidateState flags and messages.
 * reply() wraps a BaseResponse with a status code and message, while failure() wraps no response
 * but the exception and its message, as a failed request would.
 */
package com.zentadex.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentadex.requesttask.ResponseObject;
import com.zentadex.response.BaseResponse;
import com.zentadex.utils.Messages;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.junit.Test;

public class ResponseValidatorTest {

	private static ValidateState reply(int code, String msg) {
		BaseResponse response = new BaseResponse();
		response.setStatusCode(code);
		response.setStatusMsg(msg);
		return new ResponseValidator().validateResponse(new ResponseObject(response, 1));
	}

	private static ValidateState failure(Exception e) {
		return new ResponseValidator().validateResponse(new ResponseObject(null, 1, e.getMessage(), e));
	}

	@Test
	public void successAndBusinessErrorsAreLeftToTheScreen() {
		// Codes 0 and 1 set no flag even with an error-like message, so the screen handles them
		// itself.
		for (int code : new int[] {0, 1}) {
			ValidateState s = reply(code, "Wrong password");
			assertFalse(s.isClientOccurred() || s.isGlobalErrorOccurred() || s.isTokenExpired() || s.isPageErrorOccured());
		}
	}

	@Test
	public void serverCodesSortIntoTokenGlobalAndPageErrors() {
		assertTrue(reply(401, "expired").isTokenExpired());
		ValidateState global = reply(503, "");
		assertTrue(global.isGlobalErrorOccurred());
		// A 503 with an empty message still gets the fixed server-down text.
		assertEquals(Messages.SERVER_DOWN_MSG, global.getGlobalErrorMsg());
		ValidateState page = reply(404, "No such order");
		assertTrue(page.isPageErrorOccured());
		assertFalse(page.isTokenExpired());
		// A 404 keeps the server's own message as the page error.
		assertEquals("No such order", page.getPageErrorMsg());
	}

	@Test
	public void failedRequestsAreClientErrorsByCause() {
		// Only the cause is a ConnectException, so the validator has to look past the outer
		// IOException to call this server down.
		ValidateState down = failure(new IOException("post failed", new ConnectException("refused")));
		assertTrue(down.isClientOccurred());
		assertTrue(down.isServerDownError());
		assertEquals(Messages.SERVER_DOWN_MSG, down.getClientErrorMsg());
		ValidateState noHost = failure(new UnknownHostException("api.example"));
		assertFalse(noHost.isServerDownError());
		assertEquals(Messages.CONNECTION_FAILED_MSG, noHost.getClientErrorMsg());
		// An exception of any other kind gets the generic connection message.
		assertEquals(Messages.OTHER_CONNECTION_MSG, failure(new IllegalStateException("bad json")).getClientErrorMsg());
	}
}
