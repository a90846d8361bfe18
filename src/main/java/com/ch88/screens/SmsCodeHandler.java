/*
 * Routes SMS code results after dismissing the loading dialog. What 0 starts the countdown, and
 * what 1 and 3 show send or verify errors. What 2 moves on to find-back or register, chosen by
 * isForgetPwd.
 */
package com.ch88.screens;

import android.os.Handler;
import android.os.Message;

class SmsCodeHandler extends Handler {

	final SmsCodeManagerActivity activity;

	SmsCodeHandler(SmsCodeManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			activity.startCountdown();
			break;
		case 1:
			activity.showToast("验证码发送失败：" + msg.obj.toString());
			break;
		case 2:
			if (activity.isForgetPwd) {
				activity.gotoFindBack();
			} else {
				activity.gotoRegister();
			}
			break;
		case 3:
			activity.showToast("验证失败了：" + msg.obj.toString());
			break;
		}

	}
}
