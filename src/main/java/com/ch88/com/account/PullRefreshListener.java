package com.ch88.com.account;

import android.widget.ListView;

import pulltoRefresh.i;
import pulltoRefresh.q;

class PullRefreshListener implements q<ListView> {
    final NoticeFragment owner;

    PullRefreshListener(NoticeFragment owner) {
        this.owner = owner;
    }

    // Pull down: reload from the first page
    @Override
    public void a(i<ListView> refreshView) {
        owner.isRefreshing = true;
        owner.loadPage(1);
    }

    // Pull up: load the next page while pages remain
    @Override
    public void b(i<ListView> refreshView) {
        if (owner.totalPages == -1 || owner.currentPage + 1 <= owner.totalPages) {
            owner.isRefreshing = false;
            owner.loadPage(owner.currentPage + 1);
        } else {
            owner.handler.postDelayed(new NoMoreDataTask(this), 2000);
        }

    }
}
