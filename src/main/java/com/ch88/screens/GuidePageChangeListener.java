package com.ch88.screens;

import android.support.v4.view.bq;

import com.ch88.com.util.LogUtils;

/**
 * 新手引导viewpager监听器
 */
class GuidePageChangeListener implements bq {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int state) {
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }

    // 页面切换时更新指示器
    @Override
    public void a(int position) {
        activity.selectIndicator(position);
        LogUtils.error(position + "");
    }
}
