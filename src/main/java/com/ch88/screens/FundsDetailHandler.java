/*
 * Applies funds pages to the activity: it ends the loading dialog and the pull-to-refresh, then
 * replaces or appends fundsList by arg1 and counts loaded pages in currentPage; what 1 shows the
 * error as a toast.
 */
package com.ch88.screens;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ch88.com.bean.Fundsdetail;

import java.util.List;

class FundsDetailHandler extends Handler {

	final FundsDetailActivity activity;

	FundsDetailHandler(FundsDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		activity.listView.onRefreshComplete();
		switch (msg.what) {
		case 0:
			List<Fundsdetail> page = (List<Fundsdetail>) msg.obj;
			if (msg.arg1 == 0) {
				// Reset to 0 so the first page brings it to 1; a pull-down and then one pull-up
				// leave currentPage at 2.
				activity.currentPage = 0;
				activity.fundsList.clear();
			}
			// A page past the last one is empty and is not counted.
			if (!page.isEmpty()) {
				activity.fundsList.addAll(page);
				activity.currentPage++;
			}
			activity.fundsAdapter.notifyDataSetChanged();
			break;
		case 1:
			Toast.makeText(activity, "加载失败！" + msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
