// Stand-in for the Resting HTTP client (not served by any registry): the reply of a POST.
package com.google.resting.component.impl;

public class ServiceResponse {
	private final String responseString;

	public ServiceResponse(String responseString) {
		this.responseString = responseString;
	}

	public String getResponseString() {
		return responseString;
	}
}
