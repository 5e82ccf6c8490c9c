/*
 * Runnable that calls uploadDeviceInfo on the MatchBleActivity it holds when run.
 */
package com.almenia.almenia.activity;

class MatchBleRetryRunnable implements Runnable {
    final MatchBleActivity activity;

    MatchBleRetryRunnable( MatchBleActivity a )
    {
        activity = a;
    }

	@Override
	public void run() {
		activity.uploadDeviceInfo();
	}
}
