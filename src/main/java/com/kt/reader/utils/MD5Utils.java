/*
 * Hashes strings with MD5 and renders the digest as lowercase hex, 32 characters in full or the
 * middle 16.
 */
package com.kt.reader.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	/**
	 * 32位小写
	 */
	public static String strToMd5By32(String str) {
		String reStr = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] bytes = md5.digest(str.getBytes());
			StringBuffer stringBuffer = new StringBuffer();
			for (byte b : bytes) {
				int bt = b & 0xff;
				// Pads single-digit bytes so each takes two characters: 0x0a becomes 0a, not a.
				if (bt < 16) {
					stringBuffer.append(0);
				}
				stringBuffer.append(Integer.toHexString(bt));
			}
			reStr = stringBuffer.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return reStr;
	}

	/**
	 * 16位小写
	 */
	public static String strToMd5By16(String str) {
		String s = strToMd5By32(str);
		if (s != null) {
			// Characters 8 to 23 of the 32-character hex.
			s = s.substring(8, 24);
		}
		return s;
	}
	
}
