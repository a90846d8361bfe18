/*
 * Receives the result of an account fetch started by AccountFragment.loadAccount and turns it into
 * a Message for the fragment's handler. Response code 0 sends what 0. Any other code, or a
 * failure, sends what 1 with a text to toast.
 */
package com.ch88.com.account;

import android.os.Message;

import com.ch88.com.bean.Response;
import com.ch88.com.bean.UserInfo;
import com.ch88.com.callback.ResponseCallback;

/**
 * 刷新个人信息的数据回调。
 */
class AccountCallback implements ResponseCallback {

    final AccountFragment fragment;

    AccountCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) {
        Message msg = Message.obtain();
        if (response.getHead().getResponseCode() == 0) {
            UserInfo userInfo = response.getBody().getUserInfo();
            // Only the account part of the returned user info is copied; the rest of the shared
            // user info stays as it was.
            fragment.app.getUserInfo().setAccount(
                    userInfo.getAccount());
            msg.what = 0;
        } else {
            msg.what = 1;
            msg.obj = response.getHead().getResponseDesc();
        }
        fragment.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(String msg) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = msg;
        fragment.handler.sendMessage(message);
    }
}
