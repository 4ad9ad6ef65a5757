// Stand-in for the Resting HTTP client (not served by any registry): only what the app calls.
package com.google.resting.component.content;

public enum ContentType {
	APPLICATION_JSON("application/json");

	private final String name;

	ContentType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
