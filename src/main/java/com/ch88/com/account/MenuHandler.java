/*
 * Applies update and download events to MenuFragment on the handler's thread. Message 0 shows the
 * update dialog, 1 toasts an error, 2 shows progress from arg2, 3 toasts a download error, and 4
 * installs the file in obj. Codes 0, 1, 3 and 4 close the loading dialog, while 2 keeps it open;
 * other codes do nothing.
 */
package com.ch88.com.account;

import android.os.Handler;
import android.os.Message;

import java.io.File;

class MenuHandler extends Handler {
	final MenuFragment fragment;
	MenuHandler(MenuFragment fragment) {
		this.fragment = fragment;
	}
	@Override  
    public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			fragment.loadingDialog.dismiss();
			fragment.showUpdateDialog();
			break;
		case 1:
			fragment.loadingDialog.dismiss();
			fragment.showToast(msg.obj.toString());
			break;
		case 2:
			fragment.showDownloadProgress(msg.arg2);
			break;
		case 3:
			fragment.showToast(msg.obj.toString());
			fragment.hideLoading();
			break;
		case 4:
			fragment.showToast("下载完成，马上为您安装!");
			fragment.hideLoading();
			fragment.installApk((File)msg.obj);
			break;
		}
    }
}
