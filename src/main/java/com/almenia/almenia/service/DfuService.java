/*
 * Hands the whole firmware transfer to the DFU library's DfuBaseService; the one override only
 * picks the activity class its notification opens.
 */
package com.almenia.almenia.service;

import android.app.Activity;

import com.almenia.almenia.activity.FirmwareUpgradeActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The firmware transfer service that BaseBluetoothActivity.startDfu starts; its notification
 * leads back to the upgrade screen.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return FirmwareUpgradeActivity.class;
    }
}
