package com.ch88.screens;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Ends the loading dialog when the page's progress reaches 100.
 */
class CommonWebChromeClient extends WebChromeClient {

	final CommonWebActivity activity;

	CommonWebChromeClient(CommonWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.loadingDialog.dismiss();
		}
	}
}
