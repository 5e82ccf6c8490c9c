/*
 * Switch callback for the tongue mode on MyPattern. Turning it on sets tongueValue to 1 and clears
 * the polishing mode, or else the nurse mode, whichever is set. Turning it off clears only tongue.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.almenia.almenia.view.SwitchView;

class ModeThreeSwitchListener implements SwitchView.SwitchCallback {
    final MyPattern pattern;

    ModeThreeSwitchListener(MyPattern pattern) {
        this.pattern = pattern;
    }

    public void onSwitchOn(View v) {
        this.pattern.tongueSwitch.setChecked(true);
        this.pattern.tongueValue = 1;
        // The else-if clears at most one other mode, which keeps a single mode on as long as no
        // more than one was on before.
        if (this.pattern.polishingValue == 1) {
            this.pattern.polishingValue = 0;
            this.pattern.polishingSwitch.setChecked(false);
        } else if (this.pattern.nurseValue == 1) {
            this.pattern.nurseValue = 0;
            this.pattern.nurseSwitch.setChecked(false);
        }
        // Both callbacks end with updateSettingVisibility, so the screen is redrawn from the
        // values just set.
        this.pattern.updateSettingVisibility();
    }

    public void onSwitchOff(View v) {
        this.pattern.tongueSwitch.setChecked(false);
        this.pattern.tongueValue = 0;
        this.pattern.updateSettingVisibility();
    }
}
