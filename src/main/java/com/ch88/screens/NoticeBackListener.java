/*
 * Closes the notice screen by finishing its activity whenever the attached view is clicked.
 */
package com.ch88.screens;

import android.view.View;

/**
 * 消息通告界面返回按钮监听器
 */
class NoticeBackListener implements View.OnClickListener {
   final NoticeOverviewActivity activity;

  NoticeBackListener(NoticeOverviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
