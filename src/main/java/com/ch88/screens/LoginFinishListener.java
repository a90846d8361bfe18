/*
 * Ends the login screen by calling finish on its activity each time the attached view is clicked.
 */
package com.ch88.screens;

import android.view.View;

/**
 * 登录界面返回按钮监听器
 */
class LoginFinishListener implements View.OnClickListener {
   final LoginActivity activity;

  LoginFinishListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
