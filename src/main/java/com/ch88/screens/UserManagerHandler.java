/*
 * Handles user request results, and both cases dismiss the loading dialog. What 0 shows the
 * success dialog, and what 1 shows a toast with the error.
 */
package com.ch88.screens;

import android.os.Handler;
import android.os.Message;

class UserManagerHandler extends Handler {

	final UserManagerActivity activity;

	UserManagerHandler(UserManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.loadingDialog.dismiss();
			// After a password change the cached user info is cleared before the success dialog
			// appears.
			if (activity.action == PasswordAction.CHANGE) {
				((MyApplication) activity.getApplication()).clearUserInfo();
			}
			activity.showSuccessDialog();
			break;
		case 1:
			activity.loadingDialog.dismiss();
			activity.showToast("操作失败了：" + msg.obj.toString());
			break;
		}
	}
}
