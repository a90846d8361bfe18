/*
 * Checks the push service. Creating it leads to one notification for a new tender and to a push
 * count of 1 under key_pushTimes in the push_sp preferences. Tapping the notification opens
 * MainActivity, which starts the tender's detail, and destroying the service starts it again. The
 * second test presets three pushes for the current day and checks that nothing is posted. It then
 * moves the stored day boundary back a day and checks that the count starts afresh.
 */
package com.ch88.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ch88.com.push.PushService;
import com.ch88.com.util.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

/**
 * PushService's timer asks the server for a new tender and posts it as a notification.
 */
public class PushTest extends ScreenTest {

	NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * The file name and the keys key_pushTimes and key_endTimeOfLastDay must match those the
	 * service reads and writes.
	 */
	SharedPreferences pushPrefs() {
		return app.getSharedPreferences("push_sp", Context.MODE_PRIVATE);
	}

	@Test
	public void newTenderNotificationOpensTheTender() {
		ServiceController<PushService> service = Robolectric.buildService(PushService.class).create();
		// Polling is needed because the request's answer is posted to the main looper.
		await(() -> shadowOf(notifications()).size() == 1);
		Notification n = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals("新标提醒 ：房产抵押借款（南京）", shadowOf(n).getContentTitle().toString());
		await(() -> pushPrefs().getInt("key_pushTimes", 0) == 1);

		// The content intent targets MainActivity; started with it, MainActivity goes on to start
		// TenderManagerActivity.
		Intent tapped = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
		MainActivity main = start(MainActivity.class, tapped);
		TenderManagerActivity detail = follow(main, TenderManagerActivity.class);
		assertEquals("房产抵押借款（南京）", text(detail.getWindow().getDecorView(), R.id.tander_manger_overview_tenderName_tv));

		// Clearing the recorded starts first means the only start seen afterwards comes from
		// destroy, which shows that the service restarts itself.
		shadowOf(app).clearStartedServices();
		service.destroy();
		// Idling runs whatever destroy posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void atMostThreePushesADayCountedAfreshOnANewDay() throws Exception {
		// Storing yesterday's end as the day boundary marks the counter as belonging to today, so
		// three pushes already reach the limit.
		long dayStart = DateUtils.getYesterdayEndMillis();
		pushPrefs().edit().putLong("key_endTimeOfLastDay", dayStart).putInt("key_pushTimes", 3).commit();
		Robolectric.buildService(PushService.class).create();
		// A real sleep gives the service's background work time to run, and idling one second of
		// looper time would then show any notification it posted.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, shadowOf(notifications()).size());
		assertEquals(3, pushPrefs().getInt("key_pushTimes", 0));

		// Moving the boundary back 24 * 3600 * 1000 = 86,400,000 ms makes the saved day stale. The
		// service therefore restarts its count: after one push the counter reads 1, not 4.
		pushPrefs().edit().putLong("key_endTimeOfLastDay", dayStart - 24 * 3600 * 1000L).commit();
		Robolectric.buildService(PushService.class).create();
		await(() -> shadowOf(notifications()).size() == 1);
		await(() -> pushPrefs().getInt("key_pushTimes", 0) == 1);
	}
}
