/*
 * Handles the result of the user info upload on the handler's thread. Message 1 shows a success
 * toast, opens FrameActivity and finishes Userinfo; message 0 shows the server message kept in
 * nickname. After either code, or any other, the progress dialog is dismissed.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

//处理用户创建的结果,并根据结果显示不同Toast

class UserinfoHandler extends Handler {
    

    UserinfoHandler(Userinfo userinfo) {
        owner = userinfo;
    }
    
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                Toast toast = Toast.makeText(owner.getApplicationContext(), "用户信息上传成功", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Intent intent = new Intent(owner,FrameActivity.class);// 跳转到frame界面
                owner.startActivity(intent);
                owner.finish();
                break;
            case 0:
                // On failure the upload callback puts the server's message into nickname, so this
                // toast shows that message; if it is null, no toast appears.
                if(owner.nickname!=null){
                    Toast tor = Toast.makeText(owner.getApplicationContext(),owner.nickname, Toast.LENGTH_SHORT);
                    tor.setGravity(Gravity.CENTER, 0, 0);
                    tor.show();
                }
                break;
            default:
                break;
        }
        // Runs for every code, including unknown ones, so the dialog closes whenever a result
        // message is handled.
        owner.progressDialog.dismiss();
        super.handleMessage(message);
    }

    private final Userinfo owner;
}
