/*
 * Hashes a string's bytes in the given charset with MD5 and returns the 16-byte digest as 32
 * lowercase hex characters.
 */
package com.ch88.com.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String md5(String source, String charset)
			throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		// An unknown charset name throws UnsupportedEncodingException before any hashing.
		byte[] result = md.digest(source.getBytes(charset));
		return toHex(result);
	}

	private static String toHex(byte[] result) {
		int byteNumber = result.length;
		char[] resultCharArray = new char[byteNumber * 2];
		int i = 0;
		for (int k = 0; k < byteNumber; k++) {
			byte b = result[k];
			// The byte is widened to a signed int before the shift, so the mask keeps only the
			// high nibble. For example, 0xAB (-85) gives indexes 10 and 11, which are 'a' and 'b'.
			resultCharArray[i++] = HEX_DIGITS[b >>> 4 & 0xf];
			resultCharArray[i++] = HEX_DIGITS[b & 0xf];
		}
		return new String(resultCharArray);
	}

	private static byte[] padding;
	static {
		padding = new byte[64];
		padding[0] = ((byte) 128);

	}
}
