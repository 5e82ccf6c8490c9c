/*
 * Time switch callback on MyPattern that sets runtimeValue to 1 when on and 0 when off, then
 * refreshes setting visibility; unlike the other switch callbacks it sets no switch's checked
 * state.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.almenia.almenia.view.SwitchButtonTimeView;

class TimeSwitchListener implements SwitchButtonTimeView.TimeSwitchCallback {
    final MyPattern pattern;

    TimeSwitchListener(MyPattern pattern) {
        this.pattern = pattern;
    }

    public void onSwitchOn(View v) {
        this.pattern.runtimeValue = 1;
        this.pattern.updateSettingVisibility();
    }

    public void onSwitchOff(View v) {
        this.pattern.runtimeValue = 0;
        this.pattern.updateSettingVisibility();
    }
}
