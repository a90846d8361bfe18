/*
 * Keeps the guide screen's page indicator in step with the pager. Each page selection asks the
 * activity to highlight the indicator at that position and logs the index, while scroll and
 * scroll-state events are ignored.
 */
package com.ch88.screens;

import android.support.v4.view.ViewPager;

import com.ch88.com.util.LogUtils;

/**
 * 新手引导viewpager监听器
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    // 页面切换时更新指示器
    @Override
    public void onPageSelected(int position) {
        activity.selectIndicator(position);
        LogUtils.error(position + "");
    }
}
