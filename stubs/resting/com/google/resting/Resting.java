// Stand-in for the Resting HTTP client (not served by any registry): a plain HttpURLConnection POST.
package com.google.resting;

import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class Resting {

	private Resting() {
	}

	/**
	 * POSTs body to the URL's host and path at the given port and returns the reply body,
	 * whatever the HTTP status. The two unused arguments (query parameters, extra headers) are
	 * always null in the app.
	 */
	public static ServiceResponse post(String url, int port, Map<String, String> params, String body,
			EncodingTypes encoding, Map<String, String> headers, ContentType contentType) {
		HttpURLConnection c = null;
		try {
			URL u = new URL(url);
			URL target = new URL(u.getProtocol(), u.getHost(), port, u.getFile());
			c = (HttpURLConnection) target.openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setConnectTimeout(15000);
			c.setReadTimeout(60000);
			c.setRequestProperty("Content-Type", contentType.getName() + "; charset=" + encoding.getCharset());
			OutputStream out = c.getOutputStream();
			try {
				out.write(body.getBytes(encoding.getCharset()));
			} finally {
				out.close();
			}
			InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			if (in != null) {
				try {
					byte[] b = new byte[4096];
					for (int n; (n = in.read(b)) > 0;) {
						buf.write(b, 0, n);
					}
				} finally {
					in.close();
				}
			}
			return new ServiceResponse(buf.toString(encoding.getCharset()));
		} catch (IOException e) {
			throw new RuntimeException("POST " + url + " failed: " + e.getMessage(), e);
		} finally {
			if (c != null) {
				c.disconnect();
			}
		}
	}
}
