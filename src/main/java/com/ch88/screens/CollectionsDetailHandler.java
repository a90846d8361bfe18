/*
 * Applies loaded pages to the collections detail screen. When what is 0, the activity's
 * repayDetails are appended to the pending or the completed list, chosen by the CollectionStatus
 * in msg.obj. That list is first cleared when arg1 is 0; then its adapter is refreshed and its
 * page counter is increased. When what is 1, a toast shows the error text.
 */
package com.ch88.screens;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ch88.com.bean.CollectionStatus;
import com.ch88.com.util.LogUtils;

class CollectionsDetailHandler extends Handler {

	final CollectionsDetailActivity activity;

	CollectionsDetailHandler(CollectionsDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Stops the pull-to-refresh indicator for every message, whether it reports success or
		// failure.
		activity.listView.onRefreshComplete();
		switch (msg.what) {
		case 0:
			CollectionStatus status = (CollectionStatus) msg.obj;
			boolean isReset = msg.arg1 == 0;
			LogUtils.error("handleMessage  =>" + isReset);
			LogUtils.error("handleMessage  =>" + status.toString());
			switch (status) {
			case PENDING_COLLECTION:
				if (isReset) {
					activity.pendingTotal = 0;
					activity.pendingList.clear();
				}
				activity.pendingList.addAll(activity.repayDetails);
				activity.pendingAdapter.notifyDataSetChanged();
				// The counter counts loaded pages. After a reset it becomes 1, so the next pull-up
				// requests page 2.
				activity.pendingTotal++;
				LogUtils.error("handleMessage  adapter1 notifyDataSetChanged=>");
				break;
			case COMPLETE_COLLECTION:
				if (isReset) {
					activity.completeTotal = 0;
					activity.completeList.clear();
				}
				activity.completeList.addAll(activity.repayDetails);
				activity.completeAdapter.notifyDataSetChanged();
				activity.completeTotal++;
				LogUtils.error("handleMessage  adapter2 notifyDataSetChanged=>");
				break;
			default:
				break;
			}
			break;
		case 1:
			// msg.obj must be non-null here, or toString throws.
			Toast.makeText(activity, "加载失败！" + msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
