/*
 * Handles recharge results. Every message first dismisses the loading dialog. Then what 0 shows
 * the cash info, and what 1 shows a toast with the error text from msg.obj.
 */
package com.ch88.screens;

import android.os.Handler;
import android.os.Message;

class RechargeHandler extends Handler {

	final RechargeOrDocashActivity activity;

	RechargeHandler(RechargeOrDocashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			activity.showCashInfo();
			break;
		case 1:
			activity.showToast("请求失败了！" + msg.obj.toString());
			break;
		}
	}
}
