/*
 * Handles the answer to one collections tab's page request and passes the result to the activity's
 * handler. On success it fills the activity's repayDetails and posts what 0, with the tab as obj
 * and arg1 0 for a pull-down or 1 otherwise. An error code or a failed request posts what 1 with
 * the text.
 */
package com.ch88.screens;

import android.os.Message;

import com.ch88.com.bean.CollectionStatus;
import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class CollectionsCallback implements ResponseCallback {

	final CollectionsDetailActivity activity;
	private final CollectionStatus status;
	/** true: a pull-down, whose page replaces the list */
	private final boolean down;

	CollectionsCallback(CollectionsDetailActivity activity, CollectionStatus status, boolean down) {
		this.activity = activity;
		this.status = status;
		this.down = down;
	}

	@Override
	public void onResponse(Response response) {
		Message message;
		if (response.getHead().getResponseCode() == 0) {
			// The first answer tells the tab's page count.
			switch (status) {
			case PENDING_COLLECTION:
				// Zero marks an unknown count, so only the first successful answer for each tab
				// sets it, and later answers leave it unchanged.
				if (activity.pendingMaxPage == 0) {
					activity.pendingMaxPage = response.getBody().getPageInfo().getPageCount();
				}
				break;
			case COMPLETE_COLLECTION:
				if (activity.completeMaxPage == 0) {
					activity.completeMaxPage = response.getBody().getPageInfo().getPageCount();
				}
				break;
			}
			// The list is emptied first, so afterwards it holds only this answer's rows.
			activity.repayDetails.clear();
			activity.repayDetails.addAll(response.getBody().getRepaydetailList());
			message = Message.obtain();
			message.what = 0;
			message.arg1 = down ? 0 : 1;
			message.obj = status;
		} else {
			message = Message.obtain(activity.handler, 1, response.getHead().getResponseDesc());
		}
		activity.handler.sendMessage(message);
	}

	@Override
	public void onFailure(String msg) {
		activity.handler.sendMessage(Message.obtain(activity.handler, 1, msg));
	}
}
