/*
 * Reports a user account request to the handler. Code 0 sends an empty what 0, which shows
 * success. Any other code, or a failure, sends what 1 with the description as msg.obj.
 */
package com.ch88.screens;

import android.os.Message;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class UserManagerCallback implements ResponseCallback {

	final UserManagerActivity activity;

	UserManagerCallback(UserManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response response) {
		if (response.getHead().getResponseCode() == 0) {
			activity.handler.sendEmptyMessage(0);
		} else {
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = response.getHead().getResponseDesc();
			activity.handler.sendMessage(msg);
		}
	}

	@Override
	public void onFailure(String errorMessage) {
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = errorMessage;
		activity.handler.sendMessage(msg);
	}
	
}
