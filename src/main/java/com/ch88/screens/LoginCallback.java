/*
 * Reports a login attempt to the login screen's handler. Success needs response code 0 and user
 * info in the body; the user info is then stored on the application object, the login details are
 * saved and message 0 is sent. Any other reply, or a request failure, sends message 1 with its
 * text.
 */
package com.ch88.screens;

import android.os.Message;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

/**
 * 登录过程回调模块
 */
class LoginCallback implements ResponseCallback {

    final LoginActivity activity;

    /** 初始化Login回调信息 */
    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) {
        if (response.getHead().getResponseCode() == 0 && response.getBody().getUserInfo() != null) {
            // 保存获取到的用户信息
            ((MyApplication) activity.getApplicationContext()).setUserInfo(response.getBody().getUserInfo());
            try {
                activity.saveLoginInfo();
            } catch (Exception e) {
                // A failure while saving the login details is only printed, and the login still
                // reports success.
                e.printStackTrace();
            }
            activity.handler.sendEmptyMessage(0);
        } else {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = response.getHead().getResponseDesc();
            activity.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailure(String msg) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = msg;
        activity.handler.sendMessage(message);
    }
}
