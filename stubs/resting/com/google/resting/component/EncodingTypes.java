// Stand-in for the Resting HTTP client (not served by any registry): only what the app calls.
package com.google.resting.component;

public enum EncodingTypes {
	UTF8("UTF-8");

	private final String charset;

	EncodingTypes(String charset) {
		this.charset = charset;
	}

	public String getCharset() {
		return charset;
	}
}
