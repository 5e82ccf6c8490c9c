package com.almenia.almenia;

import android.app.Application;

import com.almenia.almenia.util.AppContext;

public class AlmeniaApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppContext.init(this);
	}
}
