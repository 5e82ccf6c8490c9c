/*
 * Click listener that closes the MyEquipment activity it holds by calling finish on each click.
 */
package com.almenia.almenia.activity;

import android.view.View;

class EquipmentCloseListener implements View.OnClickListener {
    final MyEquipment equipment;

    EquipmentCloseListener(MyEquipment equipment) {
        this.equipment = equipment;
    }

    public void onClick(View v) {
        this.equipment.finish();
    }
}
