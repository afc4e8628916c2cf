/*
 * RSAEncrypt rebuilds the public key from its Base64 X.509 form on every call and encrypts the
 * string's bytes with PKCS#1 v1.5 padding. byteArrayToHex turns a byte array into lower-case hex
 * text, two characters per byte.
 */
package com.example.util;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Encrypts the fields the server reads with its RSA public key (X.509, Base64 from GetUrl.getPk()).
 */
public class Encryption {

	public static byte[] RSAEncrypt(final String plain) throws NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
		PublicKey key;
		try {
			key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(GetUrl.getPk(), Base64.DEFAULT)));
		} catch (InvalidKeySpecException e) {
			// Rethrows the key-spec failure as InvalidKeyException, so callers deal with one fewer
			// checked exception type.
			throw new InvalidKeyException(e);
		}
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// getBytes uses the platform default charset. With PKCS#1 padding the input may be at most
		// the key length in bytes minus 11, for example 245 bytes with a 2048-bit key, or doFinal
		// fails.
		return cipher.doFinal(plain.getBytes());
	}

	public static String byteArrayToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// b & 0xff makes the signed byte non-negative, so -1 prints as ff rather than
			// ffffffff. %02x pads small values, so 10 prints as 0a.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
