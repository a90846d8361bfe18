/*
 * String checks and helpers; the validators return false for null, and each pattern must match the
 * whole string.
 */
package com.ch88.com.util;

import java.util.regex.Pattern;

public class StringUtils {
	/**
	 * Exactly eleven digits with a leading 1; matches() rejects any extra character.
	 */
	private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
	// a mobile, or a fixed line with its area code
	private static final Pattern PHONE = Pattern.compile("1\\d{10}|0\\d{2,3}-?\\d{7,8}");
	/**
	 * Letters, digits and hyphens, at least one, so an empty name fails.
	 */
	private static final Pattern USER_NAME = Pattern.compile("[A-Za-z0-9-]+");

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isPhoneNumber(String str) {
		return str != null && PHONE.matcher(str).matches();
	}

	public static boolean isMobileNumber(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}

	public static boolean isValidUserName(String str) {
		return str != null && USER_NAME.matcher(str).matches();
	}

	public static String replaceChars(String str, char searchChar, char replaceChar) {
		return str == null ? null : str.replace(searchChar, replaceChar);
	}

	/**
	 * Returns the text after the last slash, e.g. "a/b/c.png" gives "c.png"; with no slash the
	 * whole string comes back.
	 */
	public static String getFileName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}
}
