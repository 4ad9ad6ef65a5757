package com.zentadex.requesttask;

/**
 * What a task hands to its listener: the parsed reply and the task's request id, or the error
 * that stopped it.
 */
public class ResponseObject {

	private Object data;
	private int requestID;
	private String errorMsg;
	private Exception exception;

	public ResponseObject(Object data, int requestID) {
		this.data = data;
		this.requestID = requestID;
	}

	public ResponseObject(Object data, int requestID, String errorMsg, Exception e) {
		this.data = data;
		this.requestID = requestID;
		this.errorMsg = errorMsg;
		this.exception = e;
	}

	public Object getData() {
		return data;
	}

	/**
	 * True when a reply arrived and no exception stopped the task.
	 */
	public boolean getStatus() {
		return data != null && exception == null;
	}

	public int getRequestID() {
		return requestID;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public Exception getException() {
		return exception;
	}
}
