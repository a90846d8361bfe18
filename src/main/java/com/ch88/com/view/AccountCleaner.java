/*
 * Stores and checks a gesture password in private shared preferences. A pattern is turned into a
 * digit string, the string is hashed with Md5Util, and the hash is saved under one key;
 * checkPattern hashes the attempt the same way and compares the two.
 */
package com.ch88.com.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.ch88.com.util.Md5Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the gesture password: only the md5 of the pattern is stored.
 */
public class AccountCleaner {
	/**
	 * isGesturePasswordSet reports whether this key is present, so clear removes the key.
	 */
	private static final String KEY_PATTERN = "GESTURE_PATTERN";
	private final SharedPreferences prefs;

	public AccountCleaner(Context context) {
		prefs = context.getSharedPreferences("SHB_GESTURE", Context.MODE_PRIVATE);
	}

	/** Cells as their index row * 3 + column, one digit each. */
	public static String patternToString(List<GestureCell> pattern) {
		StringBuilder sb = new StringBuilder();
		for (GestureCell cell : pattern) {
			// Row 1, column 2 gives 5, so the diagonal (0,0),(1,1),(2,2) becomes "048".
			sb.append(cell.getRow() * 3 + cell.getColumn());
		}
		return sb.toString();
	}

	public static List<GestureCell> stringToPattern(String string) {
		List<GestureCell> pattern = new ArrayList<GestureCell>();
		for (int i = 0; i < string.length(); i++) {
			// Expects digits 0..8: '5' gives row 5/3 = 1 and column 5%3 = 2.
			int index = string.charAt(i) - '0';
			pattern.add(new GestureCell(index / 3, index % 3));
		}
		return pattern;
	}

	private static String hash(List<GestureCell> pattern) {
		try {
			return Md5Util.md5(patternToString(pattern), "utf-8");
		} catch (Exception e) {
			// The checked exception from md5 is rethrown unchecked, so callers need no try.
			throw new IllegalStateException(e);
		}
	}

	public void saveLockPattern(List<GestureCell> pattern) {
		prefs.edit().putString(KEY_PATTERN, hash(pattern)).commit();
	}

	public boolean checkPattern(List<GestureCell> pattern) {
		// With no pattern saved this is false, without hashing.
		return isGesturePasswordSet() && hash(pattern).equals(prefs.getString(KEY_PATTERN, null));
	}

	public boolean isGesturePasswordSet() {
		return prefs.contains(KEY_PATTERN);
	}

	public void clear() {
		prefs.edit().remove(KEY_PATTERN).commit();
	}
}
