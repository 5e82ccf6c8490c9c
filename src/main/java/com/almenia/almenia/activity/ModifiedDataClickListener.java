/*
 * Opens the ModifiedData screen from MySettings when its view is clicked.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

class ModifiedDataClickListener implements View.OnClickListener{

    final MySettings activity;

    ModifiedDataClickListener(MySettings activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity,ModifiedData.class);
        activity.startActivity(intent);
    }
}
