/*
 * Static holder for the application context and a Handler, plus a dp-to-pixel helper. init must
 * run first, or getContext returns null and the Handler calls throw.
 */
package com.almenia.almenia.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public class AppContext {

	private static Context context;
	private static Handler handler;

	// ============================================================
	// global
	// ============================================================

	public static Context getContext() {
		return context;
	}

	public static void init(Application application) {
		context = application;
		// Binds to the calling thread's Looper, and posted runnables run on that thread.
		handler = new Handler();
	}

	public static void postDelayed(Runnable r, long delayMillis) {
		handler.postDelayed(r, delayMillis);
	}

	public static void removeCallbacks(Runnable r) {
		handler.removeCallbacks(r);
	}

	public static int dpToPx(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds the result: density 2.0 and 10.3 dp give 21.1, so 21
		// px.
		return (int) (scale * dpValue + 0.5f);
	}

	public static String getPackageName() {
		return getContext().getPackageName();
	}
	
}
