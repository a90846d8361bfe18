/*
 * Turns a tender-list response into messages for the fragment's handler, because DataService calls
 * it on a pool thread. A response code of 0 sends message 0 with the tender list; any other code,
 * or a failure, sends message 1 with a description text.
 */
package com.ch88.com.account;

import android.os.Message;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class TenderListCallback implements ResponseCallback {

	final TenderListFragment fragment;

	TenderListCallback(TenderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Response response) {

		if (response.getHead().getResponseCode() == 0) {
			// The page count is taken only from the first successful response, while totalPages
			// still holds -1.
			if (fragment.totalPages == -1) {
				fragment.totalPages = response.getBody().getPageInfo()
						.getPageCount();
			}
			fragment.handler.obtainMessage(0, response.getBody().getTenderList()).sendToTarget();
		} else {
			Message msg = new Message();
			msg.what = 1;
			msg.obj = response.getHead().getResponseDesc();
			fragment.handler.sendMessage(msg);
		}
	}

	@Override
	public void onFailure(String error) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = error;
		fragment.handler.sendMessage(msg);
	}
}
