/*
 * When run, asks the home controller's parent activity to request all records.
 */
package com.almenia.almenia.base.controller;

/**
 * 隐藏同步对话框
 */
class DismissRunnable implements Runnable {
	final HomeController controller;

	DismissRunnable(HomeController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.parentActivity.requestAllRecords();
	}
}
