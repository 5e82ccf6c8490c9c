/*
 * Logs Nordic DFU progress events under the tag Test. Each overridden callback writes one debug
 * line and changes no state; only onProgressChanged adds details, namely the device address,
 * percent and current speed.
 */
package com.almenia.almenia;

import android.util.Log;

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;

/**
 * Extending the adapter means only the events of interest need bodies; every other DFU callback
 * keeps the adapter's default behaviour.
 */
class DfuLogListener extends DfuProgressListenerAdapter {
    final Test test;
    DfuLogListener(Test test)
    {
        this.test=test;
    }
    @Override
    public void onDeviceConnecting(final String deviceAddress) {
        Log.d("Test","==============onDeviceConnecting");
    }

    @Override
    public void onDfuProcessStarting(final String deviceAddress) {
        Log.d("Test","=================onDfuProcessStarting");
    }

    @Override
    public void onDfuCompleted(final String deviceAddress) {
        Log.d("Test","=================onDfuCompleted");
    }

    @Override
    public void onDfuAborted(final String deviceAddress) {
        Log.d("Test","=================onDfuAborted");
    }

    /**
     * Called repeatedly while the image is transferred; percent and speed come from the DFU
     * service.
     */
    @Override
    public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
        Log.d("Test","=================onProgressChanged,deviceAddress:"+deviceAddress+",percent:"+percent+",speed:"+speed);
    }

    @Override
    public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
        Log.d("Test","=================onError");
    }

    @Override
    public void onDeviceDisconnecting(final String deviceAddress) {
        Log.d("Test","=================onDeviceDisconnecting");
    }

    @Override
    public void onEnablingDfuMode(final String deviceAddress) {
        Log.d("Test","==========onEnablingDfuMode");
    }

    @Override
    public void onFirmwareValidating(final String deviceAddress) {
        Log.d("Test","=================onFirmwareValidating");
    }
}
