/*
 * Receives the reply to one investment page request and passes the outcome to the history screen's
 * handler. Each instance remembers the status requested and whether the list should be replaced.
 * On response code 0 it records that status's page count, replaces the activity's shared
 * investments buffer with this page and posts what 0. Any other code, or a transport failure,
 * posts what 1 carrying the description text.
 */
package com.ch88.screens;

import android.os.Message;

import com.ch88.com.bean.EnumInvestmentStatus;
import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class InvestmentListCallback implements ResponseCallback {

    final HistoryInvestmentActivity activity;
    /** 状态 */
    private final EnumInvestmentStatus status;
    /** true：清空当前缓存列表 */
    private final boolean resetList;

    InvestmentListCallback(HistoryInvestmentActivity activity, EnumInvestmentStatus status, boolean resetList) {
        this.activity = activity;
        this.status = status;
        this.resetList = resetList;
    }

    @Override
    public void onResponse(Response response) {
        Message message;
        if (response.getHead().getResponseCode() == 0) {
            // 初始化分页参数
            switch (status) {
            case TENDERING:
                // A limit of 0 means the page count is not known yet, so only the first successful
                // reply for a status sets it and later replies leave it alone.
                if (activity.tenderingLimit == 0) {
                    activity.tenderingLimit = response.getBody().getPageInfo().getPageCount();
                }
                break;
            case REPAYING:
                if (activity.repayingLimit == 0) {
                    activity.repayingLimit = response.getBody().getPageInfo().getPageCount();
                }
                break;
            case COMPLETED:
                if (activity.completedLimit == 0) {
                    activity.completedLimit = response.getBody().getPageInfo().getPageCount();
                }
                break;
            default:
                break;
            }
            activity.investments.clear();
            activity.investments.addAll(response.getBody().getInvestmentList());
            // 通知handler刷新列表
            message = Message.obtain();
            message.what = 0;
            // arg1 0 asks the handler to clear the list and reset the counter, while 1 means
            // append.
            message.arg1 = resetList ? 0 : 1;
            message.obj = status;

        } else {
            message = Message.obtain(activity.handler, 1, response.getHead().getResponseDesc());
        }
        activity.handler.sendMessage(message);
    }

    @Override
    public void onFailure(String msg) {
        Message message = Message.obtain(activity.handler, 1, msg);
        activity.handler.sendMessage(message);
    }
}
