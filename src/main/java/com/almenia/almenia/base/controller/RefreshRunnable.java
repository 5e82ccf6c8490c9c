/*
 * When run, asks the home controller's parent activity to request the battery level.
 */
package com.almenia.almenia.base.controller;

/**
 * 隐藏下拉刷新
 */
class RefreshRunnable implements Runnable  {
	final HomeController controller;
	RefreshRunnable(HomeController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.parentActivity.requestBatteryLevel();
	}
}
