/*
 * Supplies the guide pager's pages from the activity's pageImages views, with the page count taken
 * from the length of bannerIds. Each position maps to the image at position modulo the image
 * count, so with 3 images position 4 uses image 1. The image view itself is added, returned as the
 * page key and later removed, which is why isViewFromObject is a plain identity check.
 */
package com.ch88.screens;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * 新手引导viewpager适配器
 */
class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    // 页面数量
    @Override
    public int getCount() {
        return activity.bannerIds.length;
    }

    // 添加页面
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.pageImages[position % activity.pageImages.length], 0);

        return activity.pageImages[position % activity.pageImages.length];
    }

    // 移除页面
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pageImages[position % activity.pageImages.length]);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;

    }
}
