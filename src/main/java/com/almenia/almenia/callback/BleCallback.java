package com.almenia.almenia.callback;

/**
 * Pull-header listener of the home sync: PullToRefreshLayout reports its state changes here.
 */
public interface BleCallback {
    /** pulled past the threshold: releasing will sync */
    void onReleaseSync();

    /** back under the threshold */
    void onPullDown();

    /** released past the threshold: the sync starts */
    void onStartSync();

    /** right after onStartSync */
    void onCallback();

    /** sync finished */
    void onTransferComplete();

    /** sync failed or timed out */
    void onConnectTimeout();

    /** header hidden after a finished sync */
    void onUiUpdated();

    /** header hidden after a failed sync */
    void onTimeoutTask();
}
