/*
 * Carries the outcome that ResponseValidator sets through the package-private setters; screens
 * read it through the public getters. Each setter raises one flag and stores its message, while a
 * fresh instance has every flag false and every message null.
 */
package com.zentadex.validation;

/**
 * Outcome of ResponseValidator.validateResponse; nothing set means the screen handles the reply.
 */
public class ValidateState {

	private boolean clientOccurred;
	/**
	 * Only meaningful with clientOccurred set: true when the failure came from a refused
	 * connection or a timeout, false for an unknown host, no route or any other failure.
	 */
	private boolean serverDownError;
	private String clientErrorMsg;
	private boolean globalErrorOccurred;
	private String globalErrorMsg;
	private boolean tokenExpired;
	private boolean pageErrorOccured;
	private String pageErrorMsg;

	void setClientError(String msg, boolean serverDown) {
		clientOccurred = true;
		clientErrorMsg = msg;
		serverDownError = serverDown;
	}

	void setGlobalError(String msg) {
		globalErrorOccurred = true;
		globalErrorMsg = msg;
	}

	void setTokenExpired() {
		tokenExpired = true;
	}

	void setPageError(String msg) {
		pageErrorOccured = true;
		pageErrorMsg = msg;
	}

	public boolean isClientOccurred() {
		return clientOccurred;
	}

	public boolean isServerDownError() {
		return serverDownError;
	}

	public String getClientErrorMsg() {
		return clientErrorMsg;
	}

	public boolean isGlobalErrorOccurred() {
		return globalErrorOccurred;
	}

	public String getGlobalErrorMsg() {
		return globalErrorMsg;
	}

	public boolean isTokenExpired() {
		return tokenExpired;
	}

	public boolean isPageErrorOccured() {
		return pageErrorOccured;
	}

	public String getPageErrorMsg() {
		return pageErrorMsg;
	}
}
