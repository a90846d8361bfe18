/*
 * Acts on the outcomes the login callback posts, dismissing the loading dialog in both known
 * cases. Message 0 closes the screen, first setting result code 200 when fromLoginResult is set;
 * message 1 toasts the failure text from msg.obj.
 */
package com.ch88.screens;

import android.os.Handler;
import android.os.Message;

/**
 * 登录过程handler模块
 */
class LoginHandler extends Handler {

    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.loadingDialog.dismiss();
            if (activity.fromLoginResult) {
                activity.setResult(200);
            }
            activity.finish();
            break;
        case 1:
            activity.loadingDialog.dismiss();
            activity.showToast("登录失败了：" + msg.obj.toString());
            break;
        default:
            break;
        }
    }
}
