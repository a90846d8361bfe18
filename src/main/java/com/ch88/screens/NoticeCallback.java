/*
 * Handles the reply to the system notice request and signals the notice screen's handler. On code
 * 0 it stores the notice and converts its HTML content into styled text right here, so the image
 * getter's network fetches finish before the handler sees what 0. Other codes and request failures
 * send what 1 with the description.
 */
package com.ch88.screens;

import android.os.Message;
import android.text.Html;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class NoticeCallback implements ResponseCallback {

    final NoticeOverviewActivity activity;

    NoticeCallback(NoticeOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) {
        Message msg = Message.obtain();
        if (response.getHead().getResponseCode() == 0) {
            // 存储系统公告
            activity.notice = response.getBody().getNotice();
            // 图片在此后台线程中获取
            activity.content = Html.fromHtml(activity.notice.getContent(), activity.imageGetter, null);
            msg.what = 0;
        } else {
            msg.what = 1;
            msg.obj = response.getHead().getResponseDesc();
        }
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(String msg) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = msg;
        activity.handler.sendMessage(message);
    }
}
