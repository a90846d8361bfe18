/*
 * Turns a notice-list reply into handler messages for NoticeFragment. A successful reply sends
 * what 0 with the page's notice list. On the first success it also records the page count, since
 * totalPages stays -1 until then. A non-zero response code or a failure sends what 1 with the
 * description or failure text.
 */
package com.ch88.com.account;

import android.os.Message;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class NoticeCallback implements ResponseCallback {
	final NoticeFragment fragment;

	NoticeCallback(NoticeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Response resp) {
		if (resp.getHead().getResponseCode() == 0) {
			if (fragment.totalPages == -1) {
				fragment.totalPages = resp.getBody().getPageInfo()
						.getPageCount();
			}
			// the list is the adapter's: RefreshHandler adds the page on the main thread
			fragment.handler.obtainMessage(0, resp.getBody().getNoticeList()).sendToTarget();
		} else {
			Message msg = new Message();
			msg.what = 1;
			msg.obj = resp.getHead().getResponseDesc();
			fragment.handler.sendMessage(msg);
		}
	}

	@Override
	public void onFailure(String msg) {
		Message message = new Message();
		message.what = 1;
		message.obj = msg;
		fragment.handler.sendMessage(message);
	}
}
