/*
 * Switches the history screen among its tendering, repaying and completed lists when a radio
 * button is checked. The checked id sets the activity's status, which later refresh loads read,
 * and an unrecognised id leaves status as it was. The adapter is still refreshed after every check
 * change.
 */
package com.ch88.screens;

import android.widget.RadioGroup;

import com.ch88.com.bean.EnumInvestmentStatus;
import com.ch88.com.util.LogUtils;

/**
 * 用于侦听项目状态切换
 */
class HistoryStatusCheckListener implements RadioGroup.OnCheckedChangeListener {
  final HistoryInvestmentActivity activity;

  HistoryStatusCheckListener(HistoryInvestmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    LogUtils.debug("onCheckedChanged -->");
    switch (checkedId) {
    case R.id.history_invest_list_rbtn_tendering:
      activity.status = EnumInvestmentStatus.TENDERING;
      break;
    case R.id.history_invest_list_rbtn_repaying:
      activity.status = EnumInvestmentStatus.REPAYING;
      break;
    case R.id.history_invest_list_rbtn_complete:
      activity.status = EnumInvestmentStatus.COMPLETED;
      break;
    default:
      break;
    }
    activity.refreshAdapter();
  }
}
