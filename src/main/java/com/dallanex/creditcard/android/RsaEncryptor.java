/*
 * Builds an RSA public key from hex-encoded X.509 DER bytes, encrypts the text with PKCS#1 padding
 * and Base64-encodes the result through KeyHelper. Any failure is rethrown as
 * IllegalArgumentException.
 */
package com.dallanex.creditcard.android;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用服务器的RSA公钥(十六进制的X.509 DER)加密
 */
public class RsaEncryptor {

	public static String encrypt(String text, String hexKey) {
		try {
			// Two hex digits make one byte, so a 6-digit string gives 3 bytes; a trailing odd
			// digit is ignored by the halved length.
			byte[] der = new byte[hexKey.length() / 2];
			for (int i = 0; i < der.length; i++) {
				der[i] = (byte) Integer.parseInt(hexKey.substring(2 * i, 2 * i + 2), 16);
			}
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return KeyHelper.encode(cipher.doFinal(text.getBytes()));
		} catch (Exception e) {
			throw new IllegalArgumentException("RSA加密失败", e);
		}
	}
}
