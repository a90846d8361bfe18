/*
 * Closes the guide screen by calling finish on its activity each time the attached view is
 * clicked.
 */
package com.ch88.screens;

import android.view.View;

/**
 * 完成用户引导按钮监听器
 */
class GuideFinishListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideFinishListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
