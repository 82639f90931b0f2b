/*
 * Builds 24-character session keys from 62 letters and digits using SecureRandom. It encrypts
 * bytes with DESede in ECB mode with PKCS5 padding and Base64-encodes results in the standard
 * alphabet without line breaks.
 */
package com.dallanex.creditcard.android;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 会话密钥的生成、3DES加密与Base64编码
 */
public class KeyHelper {

	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	// 24个字符的随机密钥，其字节即3DES密钥
	public static String generateKey() {
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < 24; i++) {
			key.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return key.toString();
	}

	public static byte[] encrypt(byte[] data, byte[] key) throws GeneralSecurityException {
		// PKCS5 padding always adds 1 to 8 bytes, so 5 input bytes give 8 bytes of ciphertext and
		// 8 give 16.
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
		return cipher.doFinal(data);
	}

	// Base64编码，不换行
	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
