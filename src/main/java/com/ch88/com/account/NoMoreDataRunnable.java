package com.ch88.com.account;

import android.widget.Toast;

/**
 * Runs 2 s after the last page was reached: calls listView.onRefreshComplete(), then toasts that nothing more is
 * available.
 */
class NoMoreDataRunnable implements Runnable {
    final LoadMoreListener listener;


    NoMoreDataRunnable(LoadMoreListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete();
        Toast.makeText(listener.fragment.getActivity(), "没有更多数据了。。。", Toast.LENGTH_SHORT)
                .show();
    }
}
