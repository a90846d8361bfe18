/*
 * Closes the investment history screen by finishing its activity whenever the attached view is
 * clicked.
 */
package com.ch88.screens;

import android.view.View;

class HistoryFinishListener implements View.OnClickListener {
   final HistoryInvestmentActivity activity;

  HistoryFinishListener(HistoryInvestmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
