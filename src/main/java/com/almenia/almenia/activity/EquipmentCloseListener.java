package com.almenia.almenia.activity;

import android.view.View;

/**
 * Closes the MyEquipment screen without setting a transition animation.
 */
class EquipmentCloseListener implements View.OnClickListener {
    final MyEquipment equipment;

    EquipmentCloseListener(MyEquipment equipment2) {
        this.equipment = equipment2;
    }

    public void onClick(View v) {
        this.equipment.finish();
    }
}
