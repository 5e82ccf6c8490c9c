/*
 * Sends one device setting per run, picked by the owner's shared commandStep. It reads the owner's
 * current status as comma-separated integers. Step 0 chooses the brush duration, step 1 the
 * vibration flag, and step 2 the work mode. Each branch shows progress text on refreshView, makes
 * one setter call and returns. SettingResultListener advances commandStep after each
 * acknowledgement, so later passes send the next setting.
 */
package com.almenia.almenia.activity;

import com.almenia.almenia.util.GearTimeUtils;

class ApplyStatusRunnable implements Runnable {

    ApplyStatusRunnable(MyPattern pattern) {
        owner = pattern;
    }

    @Override
    public void run() {
        android.util.Log.d("MyPattern", "\u53D1\u9001\u547D\u4EE4:count:" + owner.commandStep);
        String s = owner.getCurrentStatus();
        android.util.Log.d("MyPattern", "currentStatus:" + s);
        // Step 2 reads indexes 2, 3 and 4, so by then the status must hold at least five values.
        int ai[] = GearTimeUtils.splitToIntArray(s, ",");
        int i = ai.length;
        // This loop only logs each parsed value and has no effect on which command is sent.
        for(int j = 0; j < i; j++) {
            int k = ai[j];
            android.util.Log.d("MyPattern", "i:" + k);
        }

        // Step 0 maps ai[0] to a duration argument: 0 gives setBrushMode(120) and 1 gives
        // setBrushMode(150). Any other value matches nothing, so this pass sends no command.
        if(owner.commandStep == 0) {
            if(ai[0] == 0) {
                android.util.Log.d("MyPattern", "\u8BBE\u7F6E2\u5206\u949F\u6A21\u5F0F");
                owner.refreshView.setRefreshText("\u8BBE\u7F6E2\u5206\u949F\u6A21\u5F0F");
                owner.setBrushMode(120);
                // Returning right after the setter keeps each pass to exactly one command.
                return;
            }
            if(ai[0] == 1) {
                android.util.Log.d("MyPattern", "\u8BBE\u7F6E2.5\u5206\u949F\u6A21\u5F0F");
                owner.refreshView.setRefreshText("\u8BBE\u7F6E2.5\u5206\u949F\u6A21\u5F0F");
                owner.setBrushMode(150);
                return;
            }
        }
        // Step 1 maps ai[1]: 0 gives setVibration(false) and 1 gives setVibration(true).
        if(owner.commandStep == 1) {
            if(ai[1] == 0) {
                android.util.Log.d("MyPattern", "\u5173\u95ed\u6E10\u5F3A\u6A21\u5F0F");
                owner.refreshView.setRefreshText("\u5173\u95ED\u6E10\u5F3A\u6A21\u5F0F");
                owner.setVibration(false);
                return;
            }
            if(ai[1] == 1) {
                android.util.Log.d("MyPattern", "\u5F00\u542F\u6E10\u5F3A\u6A21\u5F0F");
                owner.refreshView.setRefreshText("\u5F00\u542F\u6E10\u5F3A\u6A21\u5F0F");
                owner.setVibration(true);
                return;
            }
        }
        // Mode 0 is chosen only when all three flags are 0. Otherwise the first flag equal to 1
        // wins. For example, status "0,1,0,1,1" has ai[3]=1, so setWorkMode(2) is sent and ai[4]
        // is never checked.
        if(owner.commandStep == 2) {
            if(ai[2] == 0 && ai[3] == 0 && ai[4] == 0) {
                android.util.Log.d("MyPattern", "\u5173\u95ED\u9644\u52A0\u6A21\u5F0F");
                owner.refreshView.setRefreshText("\u5173\u95ED\u9644\u52A0\u6A21\u5F0F");
                owner.setWorkMode(0);
                return;
            }
            if(ai[2] == 1) {
                android.util.Log.d("MyPattern", "\u5F00\u542F\u629B\u5149\u6A21\u5F0F");
                owner.refreshView.setRefreshText("\u5F00\u542F\u629B\u5149\u6A21\u5F0F");
                owner.setWorkMode(1);
                return;
            }
            if(ai[3] == 1) {
                android.util.Log.d("MyPattern", "\u5F00\u542F\u62A4\u7406\u6A21\u5F0F");
                owner.refreshView.setRefreshText("\u5F00\u542F\u62A4\u7406\u6A21\u5F0F");
                owner.setWorkMode(2);
                return;
            }
            if(ai[4] == 1) {
                android.util.Log.d("MyPattern", "\u5F00\u542F\u820C\u82D4\u6A21\u5F0F");
                owner.refreshView.setRefreshText("\u5F00\u542F\u820C\u82D4\u6A21\u5F0F");
                owner.setWorkMode(3);
                return;
            }
        }
    }

    final MyPattern owner;
}
