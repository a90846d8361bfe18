/*
 * Background service that polls for new tenders and posts a notification for them. onCreate opens
 * the "push_sp" preferences and the notification manager, then schedules PushTask on a daemon
 * Timer. Each run calls shouldPush, which checks a daily counter kept in those preferences. On
 * success, PushResponseHandler calls showTenderNotification and then recordPush, which raises the
 * counter. onDestroy stops the timer and sends the com.ch88.com.action.startService broadcast.
 */
package com.ch88.com.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.ch88.screens.MainActivity;
import com.ch88.screens.R;
import com.ch88.com.bean.Tender;
import com.ch88.com.callback.ResponseCallback;
import com.ch88.com.util.DateUtils;
import com.ch88.com.util.LogUtils;

import java.util.Timer;

public class PushService extends Service{
	private Timer timer;
	private NotificationManager notificationManager;
	private Notification notification;
	/**
	 * Shared with PushTask, which passes it to fetchPush; it holds this service so its callback
	 * can reach the notification and counter methods.
	 */
	ResponseCallback listener = new PushResponseHandler(this);
	private SharedPreferences preferences;
	

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getSharedPreferences("push_sp",
				Context.MODE_PRIVATE);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.defaults |= Notification.DEFAULT_ALL;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		timer = new Timer(true);
		// First run after 1000 ms, then every 3,600,000 ms, which is one hour.
		timer.schedule(new PushTask(this), 1000, 1000 * 60 * 60); 
	}

	// allows at most three pushes per day
	final boolean shouldPush() {
		boolean push = false;
		// The stored value is 23:59:59 of the day before the last reset or push, so "same day"
		// means less than 24 h after it. For example, if it was stored as yesterday 23:59:59 and
		// it is now 10:00, the gap is about 10 h and the count is kept. The default of 0 makes the
		// first run take the other-day branch.
		boolean sameDay = (System.currentTimeMillis() - preferences.getLong("key_endTimeOfLastDay", 0)) < 24 * 3600 * 1000;
		if (sameDay) {
			int pushTimes = preferences.getInt("key_pushTimes", 0);
			if (pushTimes >= 3) {
				LogUtils.error("FALSE:to much times >=3");
			} else {
				LogUtils.error("TRUE: the same day times <3");
				push = true;
			}

		} else {
			LogUtils.error("TRUE: other day ");
			// On a new day, re-anchor to the end of yesterday and reset the count to 0 before
			// allowing the push.
			preferences.edit()
					.putLong("key_endTimeOfLastDay",
							DateUtils.getYesterdayEndMillis()).commit();
			preferences.edit().putInt("key_pushTimes", 0).commit();
			push = true;
		}
		return push;

	}

	/**
	 * Re-anchors the day and adds one to the count read from preferences, so a fourth call on the
	 * same day makes shouldPush return false.
	 */
	protected void recordPush() {
		preferences.edit()
				.putLong("key_endTimeOfLastDay",
						DateUtils.getYesterdayEndMillis()).commit();
		int pushTimes = preferences.getInt("key_pushTimes", 0);
		preferences.edit().putInt("key_pushTimes", pushTimes + 1).commit();
	}

	protected void showTenderNotification(Tender tender) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setAction("www.chefu88.com.Action_notify2ViewTender");
		intent.putExtra("tender", tender);
		// With a fixed request code of 100 and FLAG_UPDATE_CURRENT, a later tender replaces the
		// extras of the earlier pending intent.
		PendingIntent pendingIntent = PendingIntent
				.getActivity(this, 100, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);

		notification = new Notification.Builder(this)
				.setAutoCancel(true).setContentTitle("新标提醒 ："+tender.getBorrowName())
				.setContentText("总额： "+ tender.getBorrowAmount() +"年收益："+tender.getYearRate()+"开投时间："+DateUtils.formatDateTime(tender.getStartTime()))
				.setContentIntent(pendingIntent)
				.setSmallIcon(R.drawable.icon)
				.setWhen(System.currentTimeMillis()).setOngoing(true)
				.getNotification();

		// A fixed id of 0 means each new tender notification replaces the one already shown.
		notificationManager.notify(0, notification);
	}
	
	
	@Override
	public void onDestroy() {
		timer.cancel();
		Intent intent = new Intent();
		intent.setAction("com.ch88.com.action.startService");
		sendBroadcast(intent);
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		flags = START_STICKY;
		return super.onStartCommand(intent, flags, startId);
	}
	
}
