/*
 * Applies notice-page results on the handler's thread. Message 0 carries a List<Notice> to merge
 * into the fragment's list, and message 1 carries text to show as a toast; both end the refresh
 * animation.
 */
package com.ch88.com.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ch88.com.bean.Notice;

import java.util.List;

class RefreshHandler extends Handler {
    final NoticeFragment owner;

    RefreshHandler(NoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // Any other what value is ignored and leaves the refresh indicator running.
        switch (msg.what) {
            case 0:
                // On a pull-down refresh the counter is reset to 0 and the list emptied, so the
                // increment below leaves currentPage at 1; otherwise a currentPage of 2 becomes 3
                // and the items are appended.
                if (owner.isRefreshing) {
                    owner.currentPage = 0;
                    owner.notices.clear();
                }
                owner.currentPage = owner.currentPage + 1;
                owner.notices.addAll((List<Notice>) msg.obj);
                owner.adapter.notifyDataSetChanged();
                owner.listView.onRefreshComplete();
                break;
            case 1:
                Toast.makeText(owner.getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                owner.listView.onRefreshComplete();
                break;
        }
    }
}
