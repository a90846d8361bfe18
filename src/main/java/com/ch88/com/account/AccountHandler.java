/*
 * Finishes an account load on the thread the fragment's handler belongs to. It always closes the
 * loading dialog and the pull-to-refresh indicator, then redraws the balances; what 1 also toasts
 * msg.obj.
 */
package com.ch88.com.account;

import android.os.Handler;
import android.os.Message;

class AccountHandler extends Handler {
    final AccountFragment fragment;

    AccountHandler(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.loadingDialog.dismiss();
        fragment.refreshLayout.onRefreshComplete();
        switch (msg.what) {
            case 0: // 加载成功
                fragment.updateAccountViews();
                break;
            case 1: // 加载失败
                fragment.updateAccountViews();
                fragment.showToast(msg.obj.toString());
                break;
        }
    }
}
