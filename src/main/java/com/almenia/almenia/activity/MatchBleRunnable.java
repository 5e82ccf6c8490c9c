/*
 * Runnable whose run calls uploadDeviceInfo on the held MatchBleActivity, the same as
 * MatchBleRetryRunnable.
 */
package com.almenia.almenia.activity;

class MatchBleRunnable implements Runnable {
	final MatchBleActivity matchBleActivity;

	MatchBleRunnable( MatchBleActivity a )
	{
		matchBleActivity = a;
	}
	@Override
	public void run() {
		matchBleActivity.uploadDeviceInfo();
		
	}
}
