/*
 * Routes tender screen results, dismissing the loading dialog first for every message. What 0
 * shows the overview, 2 refreshes amounts and 4 confirms a bid. What 1, 3 and 5 show errors from
 * msg.obj.
 */
package com.ch88.screens;

import android.os.Handler;
import android.os.Message;

class TenderManagerHandler extends Handler {

	final TenderManagerActivity activity;

	TenderManagerHandler(TenderManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			activity.showOverview(true);
			break;
		case 1:
			activity.showToast("失败了：" + msg.obj.toString());
			break;
		case 2:
			activity.refreshAmounts();
			break;
		case 3:
			activity.showToast("获取账户信息失败了：" + msg.obj.toString());
			break;
		case 4:
			activity.showToast("投标成功！可在我的账户页面跟踪查看！");
			break;
		case 5:
			activity.showToast("投标失败了：" + msg.obj.toString());
			break;
		}
	}
}
