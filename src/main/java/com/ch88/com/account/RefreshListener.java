/*
 * Turns a pull-down on the account scroll view into a fresh account fetch; AccountHandler ends the
 * refresh animation when the result arrives.
 */
package com.ch88.com.account;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class RefreshListener implements OnRefreshListener<ScrollView> {
    final AccountFragment fragment;


    RefreshListener(AccountFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.loadAccount();
    }
}
