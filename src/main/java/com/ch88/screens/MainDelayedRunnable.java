/*
 * Hides the main screen's welcome image and only then runs the gesture check; GONE also frees the
 * space the image took in the layout.
 */
package com.ch88.screens;

import android.view.View;

/**
 * 隐藏欢迎页面并检查手势密码
 */
class MainDelayedRunnable implements Runnable {
  final MainActivity activity;

  MainDelayedRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.welcomeImage.setVisibility(View.GONE);
    activity.checkGesture();
  }
}
