/*
 * Switch callback for the enhanced setting on MyPattern: on sets enhancedValue to 1 and off sets
 * it to 0, keeping enhancedSwitch in step and refreshing visibility; unlike the mode switches it
 * clears no other setting.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.almenia.almenia.view.SwitchView;

class ShineSwitchListener implements SwitchView.SwitchCallback {
    final MyPattern pattern;

    ShineSwitchListener(MyPattern pattern) {
        this.pattern = pattern;
    }

    public void onSwitchOn(View v) {
        this.pattern.enhancedSwitch.setChecked(true);
        this.pattern.enhancedValue = 1;
        this.pattern.updateSettingVisibility();
    }

    public void onSwitchOff(View v) {
        this.pattern.enhancedSwitch.setChecked(false);
        this.pattern.enhancedValue = 0;
        this.pattern.updateSettingVisibility();
    }
}
