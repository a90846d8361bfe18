package com.ch88.screens;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Ends the loading dialog when the page has loaded.
 */
class CommonWebViewClient extends WebViewClient {

	final CommonWebActivity activity;

	CommonWebViewClient(CommonWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingDialog.dismiss();
	}
}
