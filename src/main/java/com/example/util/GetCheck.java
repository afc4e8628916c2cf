package com.example.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Ciphers the access token kept in the preferences and the partner provider: AES keyed by
 * GetUrl.getAt(), stored as Base64 text.
 */
public class GetCheck {

	public static String cipher(String token) throws Exception {
		// Uses NO_WRAP on both sides; decipher only reverses text that cipher produced.
		return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, token.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public static String decipher(String stored) throws Exception {
		return new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(stored, Base64.NO_WRAP)), "UTF-8");
	}

	private static byte[] crypt(int mode, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key text's UTF-8 bytes must be 16, 24 or 32 long, or init throws.
		cipher.init(mode, new SecretKeySpec(GetUrl.getAt().getBytes("UTF-8"), "AES"));
		return cipher.doFinal(data);
	}
}
