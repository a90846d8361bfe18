package com.ch88.com.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RefreshHandler extends Handler {
    final NoticeFragment owner;

    RefreshHandler(NoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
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
