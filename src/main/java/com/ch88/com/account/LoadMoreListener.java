/*
 * Drives paging of TenderListFragment: pulling down reloads from page 1, and pulling up requests
 * the next page unless the known page count is used up.
 */
package com.ch88.com.account;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class LoadMoreListener implements OnRefreshListener2<ListView> {
    final TenderListFragment fragment;

    LoadMoreListener(TenderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // Tells TenderListHandler to clear the list before adding page 1.
        fragment.refreshing = true;
        fragment.requestPage(1);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // A totalPages of -1 means the count is unknown, so the next page is requested. For
        // example, loadedPages 3 with totalPages 3 gives 4 > 3, so no request is made.
        if (fragment.totalPages != -1
                && fragment.loadedPages + 1 > fragment.totalPages) {
            fragment.handler.postDelayed(new NoMoreDataRunnable(this), 2000);
        } else {
            fragment.refreshing = false;
            fragment.requestPage(fragment.loadedPages + 1);
        }
    }
}
