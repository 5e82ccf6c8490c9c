/*
 * Click listener that opens FirmwareUpgradeActivity from MyEquipment, passing the activity's
 * fwVersion, fwDescribe and firmwareUrl as extras.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

class FirmwareClickListener implements View.OnClickListener {
    final MyEquipment equipment;

    FirmwareClickListener(MyEquipment equipment) {
        this.equipment = equipment;
    }

    public void onClick(View p) {
        Intent intent = new Intent(this.equipment, FirmwareUpgradeActivity.class);
        // A version of exactly 0.0 is sent as an empty string rather than "0.0"; any other value,
        // for example 1.5, is sent as "1.5" through String.valueOf.
        if (this.equipment.fwVersion == 0.0) {
            intent.putExtra("fwVersion", "");
        } else {
            intent.putExtra("fwVersion", String.valueOf(this.equipment.fwVersion));
        }
        intent.putExtra("fwDescribe", this.equipment.fwDescribe);
        intent.putExtra("url", this.equipment.firmwareUrl);
        this.equipment.startActivity(intent);
    }
}
