/*
 * Handles MySettings messages from FetchTokenCallback on the handler's thread. what=1 calls
 * onTokenReceived. what=0, or any other value, shows toastMessage as a centred short toast.
 */
package com.almenia.almenia.activity;

import android.view.Gravity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SettingsHandler extends Handler {

    SettingsHandler(MySettings mySettings) {
        settings = mySettings;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
        default:
            // A null toastMessage means no text was set, so no toast appears.
            if(settings.toastMessage != null) {
                Toast toast2 = Toast.makeText(settings.getApplicationContext(), settings.toastMessage, Toast.LENGTH_SHORT);
                toast2.setGravity(Gravity.CENTER, 0, 0);
                toast2.show();
            }
            break;

        case 0: // '\0'
            if(settings.toastMessage != null) {
                Toast toast3 = Toast.makeText(settings.getApplicationContext(), settings.toastMessage, Toast.LENGTH_SHORT);
                toast3.setGravity(Gravity.CENTER, 0, 0);
                toast3.show();
            }
            break;

        case 1: // '\001'
            settings.onTokenReceived();
            break;
        }
        // The base Handler.handleMessage does nothing, so this call adds no behaviour.
        super.handleMessage(message);
    }

    final MySettings settings;
}
