/*
 * Runnable that ends the owner fragment's pull-to-refresh animation and shows a short toast saying
 * there is no more data, reaching the fragment through the listener's owner field.
 */
package com.ch88.com.account;

import android.widget.Toast;

class NoMoreDataTask implements Runnable {
    final PullRefreshListener refreshListener;

    NoMoreDataTask(PullRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void run() {
        refreshListener.owner.listView.onRefreshComplete();
        Toast.makeText(refreshListener.owner.getActivity(), "没有更多数据了。。。", Toast.LENGTH_SHORT).show();
    }
}
