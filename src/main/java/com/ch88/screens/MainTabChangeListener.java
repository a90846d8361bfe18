/*
 * On every tab switch, sets gestureUnlocked to true only when the tab id equals the fourth tab
 * title, then updates the title text and selects that tab.
 */
package com.ch88.screens;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

  final MainActivity activity;

  MainTabChangeListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTabChanged(String tabId) {
    if (tabId.equals(activity.tabTitles[3])) {
      activity.gestureUnlocked = true;
    } else {
      activity.gestureUnlocked = false;
    }
    activity.setTitleText(tabId);
    activity.selectTab(tabId);
  }
}
