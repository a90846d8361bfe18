/*
 * Maps the result of a borrow request onto the fragment's handler. Response code 0 sends message
 * 1. Any other code, or a failure, sends message 2.
 */
package com.ch88.com.account;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class BorrowCallback implements ResponseCallback {
	final BorrowFragment fragment;

	BorrowCallback(BorrowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Response resp) {
		if (resp.getHead().getResponseCode() == 0) {
			fragment.handler.sendEmptyMessage(1);
		} else {
			fragment.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onFailure(String msg) {
		fragment.handler.sendEmptyMessage(2);
	}
}
