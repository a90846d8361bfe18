package com.ch88.com.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ch88.com.bean.Tender;

import java.util.List;

/**
 * Applies tender-list load results. what 0 adds the page in msg.obj and refreshes the adapter,
 * and what 1 toasts msg.obj, so msg.obj must be non-null. Other values are ignored.
 */
class TenderListHandler extends Handler {
    final TenderListFragment fragment;

    TenderListHandler(TenderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // 加载成功
                if (fragment.refreshing) {
                    fragment.loadedPages = 0;
                    fragment.tenders.clear();
                }
                fragment.loadedPages = fragment.loadedPages + 1;
                fragment.tenders.addAll((List<Tender>) msg.obj);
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
