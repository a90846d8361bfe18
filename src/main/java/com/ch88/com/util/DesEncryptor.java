/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns the ciphertext as Base64
 * from Base64Encoder. RequestHeaderProvider uses it to build request tokens.
 */
package com.ch88.com.util;

import android.annotation.SuppressLint;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesEncryptor {

	/**
	 * Eight bytes, the DES block size that CBC needs for its IV; every call uses the same value.
	 */
	private static byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };

	@SuppressLint("TrulyRandom")
	public static String encrypt(String data, String keyStr)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		// The key bytes come from the platform default charset; a key that is invalid for DES
		// makes init throw InvalidKeyException.
		SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(), "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
		// Padding rounds the input up to a multiple of 8 bytes, so 20 input bytes give 24 cipher
		// bytes and 32 Base64 characters.
		byte[] encryptedData = cipher.doFinal(data.getBytes());
		return Base64Encoder.encode(encryptedData);
	}
}
