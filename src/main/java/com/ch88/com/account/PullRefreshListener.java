/*
 * Refresh listener for the notice list. A pull down marks the fragment as refreshing and reloads
 * page 1. A pull up loads the page after currentPage, and once the last known page is loaded it
 * schedules NoMoreDataTask instead.
 */
package com.ch88.com.account;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class PullRefreshListener implements OnRefreshListener2<ListView> {
    final NoticeFragment owner;

    PullRefreshListener(NoticeFragment owner) {
        this.owner = owner;
    }

    // Pull down: reload from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.isRefreshing = true;
        owner.loadPage(1);
    }

    // Pull up: load the next page while pages remain
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A totalPages of -1 means the page count is not yet known, so loading goes ahead; with
        // currentPage 3 and totalPages 3 the test fails and the else branch runs.
        if (owner.totalPages == -1 || owner.currentPage + 1 <= owner.totalPages) {
            // With the flag cleared, RefreshHandler appends the new page instead of replacing the
            // list.
            owner.isRefreshing = false;
            owner.loadPage(owner.currentPage + 1);
        } else {
            // The refresh indicator stays visible until the task runs 2000 ms later on the
            // fragment's handler.
            owner.handler.postDelayed(new NoMoreDataTask(this), 2000);
        }

    }
}
