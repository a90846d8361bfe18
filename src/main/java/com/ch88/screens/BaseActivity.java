/*
 * Base class for screens that a single broadcast can close. Each instance registers an
 * ExistReceiver for the "com.shb.exist" action in onCreate and unregisters it in onDestroy. The
 * receiver calls close(), which finishes the activity.
 */
package com.ch88.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.ch88.com.util.LogUtils;

@SuppressLint("Registered")
public class BaseActivity extends Activity {

	private BroadcastReceiver receiver;

	/**
	 * Shown in place of a null title.
	 */
	private String defaultTitle = "默认标题";

	private TextView titleView;

	public void setTitleText(String title) {
		// The view is looked up on every call, so this only works after a layout with that id is
		// set. If the id is missing, nothing happens.
		this.titleView = (TextView) findViewById(R.id.title_text_currentpagetitle);
		if (titleView != null) {
			LogUtils.error("base settext");
			titleView.setText(title == null ? defaultTitle : title);
		}
	}

	protected void close() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		receiver = new ExistReceiver(this);
		registerReceiver(receiver, new IntentFilter("com.shb.exist"));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate. Unregistering a receiver that was never
		// registered throws.
		unregisterReceiver(receiver);
	}

	@Override
	public void onResume() {
		super.onResume();

	}
}
