/*
 * Turns pull gestures on the history list into page loads for the status currently selected on the
 * activity. Pulling down requests page 1 and asks for the list to be cleared, while pulling up
 * requests the next page and appends it.
 */
package com.ch88.screens;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 用于侦听数据刷新
 */
class HistoryRefreshListener implements OnRefreshListener2<ListView> {
  final HistoryInvestmentActivity activity;

  HistoryRefreshListener(HistoryInvestmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.loadInvestments(activity.status, 1, true);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Each status keeps its own loaded-page counter, and the next page is that counter plus one;
    // for example, after two repaying pages the request is for page 3.
    int pageIndex = 0;
    switch (activity.status) {
    case TENDERING:
      pageIndex = activity.tenderingCount + 1;
      activity.loadInvestments(activity.status, pageIndex, false);
      break;
    case REPAYING:
      pageIndex = activity.repayingCount + 1;
      activity.loadInvestments(activity.status, pageIndex, false);
      break;
    case COMPLETED:
      pageIndex = activity.completedCount + 1;
      activity.loadInvestments(activity.status, pageIndex, false);
      break;
    default:
      activity.loadInvestments(activity.status, pageIndex, false);
      break;
    }
  }
}
