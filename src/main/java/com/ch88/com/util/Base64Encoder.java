package com.ch88.com.util;

public class Base64Encoder {

	private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	/**
	 * Translates the specified byte array into a Base64 string, inserting a
	 * space after every 15 groups of four characters
	 * 
	 * @param buf
	 *            the byte array (not null)
	 * @return the translated Base64 string (not null)
	 */
	public static String encode(byte[] buf) {
		int size = buf.length;
		StringBuffer encoded = new StringBuffer(size * 3 / 2);
		int i = 0;
		int j = 0;
		while (i < size - 2){

			int i0 = buf[i++] & 0xff;
			int i1 = buf[i++] & 0xff;
			int i2 = buf[i++] & 0xff;
			int i3 = (i0 << 16) | (i1 << 8) | i2;
			encoded.append(alphabet[(i3 >> 18) & 0x3f]);
			encoded.append(alphabet[(i3 >> 12) & 0x3f]);
			encoded.append(alphabet[(i3 >> 6) & 0x3f]);
			encoded.append(alphabet[i3 & 0x3f]);
			if (j++ >= 14){
				encoded.append(' ');
				j = 0;
			}
		}
		if (i == size - 2){

			int i0 = buf[i++] & 0xff;
			int i1 = buf[i++] & 0xff;
			encoded.append(alphabet[(i0 >> 2) & 0x3f]);
			encoded.append(alphabet[((i0 << 4) | (i1 >> 4)) & 0x3f]);
			encoded.append(alphabet[(i1 << 2) & 0x3f]);
			encoded.append('=');
		} else if (i == size - 1) {

			int i0 = buf[i++] & 0xff;
			encoded.append(alphabet[(i0 >> 2) & 0x3f]);
			encoded.append(alphabet[(i0 << 4) & 0x3f]);
			encoded.append('=');
			encoded.append('=');
		}
		return encoded.toString();
	}
}
