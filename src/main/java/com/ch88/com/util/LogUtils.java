/*
 * Wraps android.util.Log under a single tag; nothing is written unless the static enabled flag,
 * false here, is true.
 */
package com.ch88.com.util;

import android.util.Log;

public class LogUtils {
	private static boolean enabled=false;
	private static String tag = "LogUtils";

	public static void debug(String log) {
		if (enabled) {
			Log.d(tag, log);
		}
	}
	public static void error(String log){
		if (enabled) {
			Log.e(tag, log);
		}
	}

}
