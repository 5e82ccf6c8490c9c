/*
 * Click handler on DeviceInfo that opens MatchBleActivity and closes DeviceInfo. When
 * DeviceInfo.uuid equals the anonymous-account value, it only shows a short toast about the
 * anonymous account.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.almenia.almenia.R;

class MatchBleLaunchListener  implements View.OnClickListener {
  final DeviceInfo activity;

  MatchBleLaunchListener(DeviceInfo activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
        if("soocareanonymous".equals(DeviceInfo.uuid)){
          Toast.makeText(activity, "匿名帐号登陆中", Toast.LENGTH_SHORT).show();
        }else {
          Intent intent = new Intent(activity, MatchBleActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          activity.startActivity(intent);
          activity.finish();
          // Android needs this call right after startActivity and finish, so the enter and exit
          // animations replace the default transition.
          activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        }

  }
}
