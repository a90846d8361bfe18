/*
 * Finishes a balance-sheet refresh on the handler's thread for the activity it holds. Every
 * message first dismisses the loading dialog; MESSAGE_OK then shows the sheet and MESSAGE_ERROR
 * shows a short toast.
 */
package com.ch88.screens;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BalanceSheetHandler extends Handler {

    /** 数据刷新成功 */
    static final int MESSAGE_OK = 0;
    /** 数据刷新失败 */
    static final int MESSAGE_ERROR = 1;
    final BalanceSheetActivity activity;

    BalanceSheetHandler(BalanceSheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingDialog.dismiss();

        switch (msg.what) {
        case MESSAGE_OK:
            activity.showBalanceSheet();
            break;
        case MESSAGE_ERROR:
            // msg.obj must be non-null, because its toString() text is what the toast shows.
            Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }
}
