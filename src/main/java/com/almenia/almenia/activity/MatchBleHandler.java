/*
 * Drives MatchBleActivity's pairing UI from handler messages. Code 10 blinks the bind light. Codes
 * 3 and 2 stop the timer, clear binding and start the failure fade with type 1 or 0. Code 1
 * reports that the device was found and calls onDeviceReady. Other codes are ignored.
 */
package com.almenia.almenia.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MatchBleHandler extends Handler {
    final MatchBleActivity activity;

    MatchBleHandler( MatchBleActivity a )
    {
        activity = a;
    }
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
	         //动画相关
            activity.connectAttempts ++;
            // Each tick flips the light: a count of 1 hides it, 2 shows it, 3 hides it again.
            if (activity.connectAttempts % 2 == 0) {
                activity.bindLightImage.setVisibility(View.VISIBLE);
            } else {
                activity.bindLightImage.setVisibility(View.GONE);
            }
			break;
		case 3:
			activity.timer.cancel();
			activity.binding = false;
			activity.fadeBindCountdown(1);
			break;
		case 2:
			activity.timer.cancel();
			activity.binding = false;
			activity.fadeBindCountdown(0);
			break;	
		case 1:
			activity.showMessage("识别到设备,开始绑定设备");
			activity.binding = false;
			activity.onDeviceReady();
			break;
		default:
			break;
		}
	}
}
