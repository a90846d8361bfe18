/*
 * Reports an account refresh to the tender screen's handler. Success needs both code 0 and a
 * non-null account, which is stored on the activity's userInfo before what 2 triggers
 * refreshAmounts. Otherwise what 3 carries the description.
 */
package com.ch88.screens;

import android.os.Message;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class TenderAccountCallback implements ResponseCallback {

	final TenderManagerActivity activity;

	TenderAccountCallback(TenderManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response response) {
		// A code-0 reply with no account takes the error path, so msg.obj then holds that reply's
		// description.
		if (response.getHead().getResponseCode() == 0 && response.getBody().getUserInfo().getAccount() != null) {
			activity.userInfo.setAccount(response.getBody().getUserInfo().getAccount());
			activity.handler.sendEmptyMessage(2);
		} else {
			Message msg = Message.obtain();
			msg.what = 3;
			msg.obj = response.getHead().getResponseDesc();
			activity.handler.sendMessage(msg);
		}
	}

	@Override
	public void onFailure(String errorMessage) {
		Message msg = Message.obtain();
		msg.what = 3;
		msg.obj = errorMessage;
		activity.handler.sendMessage(msg);
	}
	
}
