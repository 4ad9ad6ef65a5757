package com.zentadex.requesttask;

/**
 * Callback that TokenRefetchTask calls from onPostExecute with the token reply or error.
 */
public interface TokenRefetchListener {

	void tokenResponse(ResponseObject responseObject);
}
