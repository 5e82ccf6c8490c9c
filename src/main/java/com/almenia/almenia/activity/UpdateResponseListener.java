package com.almenia.almenia.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.view.dialog.DialogBuilder;

// 检查更新的回调
class UpdateResponseListener implements com.xiaomi.market.sdk.c {
    final FrameActivity activity;

    UpdateResponseListener(FrameActivity paramFrameActivity) {
        this.activity = paramFrameActivity;
    }

    /**
     * 显示更新dialog
     *
     * @param paramUpdateResponse 本次更新的信息
     */
    private void showUpdateDialog(com.xiaomi.market.sdk.a_2 paramUpdateResponse) {
        View dialogView1 = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        TextView localTextView1 = (TextView) dialogView1.findViewById(R.id.dialog_name);
        TextView localTextView2 = (TextView) dialogView1.findViewById(R.id.dialog_log);
        localTextView1.setText(paramUpdateResponse.b);
        localTextView2.setText(paramUpdateResponse.a);
        DialogBuilder dialog = new DialogBuilder("检查更新", null, null,
                new String[]{"取消"}, new String[]{"确认"},
                activity, DialogBuilder.DialogStyle.Alert,activity);
        dialog.setCustomView(dialogView1);
        dialog.show();
    }

    public void a(int paramInt, com.xiaomi.market.sdk.a_2 paramUpdateResponse) {
        switch (paramInt) {
            default:
                return;
            case 0:
                Log.d("FrameActivity", "有更新， UpdateResponse为本次更新的详细信息" + "versionCode" + paramUpdateResponse.c + "versionName" + paramUpdateResponse.b + "path:" + paramUpdateResponse.d + "~" + "Log:" + paramUpdateResponse.a + "hashCode:" +paramUpdateResponse.hashCode());
                showUpdateDialog(paramUpdateResponse);
                break;
            case 1:
                Log.d("FrameActivity", "无更新， UpdateResponse为null" + paramUpdateResponse);
                break;
            case 3:
                Log.d("FrameActivity", "设置了只在WiFi下更新，且WiFi不可用时， UpdateResponse为null" + paramUpdateResponse);
                break;
            case 4:
                Log.d("FrameActivity", "检查更新与服务器通讯失败，可稍后再试， UpdateResponse为null" + paramUpdateResponse);
                break;
            case 5:
                Log.d("FrameActivity", "检查更新获取本地应用信息失败， UpdateResponse为null" + paramUpdateResponse);
                break;
            case 2:
                Log.d("FrameActivity", "设置了只在WiFi下更新，且WiFi不可用时， UpdateResponse为null" + paramUpdateResponse);
        }
    }
}
