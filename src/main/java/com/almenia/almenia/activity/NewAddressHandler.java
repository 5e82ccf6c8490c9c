/*
 * Runs on the looper of the thread that creates it and acts on result codes posted for the address
 * form. Code 1 stores the address id from the activity's addressBean in preferences and closes the
 * screen. Code 0 and any other code show the activity's message in a centred toast if one is set.
 */
package com.almenia.almenia.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.almenia.almenia.util.PreferenceUtils;

class NewAddressHandler extends Handler {

    final NewAddress activity;

    NewAddressHandler(NewAddress activity){

        this.activity=activity;

    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what){
            case 1:
                String addressId=activity.addressBean.data.addressId;
                // The id is written before finish, so it is already in preferences when the screen
                // closes.
                PreferenceUtils.putString(activity, "addressId", addressId);
                activity.finish();

                break;
            case 0:
                // A null message means no toast, and the form stays open without feedback.
                if(activity.message!=null){
                    Toast toast=Toast.makeText(activity.getApplicationContext(), activity.message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                break;
            default:
                if(activity.message!=null){
                    Toast toast=Toast.makeText(activity.getApplicationContext(), activity.message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                break;
        }

        super.handleMessage(msg);
    }
}
