/*
 * Shows a short no-more-data toast on the history screen and ends the list's pull-to-refresh
 * animation so the spinner stops.
 */
package com.ch88.screens;

import android.widget.Toast;

class NoMoreDataRunnable implements Runnable {

    final HistoryInvestmentActivity activity;

    NoMoreDataRunnable(HistoryInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "没有更多数据了。。。", Toast.LENGTH_SHORT).show();
        activity.listView.onRefreshComplete();
    }
}
