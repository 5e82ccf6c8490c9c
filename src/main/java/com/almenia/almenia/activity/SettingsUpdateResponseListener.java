/*
 * Reaches the settings screen only through clickListener.settings, which supplies the log tag, the
 * toast context and the inflater context, and fills two argument positions of DialogBuilder. The
 * update response feeds only the dialog; every other result ends in a log line or a single toast.
 */
package com.almenia.almenia.activity;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.almenia.almenia.R;
import com.almenia.almenia.view.dialog.DialogBuilder;

/**
 * Reacts to the result of an app update check. Only code 0 opens a dialog and only code 1 tells
 * the user anything; every other code is just logged.
 */
class SettingsUpdateResponseListener implements com.xiaomi.market.sdk.XiaomiUpdateListener{
    /**
     * Held only to reach its settings field; nothing else of the click listener is used here.
     */
    final MarketUpdateClickListener clickListener;

    SettingsUpdateResponseListener(MarketUpdateClickListener clickListener){

        this.clickListener=clickListener;

    }



    @Override
    public void onUpdateReturned(int errorCode, com.xiaomi.market.sdk.UpdateResponse updateResponse) {
        // Only code 0 carries a response. The other branches log the response, which they expect
        // to be null.
        switch (errorCode){
            case 0://有更新
                // The log line joins versionCode, versionName, path, updateLog and the response's
                // hashCode for diagnosis.
                Log.d(clickListener.settings.tag, "有更新，" +
                        " UpdateResponse为本次更新的详细信息" +
                        "versionCode"+updateResponse.versionCode+"versionName"+updateResponse.versionName+"path:"+updateResponse.path+"~Log:"+updateResponse.updateLog+
                        "hashCode:"+updateResponse.hashCode());
                // This branch dereferences updateResponse, so it relies on code 0 arriving with a
                // non-null response.
                showUpdateDialog(updateResponse);
                break;
            case 1://无更新

                Log.d(clickListener.settings.tag, "无更新，" +
                        " UpdateResponse为null"+updateResponse);
                // Centred short toast. Codes 2 to 5 never reach the user.
                Toast toast=Toast.makeText(clickListener.settings.getApplicationContext(), "你使用的已是最新版本", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            // Codes 2 and 3 write identical text, so the log alone cannot tell them apart.
            case 2://只在WiFi下更新，且WiFi不可用时

                Log.d(clickListener.settings.tag, "设置了只在WiFi下更新，" +
                        "且WiFi不可用时，" +
                        " UpdateResponse为null" +updateResponse);

                break;
            case 3://只在WiFi下更新，且WiFi不可用时

                Log.d(clickListener.settings.tag, "设置了只在WiFi下更新，" +
                        "且WiFi不可用时，" +
                        " UpdateResponse为null" +updateResponse);

                break;

            // A communication failure is not retried here; the user has to start a new check.
            case 4://检查更新与服务器通讯失败

                Log.d(clickListener.settings.tag, "检查更新与服务器通讯失败，" +
                        "可稍后再试，" +
                        " UpdateResponse为null"+updateResponse);


                break;
            case 5://获取本地安装应用信息失败

                Log.d(clickListener.settings.tag, "检查更新获取本地安装应用信息失败，" +
                        " UpdateResponse为null"+updateResponse);

                break;
            // Unknown codes are dropped without a log line.
            default:
                break;
        }

    }
    /**
     * Shows the version name and update log in the dialog_update layout, inside an alert with one
     * cancel and one confirm button.
     */
    private void showUpdateDialog(com.xiaomi.market.sdk.UpdateResponse updateResponse){
        // Inflated with no parent because the dialog attaches it through setContentView.
        View listView = LayoutInflater.from(clickListener.settings).inflate(R.layout.dialog_update, null);

        // Both ids must exist in dialog_update, since findViewById results are used without a null
        // check.
        TextView dialogName = (TextView) listView.findViewById(R.id.dialog_name);
        TextView dialogLog=(TextView)listView.findViewById(R.id.dialog_log);
        dialogName.setText(updateResponse.versionName);
        // The update log is set as plain text, exactly as the response holds it.
        dialogLog.setText(updateResponse.updateLog);


        DialogBuilder dialogBuilder = new DialogBuilder("检查更新", null, null,
                new String[]{"取消"}, new String[]{"确认"},clickListener.settings,
                DialogBuilder.DialogStyle.Alert,clickListener.settings);
        // Attached before show, so the dialog opens with the version name and log already filled
        // in.
        dialogBuilder.setCustomView(listView);
        dialogBuilder.show();

    }
}
