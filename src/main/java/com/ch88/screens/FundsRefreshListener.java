/*
 * Turns pull gestures into page loads: a pull-down reloads page 1 to replace the list, and a
 * pull-up asks for the page after currentPage to append.
 */
package com.ch88.screens;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class FundsRefreshListener implements OnRefreshListener2<ListView> {

	final FundsDetailActivity activity;

	FundsRefreshListener(FundsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadPage(1, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// After two loaded pages currentPage is 2, so this asks for page 3.
		activity.loadPage(activity.currentPage + 1, false);
	}
}
