package com.ch88.com.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Applies tender-list load results. what 0 refreshes the adapter, and what 1 toasts msg.obj, so
 * msg.obj must be non-null. Other values are ignored.
 */
class TenderListHandler extends Handler {
    final TenderListFragment fragment;

    TenderListHandler(TenderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // 加载成功
                fragment.adapter.notifyDataSetChanged();
                fragment.listView.onRefreshComplete();
                break;
            case 1: // 加载失败
                Toast.makeText(fragment.getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT)
                        .show();
                fragment.listView.onRefreshComplete();
                break;
        }
    }
}
