/*
 * Click handler that shows an alert dialog titled for unbinding a device. DialogBuilder builds it
 * with a single button label, and its custom body is inflated from dialog_device. The DeviceInfo
 * activity is passed to the builder twice, as context and as a further argument.
 */
package com.almenia.almenia.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.almenia.almenia.R;
import com.almenia.almenia.view.dialog.DialogBuilder;

class UnbindDialogListener implements View.OnClickListener {
  final DeviceInfo activity;

  UnbindDialogListener(DeviceInfo activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
        String btNames[] = {"取消"};
        String btColors[] = {"确定"};

        final DialogBuilder dialog = new DialogBuilder("解绑设备", null, null, btNames, btColors, activity, DialogBuilder.DialogStyle.Alert, activity);
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_device, null);
        dialog.setCustomView(view);
        dialog.show();
      }

}
