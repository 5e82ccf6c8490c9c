/*
 * Formats and parses dates with SimpleDateFormat and computes local-time bounds of days, months,
 * quarters and the current year. The bounds are built on startOfDay, which truncates to local
 * midnight. Month and quarter ends fall one second before the next period starts. getDatesBetween
 * expands a range into one date per day, and group splits that list into runs sharing a month or
 * quarter.
 */
package com.almenia.almenia.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {

	// ============================================================
	// format / parse
	// ============================================================

	public static String formatDate(Date date, String pattern) {
		// A new formatter per call, so none is shared between threads; it uses the default locale
		// and time zone.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	public static String format(Date date, String pattern) {
		return formatDate(date, pattern);
	}

	public static String formatTimeMillis(long millis, String pattern) {
		return formatDate(new Date(millis), pattern);
	}

	/** Parses the start of the text by the pattern; text after the pattern is ignored. */
	public static Date parseDate(String text, String pattern) {
		if (text == null) {
			return null;
		}
		// Text that doesn't match gives null rather than an exception.
		return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text, new ParsePosition(0));
	}

	public static Date parseString(String text, String pattern) {
		return parseDate(text, pattern);
	}

	public static String formatYearMonthDay(Date date) {
		return formatDate(date, "yyyy.MM.dd");
	}

	public static String formatYear(Date date) {
		return formatDate(date, "yyyy");
	}

	public static String formatMonth(Date date) {
		return formatDate(date, "MM");
	}

	public static String formatDay(Date date) {
		return formatDate(date, "dd");
	}

	public static String formatShortMonthDay(Date date) {
		return formatDate(date, "M.d");
	}

	public static String formatShortYearMonth(Date date) {
		return formatDate(date, "yyyy.M");
	}

	/** "05.7" gives "5.7": each dot-separated part loses its leading zeros. */
	public static String stripLeadingZeroParts(String text) {
		String[] parts = text.split("\\.", -1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			// The lookahead keeps the last character, so "00" becomes "0", not empty; the -1 limit
			// above keeps empty parts such as after a trailing dot.
			String part = parts[i].replaceFirst("^0+(?=.)", "");
			sb.append(i == 0 ? "" : ".").append(part);
		}
		return sb.toString();
	}

	// ============================================================
	// year, month and quarter bounds
	// ============================================================

	public static String getYearStartDate() {
		return formatYearMonthDay(yearStart());
	}

	public static String getYearStartDateTime() {
		return formatDate(yearStart(), "yyyy.MM.dd HH:mm:ss");
	}

	private static Date yearStart() {
		// Midnight on January 1 of the current year, local time; getYearStartDateTime therefore
		// always ends in 00:00:00.
		Calendar c = startOfDay(new Date());
		c.set(Calendar.DAY_OF_YEAR, 1);
		return c.getTime();
	}

	public static Date getMonthStart(Date date) {
		Calendar c = startOfDay(date);
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}

	/**
	 * Example: 10 February 2024 gives February 1, then March 1, then minus one second, so February
	 * 29 at 23:59:59.
	 */
	public static Date getMonthEnd(Date date) {
		Calendar c = startOfDay(getMonthStart(date));
		c.add(Calendar.MONTH, 1);
		c.add(Calendar.MILLISECOND, -1000);
		return c.getTime();
	}

	public static int getQuarter(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// MONTH is zero-based, so August (7) gives 7 / 3 + 1 = 3.
		return c.get(Calendar.MONTH) / 3 + 1;
	}

	public static Date getQuarterStart(Date date) {
		Calendar c = startOfDay(getMonthStart(date));
		// The date is already the first of its month, so changing the month can't overflow the
		// day. Example: August 15 is quarter 3, so month index 6 gives July 1.
		c.set(Calendar.MONTH, (getQuarter(date) - 1) * 3);
		return c.getTime();
	}

	public static Date getQuarterEnd(Date date) {
		Calendar c = startOfDay(getQuarterStart(date));
		c.add(Calendar.MONTH, 3);
		c.add(Calendar.MILLISECOND, -1000);
		return c.getTime();
	}

	public static int getDaysInMonth(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** Days left in the month after the given day. */
	public static int getRemainingDaysInMonth(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Example: 10 February 2024 gives 29 - 10 = 19.
		return getDaysInMonth(date) - c.get(Calendar.DAY_OF_MONTH);
	}

	/** Days left in the quarter after the given day. */
	public static int getRemainingDaysInQuarter(Date date) {
		// The list includes the given day, hence minus one. Example: March 30 lists March 30 and
		// 31, giving 1.
		return getDatesBetween(date, getQuarterEnd(date)).size() - 1;
	}

	// ============================================================
	// day lists
	// ============================================================

	/** One date a day, from the first day to the last, both included (a mutable list). */
	public static List<Date> getDatesBetween(Date begin, Date end) {
		List<Date> dates = new ArrayList<Date>();
		Calendar c = startOfDay(begin);
		Date last = startOfDay(end).getTime();
		// Both ends are compared at midnight, so times of day don't matter; begin after end gives
		// an empty list.
		while (!c.getTime().after(last)) {
			dates.add(c.getTime());
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return dates;
	}

	public static List<List<Date>> groupDaysByMonth(Date begin, Date end) {
		return group(begin, end, 1);
	}

	public static List<List<Date>> groupDaysByQuarter(Date begin, Date end) {
		return group(begin, end, 3);
	}

	private static List<List<Date>> group(Date begin, Date end, int months) {
		List<List<Date>> groups = new ArrayList<List<Date>>();
		int lastKey = -1;
		Calendar c = Calendar.getInstance();
		for (Date day : getDatesBetween(begin, end)) {
			c.setTime(day);
			// The key is unique per year and month, or per year and quarter, because MONTH /
			// months stays below 12. Because days are consecutive, a key change starts a new
			// group. Example: January 30 to February 2 by month gives [[Jan 30, Jan 31], [Feb 1,
			// Feb 2]].
			int key = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH) / months;
			if (key != lastKey) {
				groups.add(new ArrayList<Date>());
				lastKey = key;
			}
			groups.get(groups.size() - 1).add(day);
		}
		return groups;
	}

	private static Calendar startOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}
}
