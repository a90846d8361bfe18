/*
 * Turns the feedback reply into a message whose obj is the text to toast. Response code 0 gives a
 * fixed success text; otherwise obj holds the server's description or the failure text. what stays
 * at 0 because FeedbackHandler reads only obj.
 */
package com.ch88.com.account;

import android.os.Message;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class FeedbackCallback implements ResponseCallback {
	final FeedbackFragment fragment;
	FeedbackCallback(FeedbackFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onResponse(Response resp) {
		Message msg = Message.obtain();
		if (resp.getHead().getResponseCode() == 0) {
			msg.obj = "您的建议、意见已发送成功，如有必要，我们将尽快与您联系！";
		} else {
			msg.obj = resp.getHead().getResponseDesc();
		}
		fragment.handler.sendMessage(msg);
	}
	@Override
	public void onFailure(String msg) {
		Message message = Message.obtain();
		message.obj = msg;
		fragment.handler.sendMessage(message);
	}
}
