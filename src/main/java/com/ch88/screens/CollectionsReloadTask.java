package com.ch88.screens;

import android.widget.Toast;

/**
 * Runs 2 s after a pull past the last page: says there is no more, and ends the refresh.
 */
class CollectionsReloadTask implements Runnable {

	final CollectionsDetailActivity activity;

	CollectionsReloadTask(CollectionsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "没有更多数据了。。。", Toast.LENGTH_SHORT).show();
		activity.listView.onRefreshComplete();
	}
}
