/*
 * Date helpers on the default calendar and time zone: the last second of yesterday for
 * PushService's daily window, and formatting of epoch millis.
 */
package com.ch88.com.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	@SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy/MM/dd");
	@SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm:ss");

	public static long getYesterdayEndMillis() {
		Calendar calendar = Calendar.getInstance();

		// Milliseconds are not reset, so at 10:15:30.250 on the 5th the result is 23:59:59.250 on
		// the 4th.
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);

		return calendar.getTimeInMillis();
	}

	public static String formatDate(long time) {
		return dateFormat.format(new Date(time));
	}

	public static String formatDateTime(long time) {
		return dateTimeFormat.format(new Date(time));
	}
}
