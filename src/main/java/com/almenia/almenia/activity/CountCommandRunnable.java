/*
 * Runnable that sends one device setting, chosen by the activity's settingSuccessCount: 0 passes
 * 120 to setBrushMode, 1 turns vibration off, 2 sets work mode 0, and any other count sends
 * nothing.
 */
package com.almenia.almenia.activity;

import android.util.Log;

class CountCommandRunnable implements Runnable {
    private static final String TAG = "MatchBleActivity";

    final MatchBleActivity activity;

    CountCommandRunnable(MatchBleActivity activity) {
        this.activity = activity;
    }

    /**
     * The count is only read here, never changed, so running this again resends the same setting
     * until something else advances it.
     */
    public void run() {
        Log.d(TAG, "发送命令:count:" + this.activity.settingSuccessCount);
        if (this.activity.settingSuccessCount == 0) {
            Log.d(TAG, "设置2分钟模式");
            this.activity.setBrushMode(120);
        } else {
            if (this.activity.settingSuccessCount == 1) {
                Log.d(TAG, "关闭渐强模式");
                this.activity.setVibration(false);
            }
            if (this.activity.settingSuccessCount == 2) {
                Log.d(TAG, "关闭附加模式");
                this.activity.setWorkMode(0);
            }
        }
    }
}
