/*
 * Drives paging for the collections detail list. Pulling down reloads page 1 of the current status
 * with reset set. Pulling up appends the page after the last one counted for that status.
 */
package com.ch88.screens;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CollectionsRefreshListener implements OnRefreshListener2<ListView> {

	final CollectionsDetailActivity activity;

	CollectionsRefreshListener(CollectionsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadDetails(activity.status, 1, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Stays 0 if the status matches neither case.
		int page = 0;
		switch (activity.status) {
		case PENDING_COLLECTION:
			// For example, after two pending pages pendingTotal is 2, so page 3 is requested.
			page = activity.pendingTotal + 1;
			break;
		case COMPLETE_COLLECTION:
			page = activity.completeTotal + 1;
			break;
		}
		activity.loadDetails(activity.status, page, false);
	}

}
