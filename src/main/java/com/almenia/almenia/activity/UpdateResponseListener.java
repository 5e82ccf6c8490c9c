/*
 * Callback of the market SDK's update check, branching on the status code and logging every
 * outcome. Only for status 0, where an update exists, it inflates dialog_update with the new
 * version name and change log. It shows that view in a DialogBuilder alert with one cancel and one
 * confirm button.
 */
package com.almenia.almenia.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.view.dialog.DialogBuilder;
import com.xiaomi.market.sdk.UpdateResponse;
import com.xiaomi.market.sdk.XiaomiUpdateListener;

// 检查更新的回调
class UpdateResponseListener implements XiaomiUpdateListener {
    final FrameActivity activity;

    UpdateResponseListener(FrameActivity frameActivity) {
        this.activity = frameActivity;
    }

    /**
     * 显示更新dialog
     *
     * @param updateResponse 本次更新的信息
     */
    private void showUpdateDialog(UpdateResponse updateResponse) {
        // Inflated with a null parent because the view is handed to the dialog as its custom
        // content.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        TextView dialogName = (TextView) dialogView.findViewById(R.id.dialog_name);
        TextView dialogLog = (TextView) dialogView.findViewById(R.id.dialog_log);
        // versionName and updateLog come from the response. Both text views must exist in
        // dialog_update, or findViewById returns null here.
        dialogName.setText(updateResponse.versionName);
        dialogLog.setText(updateResponse.updateLog);
        DialogBuilder dialog = new DialogBuilder("检查更新", null, null,
                new String[]{"取消"}, new String[]{"确认"},
                activity, DialogBuilder.DialogStyle.Alert,activity);
        dialog.setCustomView(dialogView);
        dialog.show();
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse updateResponse) {
        // The log texts mark statuses 1 to 5 as having a null UpdateResponse, so only status 0
        // dereferences it. Any status outside 0 to 5 returns at once.
        switch (status) {
            default:
                return;
            case 0:
                Log.d("FrameActivity", "有更新， UpdateResponse为本次更新的详细信息" + "versionCode" + updateResponse.versionCode + "versionName" + updateResponse.versionName + "path:" + updateResponse.path + "~" + "Log:" + updateResponse.updateLog + "hashCode:" +updateResponse.hashCode());
                showUpdateDialog(updateResponse);
                break;
            case 1:
                // Concatenating a null response yields the text "null" rather than throwing.
                Log.d("FrameActivity", "无更新， UpdateResponse为null" + updateResponse);
                break;
            case 3:
                Log.d("FrameActivity", "设置了只在WiFi下更新，且WiFi不可用时， UpdateResponse为null" + updateResponse);
                break;
            case 4:
                Log.d("FrameActivity", "检查更新与服务器通讯失败，可稍后再试， UpdateResponse为null" + updateResponse);
                break;
            case 5:
                Log.d("FrameActivity", "检查更新获取本地应用信息失败， UpdateResponse为null" + updateResponse);
                break;
            case 2:
                Log.d("FrameActivity", "设置了只在WiFi下更新，且WiFi不可用时， UpdateResponse为null" + updateResponse);
        }
    }
}
