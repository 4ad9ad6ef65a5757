package com.zentadex.validation;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import com.zentadex.requesttask.ResponseObject;
import com.zentadex.response.BaseResponse;
import com.zentadex.utils.Messages;

/**
 * Sorts out the failures no screen handles itself. Any other non-zero StatusCode is left to the
 * screen, which tests getStatusCode() == 0 and shows the StatusMsg.
 */
public class ResponseValidator {

	/** StatusCode the server answers when it no longer accepts the request's TokenId. */
	private static final int TOKEN_EXPIRED = 401;

	public ValidateState validateResponse(ResponseObject responseObject) {
		ValidateState state = new ValidateState();
		if (responseObject == null || !responseObject.getStatus()) {
			Exception e = responseObject == null ? null : responseObject.getException();
			if (causedBy(e, UnknownHostException.class) || causedBy(e, NoRouteToHostException.class)) {
				state.setClientError(Messages.CONNECTION_FAILED_MSG, false);
			} else if (causedBy(e, ConnectException.class) || causedBy(e, SocketTimeoutException.class)) {
				state.setClientError(Messages.SERVER_DOWN_MSG, true);
			} else {
				state.setClientError(Messages.OTHER_CONNECTION_MSG, false);
			}
			return state;
		}
		if (responseObject.getData() instanceof BaseResponse) {
			BaseResponse response = (BaseResponse) responseObject.getData();
			int code = response.getStatusCode();
			// as in HTTP: 5xx the server failed for every screen, other 4xx it refused this request
			if (code == TOKEN_EXPIRED) {
				state.setTokenExpired();
			} else if (code >= 500 && code < 600) {
				state.setGlobalError(message(response, Messages.SERVER_DOWN_MSG));
			} else if (code >= 400 && code < 500) {
				state.setPageError(message(response, Messages.OTHER_CONNECTION_MSG));
			}
		}
		return state;
	}

	private static boolean causedBy(Throwable t, Class<? extends Throwable> type) {
		for (; t != null; t = t.getCause()) {
			if (type.isInstance(t)) {
				return true;
			}
		}
		return false;
	}

	private static String message(BaseResponse response, String fallback) {
		String msg = response.getStatusMsg();
		return msg == null || msg.length() == 0 ? fallback : msg;
	}
}
