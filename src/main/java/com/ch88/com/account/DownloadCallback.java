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
		Message msg2 = Message.obtain();
		msg2.what = 2;
		msg2.arg2 = code;
		fragment.handler.sendMessage(msg2);
	}
	@Override
	public void onFile(File file) {
		Message msg2 = Message.obtain();
		msg2.what = 4;
		msg2.obj = file; 
		fragment.handler.sendMessage(msg2);
	}
	@Override
	public void onError(String msg) {
		Message msg2 = Message.obtain();
		msg2.what = 3;
		msg2.obj = msg;
		fragment.handler.sendMessage(msg2);
	}
}
