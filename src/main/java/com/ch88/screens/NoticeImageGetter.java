/*
 * Downloads each image named in the notice HTML and scales it so that its width is the screen
 * width less 50 pixels, keeping the aspect ratio.
 */
package com.ch88.screens;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.InputStream;
import java.net.URL;

/**
 * 系统公告HTML内容插入网络图片时，需要实现getDrawable接口，把URI转换为Drawable对象
 * （在请求的后台线程中调用，主线程不访问网络）
 */
class NoticeImageGetter implements Html.ImageGetter {

    final NoticeOverviewActivity activity;

    NoticeImageGetter(NoticeOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        try (InputStream in = new URL(source).openStream()) {
            drawable = Drawable.createFromStream(in, ""); // 获取网路图片
        } catch (Exception e) {
            e.printStackTrace();
            // Any error while opening the URL or reading the stream ends here with null and no
            // bounds set.
            return drawable;
        }
        // 无法解码为图片时不设置尺寸
        if (drawable == null) {
            return null;
        }
        // Example: a screenWidth of 1080 and a 515x300 image give a ratio of 1030/515 = 2.0, so
        // the bounds become 1030x600.
        float ratio = (float) (activity.screenWidth - 50) / drawable.getIntrinsicWidth();
        drawable.setBounds(0, 0, Math.round(drawable.getIntrinsicWidth() * ratio),
                Math.round(ratio * drawable.getIntrinsicHeight()));
        return drawable;
    }
}
