/*
 * Forwards download events to MenuFragment's handler as messages. A progress code goes in arg2
 * under what 2, the finished file goes in obj under what 4, and an error text goes in obj under
 * what 3.
 */
package com.ch88.com.account;

import android.os.Message;

import com.ch88.com.callback.Callback;

import java.io.File;

class DownloadCallback implements Callback {
	final MenuFragment fragment;
	DownloadCallback(MenuFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onCode(int code) {
		Message message = Message.obtain();
		message.what = 2;
		message.arg2 = code;
		fragment.handler.sendMessage(message);
	}
	@Override
	public void onFile(File file) {
		Message message = Message.obtain();
		message.what = 4;
		message.obj = file; 
		fragment.handler.sendMessage(message);
	}
	@Override
	public void onError(String msg) {
		Message message = Message.obtain();
		message.what = 3;
		message.obj = msg;
		fragment.handler.sendMessage(message);
	}
}
