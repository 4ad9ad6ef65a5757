/*
 * Receives a task's ResponseObject, holding the parsed reply or the error.
 */
package com.zentadex.requesttask;

public interface ServerResponseListener {

	void serverResponse(ResponseObject responseObject);
}
