/*
 * Static wrapper around one private SharedPreferences file named config. Every getter and setter
 * goes through getPrefs, which caches the first instance it opens. Each write uses its own editor
 * and commits before returning.
 */
package com.almenia.almenia.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

	private static SharedPreferences prefs;

	
	// ============================================================
	// get prefs
	// ============================================================

	private static SharedPreferences getPrefs(Context context) {
		// The context matters only on the first call; after that the cached instance is returned
		// for any context.
		if (prefs == null) {
			prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		}
		return prefs;
	}

	/**
	 * 清空SharedPreferences
     */
	public static void clear(Context context){
		SharedPreferences.Editor edit = getPrefs(context).edit();
		// Removes every key, including values other classes read back, such as UUID and
		// bindDeviceId.
		edit.clear();
		edit.commit();
	}

	
	// ============================================================
	// get data from prefs
	// ============================================================
    public static String getString(Context context, String key) {
        // Returns null when the key is absent, so callers that read UUID or Last_Soc get null
        // before those are stored.
        return getString(context, key, null);
    }

	public static String getString(Context context, String key, String defaultVal) {
		return getPrefs(context).getString(key, defaultVal);
	}

	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}
	
	public static boolean getBoolean(Context context, String key, boolean defaultVal) {
		return getPrefs(context).getBoolean(key, defaultVal);
	}
	 
	public static int getInt(Context context, String key, int defaultVal) {
		return getPrefs(context).getInt(key, defaultVal);
	}


	// ============================================================
	// put data to prefs
	// ============================================================

	public static void putInt(Context context, String key, int value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putInt(key, value);
		// commit blocks until the write finishes, and its boolean result is dropped.
		editor.commit();
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
}
