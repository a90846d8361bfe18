/*
 * Reports a recharge or cash request to the activity's handler. Code 0 replaces the app's cached
 * account with the returned one and sends what 0. Any other code, or a failure, sends what 1 with
 * the description in msg.obj.
 */
package com.ch88.screens;

import android.os.Message;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class RechargeCallback implements ResponseCallback {

	final RechargeOrDocashActivity activity;

	RechargeCallback(RechargeOrDocashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response response) {
		Message msg = Message.obtain();
		if (response.getHead().getResponseCode() == 0) {
			// RechargeHandler maps 0 to showCashInfo and 1 to an error toast.
			msg.what = 0;
			activity.app.getUserInfo().setAccount(response.getBody().getUserInfo().getAccount());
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
