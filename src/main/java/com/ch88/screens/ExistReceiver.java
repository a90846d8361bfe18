/*
 * Finishes the owning BaseActivity through close() on every broadcast it receives, whatever the
 * intent holds.
 */
package com.ch88.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExistReceiver extends BroadcastReceiver {

	final BaseActivity activity;

	ExistReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.close();
	}

}
