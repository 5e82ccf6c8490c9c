/*
 * Converts between bytes and lower-case hex text, and reads the device type code out of a scanned
 * hex type string.
 */
package com.almenia.almenia.util;

import java.util.Locale;

public class DeviceTypeUtils {

	/** Lower-case hex text, two characters a byte. */
	public static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking first keeps negative bytes to two digits: (byte) -1 gives "ff".
			sb.append(String.format(Locale.US, "%02x", b & 0xff));
		}
		return sb.toString();
	}

	public static byte[] hexToBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	public static String hexToAscii(String hex) {
		// Decoded with the platform's default charset.
		return new String(hexToBytes(hex));
	}

	/** The type code that follows the "soocare" marker (7 bytes) in the scanned type. */
	public static String getDeviceType(String scannedType) {
		// Drops the first 14 hex characters, then strips leading zeros while keeping at least one
		// character.
		return scannedType.substring(14).replaceFirst("^0+(?=.)", "");
	}
}
