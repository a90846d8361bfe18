/*
 * Reports a code-verification result to smsHandler. Code 0 sends what 2, which moves on to
 * register or find-back. Any other code, or a failure, sends what 3 with the description as
 * msg.obj.
 */
package com.ch88.screens;

import android.os.Message;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class SmsCodeVerifyCallback implements ResponseCallback {

	final SmsCodeManagerActivity activity;

	SmsCodeVerifyCallback(SmsCodeManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response response) {
		Message msg = Message.obtain();
		if (response.getHead().getResponseCode() == 0) {
			msg.what = 2;
		} else {
			msg.what = 3;
			msg.obj = response.getHead().getResponseDesc();
		}
		activity.smsHandler.sendMessage(msg);
	}

	@Override
	public void onFailure(String errorMessage) {
		Message msg = Message.obtain();
		msg.what = 3;
		msg.obj = errorMessage;
		activity.smsHandler.sendMessage(msg);
	}
	
}
