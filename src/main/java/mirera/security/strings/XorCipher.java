/*
 * Symmetric XOR transform between strings and UTF-8 bytes. encrypt XORs each byte with the key
 * character at the same index modulo the key length, and decrypt applies the same XOR to get the
 * text back.
 */
package mirera.security.strings;

import util.StringUtils;

import java.io.UnsupportedEncodingException;

public class XorCipher {

	public static String decrypt(byte[] encryptResult, String key) {
		key = StringUtils.concat(key, "");
		int len = encryptResult.length;
		int kLen = key.length();
		// Works in place, so the caller's array holds the decoded bytes afterwards. The byte cast
		// keeps only the low 8 bits of each key character.
		for (int i = 0; i < len; i++) {
			encryptResult[i] = (byte) (encryptResult[i] ^ key.charAt(i % kLen));
		}
		try {
			// intern returns the pooled instance, so equal decrypted strings share one object.
			return new String(encryptResult, "utf-8").intern();
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	public static byte[] encrypt(String src, String key) {

		byte[] srcArr = null;
		try {

			srcArr = src.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		int len1 = srcArr.length;
		int len2 = key.length();
		for (int i = 0; i < len1; i++)
			srcArr[i] = (byte) (srcArr[i] ^ key.charAt(i % len2));
		return srcArr;
	}

}
