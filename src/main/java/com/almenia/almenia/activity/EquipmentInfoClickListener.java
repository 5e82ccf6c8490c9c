/*
 * Click listener that opens DeviceInfo from the MyEquipment activity it holds, using an explicit
 * Intent with no extras, so the new screen gets no data from here.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

class EquipmentInfoClickListener implements View.OnClickListener {
    final MyEquipment equipment;

    EquipmentInfoClickListener(MyEquipment equipment) {
        this.equipment = equipment;
    }

    public void onClick(View p) {
        Intent intent = new Intent(this.equipment, DeviceInfo.class);
        this.equipment.startActivity(intent);
    }
}
