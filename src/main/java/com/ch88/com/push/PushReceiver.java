/*
 * Starts PushService whenever any broadcast reaches this receiver, whatever its action; the action
 * is only written to the log.
 */
package com.ch88.com.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ch88.com.util.LogUtils;

public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.error("onReceive action="+intent.getAction());
		Intent service = new Intent(context,
				PushService.class);
		context.startService(service);

	}

}
