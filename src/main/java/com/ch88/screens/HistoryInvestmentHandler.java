/*
 * Applies the result of an investment page load to the history screen on the handler's thread, and
 * every message first ends the list's pull-to-refresh animation. For what 0, msg.obj is the status
 * whose list is updated and arg1 says whether to start over. The page is copied from the
 * activity's shared investments list, that status's adapter is notified and its page counter goes
 * up by one. For what 1, a failure toast is shown with msg.obj appended.
 */
package com.ch88.screens;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ch88.com.bean.EnumInvestmentStatus;
import com.ch88.com.util.LogUtils;

class HistoryInvestmentHandler extends Handler {

    final HistoryInvestmentActivity activity;

    HistoryInvestmentHandler(HistoryInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.listView.onRefreshComplete();
        switch (msg.what) {

        case 0:
            EnumInvestmentStatus type = (EnumInvestmentStatus) msg.obj;
            // arg1 0 means a fresh load: the counter is reset and the list emptied before
            // appending, so after a pull-down refresh the counter ends at 1.
            boolean isClear = msg.arg1 == 0;
            LogUtils.error("handleMessage  =>" + isClear);
            LogUtils.error("handleMessage  =>" + type.toString());
            switch (type) {
            case REPAYING:
                if (isClear) {
                    activity.repayingCount = 0;
                    activity.repayingList.clear();
                }
                activity.repayingList.addAll(activity.investments);
                activity.repayingAdapter.notifyDataSetChanged();
                // The counter is the number of pages now shown, and the refresh listener asks for
                // counter plus one on the next pull-up.
                activity.repayingCount += 1;

                LogUtils.error("handleMessage  adapter1 notifyDataSetChanged=>");

                break;
            case TENDERING:
                if (isClear) {
                    activity.tenderingCount = 0;
                    activity.tenderingList.clear();
                }
                activity.tenderingList.addAll(activity.investments);
                activity.tenderingAdapter.notifyDataSetChanged();
                activity.tenderingCount += 1;
                LogUtils.error("handleMessage  adapter2 notifyDataSetChanged=>");

                break;
            case COMPLETED:
                if (isClear) {
                    activity.completedCount = 0;
                    activity.completedList.clear();
                }
                activity.completedList.addAll(activity.investments);
                activity.completedAdapter.notifyDataSetChanged();
                activity.completedCount += 1;
                LogUtils.error("handleMessage  adapter3 notifyDataSetChanged=>");

                break;

            default:
                break;
            }

            break;

        case 1:
            Toast.makeText(activity, "加载失败！" + msg.obj.toString(), Toast.LENGTH_SHORT).show();
            break;

        default:
            break;
        }
    }
}
