/*
 * Decrypts Base64 text with a DES key made from a string, and turns every failure into a null
 * result instead of an exception.
 */
package com.evrotia.goscreenlock.theme.extract.getjar;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** DES decryption. */
public final class CryptoUtil {
	/**
	 * data: Base64 of DES/ECB/PKCS5 cipher text; key: its first 8 bytes are the DES key.
	 * Returns the UTF-8 plain text, or null if data can't be decrypted with key.
	 */
	public static String decrypt(String data, String key) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			// DESKeySpec throws when the key has fewer than 8 bytes; that, bad Base64, wrong
			// padding or a null argument all end in the catch below.
			cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
			return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
		} catch (Exception ex) {
			return null;
		}
	}
}
