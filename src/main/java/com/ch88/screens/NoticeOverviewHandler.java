/*
 * Completes the notice load on the handler's thread. Every message first dismisses the loading
 * dialog; what 0 then shows the notice and what 1 toasts msg.obj.
 */
package com.ch88.screens;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 消息通知管理handler
 */
class NoticeOverviewHandler extends Handler {

    final NoticeOverviewActivity activity;

    NoticeOverviewHandler(NoticeOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingDialog.dismiss();

        switch (msg.what) {
        case 0:
            activity.showNotice();
            break;
        case 1:
            Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }
}
