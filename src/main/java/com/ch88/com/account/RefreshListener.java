package com.ch88.com.account;

import android.widget.ScrollView;

import pulltoRefresh.i;
import pulltoRefresh.p;

/**
 * Pulling down the account scroll view reloads the account. AccountHandler ends the refresh.
 */
class RefreshListener implements p<ScrollView> {
    final AccountFragment fragment;


    RefreshListener(AccountFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void a(i<ScrollView> refreshView) {
        fragment.loadAccount();
    }
}
