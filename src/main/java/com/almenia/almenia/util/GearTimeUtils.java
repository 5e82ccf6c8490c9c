/*
 * Converts int arrays to comma-joined text and back; the three extra parsing methods, like
 * getGearTimeCount for formatting, only delegate.
 */
package com.almenia.almenia.util;

public class GearTimeUtils {

	/** "a,b,c" with no brackets. */
	public static String arrayToString(int[] values) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			sb.append(i == 0 ? "" : ",").append(values[i]);
		}
		return sb.toString();
	}

	public static String getGearTimeCount(int[] levelTime) {
		return arrayToString(levelTime);
	}

	public static int[] stringToArray(String text, String separator) {
		// The separator is a regular expression, so "." or "|" need escaping. Trailing empty parts
		// are dropped, but an empty part elsewhere makes parseInt throw.
		String[] parts = text.split(separator);
		int[] values = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			values[i] = Integer.parseInt(parts[i].trim());
		}
		return values;
	}

	public static int[] splitToIntArray(String text, String separator) {
		return stringToArray(text, separator);
	}

	public static int[] parseIntArray(String text, String separator) {
		return stringToArray(text, separator);
	}

	public static int[] toIntArray(String text, String separator) {
		return stringToArray(text, separator);
	}
}
