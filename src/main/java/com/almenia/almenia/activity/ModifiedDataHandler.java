/*
 * Handler for the ModifiedData activity that shows pendingUrl as a short centered toast for
 * message 0 and for every code other than 1, while message 1 does nothing.
 */
package com.almenia.almenia.activity;

import android.view.Gravity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ModifiedDataHandler extends Handler {
    final ModifiedData data;

    ModifiedDataHandler(ModifiedData data) {
        // With no Looper passed in, the Handler binds to the looper of the thread that constructs
        // it, so messages are handled on that thread.
        this.data = data;
    }

    public void handleMessage(Message msg) {
        // Case 0 and the default branch do the same work; only what == 1 is skipped.
        switch (msg.what) {
            case 0:
                // A null pendingUrl shows nothing, so no toast appears.
                if (this.data.pendingUrl != null) {
                    Toast toast = Toast.makeText(this.data.getApplicationContext(),
                            this.data.pendingUrl, 0);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case 1:
                break;
            default:
                if (this.data.pendingUrl != null) {
                    Toast toast2 = Toast.makeText(this.data.getApplicationContext(),
                            this.data.pendingUrl, 0);
                    toast2.setGravity(Gravity.CENTER, 0, 0);
                    toast2.show();
                }
                break;
        }
        // super.handleMessage runs after every case, including 1.
        super.handleMessage(msg);
    }
}
