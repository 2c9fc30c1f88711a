/*
 * Decrypts a hex string to text with a fresh DecriptStr per call, returning null on any failure.
 */
package com.alvito.newkbcingujarati.Methods;

public class StringDecryptor {

	public static String decryptString(String value) {

		String decryptedStr = null;
		DecriptStr decrypt = new DecriptStr();

		try {
			decryptedStr = new String(decrypt.decrypt(value));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryptedStr;
	}
}
