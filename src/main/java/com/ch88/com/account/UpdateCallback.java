/*
 * Reports the version check to MenuFragment. On response code 0 it stores the remote package info
 * before sending what 0, so showUpdateDialog finds it set. Otherwise, or on failure, it sends what
 * 1 with the text to toast.
 */
package com.ch88.com.account;

import android.os.Message;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class UpdateCallback implements ResponseCallback {
	final MenuFragment fragment;
	UpdateCallback(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Response resp) {
		Message msg = new Message();
		if (resp.getHead().getResponseCode() == 0) {
			msg.what = 0;
			fragment.remotePackageInfo = resp.getBody().getPackageInfo();
		} else {
			msg.what = 1;
			msg.obj = resp.getHead().getResponseDesc();
		}
		fragment.handler.sendMessage(msg);
	}

	@Override
	public void onFailure(String msg) {
		Message message = Message.obtain();
		message.what = 1;
		message.obj = msg;
		fragment.handler.sendMessage(message);
	}
}
