package com.ch88.screens;

import android.os.Message;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class FundsCallback implements ResponseCallback {

	final FundsDetailActivity activity;
	/** true: a pull-down, whose page replaces the list */
	private final boolean down;

	FundsCallback(FundsDetailActivity activity, boolean down) {
		this.activity = activity;
		this.down = down;
	}

	/**
	 * What 0 carries the page's records in obj, arg1 0 to replace the list and 1 to append; what 1
	 * carries the error text.
	 */
	@Override
	public void onResponse(Response response) {
		Message msg = Message.obtain();
		if (response.getHead().getResponseCode() == 0) {
			msg.what = 0;
			msg.arg1 = down ? 0 : 1;
			msg.obj = response.getBody().getFundsdetailList();
		} else {
			msg.what = 1;
			msg.obj = response.getHead().getResponseDesc();
		}
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onFailure(String errorMessage) {
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = errorMessage;
		activity.handler.sendMessage(msg);
	}
}
