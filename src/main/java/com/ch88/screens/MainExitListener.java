/*
 * On click, finishes the main activity and then clears the user info stored on the application
 * object.
 */
package com.ch88.screens;

import android.view.View;

class MainExitListener implements View.OnClickListener {

  final MainActivity activity;

  MainExitListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
    activity.app.clearUserInfo();
  }
}
