/*
 * Reports a code-send request to smsHandler. Code 0 sends what 0, which starts the countdown. Any
 * other code, or a failure, sends what 1 with the description as msg.obj.
 */
package com.ch88.screens;

import android.os.Message;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class SmsCodeSendCallback implements ResponseCallback {

	final SmsCodeManagerActivity activity;

	SmsCodeSendCallback(SmsCodeManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response response) {
		Message msg = Message.obtain();
		if (response.getHead().getResponseCode() == 0) {
			msg.what = 0;
		} else {
			msg.what = 1;
			msg.obj = response.getHead().getResponseDesc();
		}
		activity.smsHandler.sendMessage(msg);
	}

	@Override
	public void onFailure(String errorMessage) {
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = errorMessage;
		activity.smsHandler.sendMessage(msg);
	}
	
}
