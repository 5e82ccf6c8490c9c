/*
 * Runs once when the process starts and sets up the app context holder, then RongIM, then TuSDK,
 * before any activity opens.
 */
package com.almenia.almenia;

import android.app.Application;

import com.almenia.almenia.util.AppContext;

import io.rong.imkit.RongIM;
import org.lasque.tusdk.core.TuSdk;

public class AlmeniaApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppContext.init(this);
		RongIM.init(this);
		TuSdk.init(this, "");
	}
}
