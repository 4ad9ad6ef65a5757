package com.zentadex.training;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the training video page inside the app's WebView.
 */
public class MyBrowser extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
