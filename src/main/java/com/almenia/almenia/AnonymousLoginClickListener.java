/*
 * Handles a tap on the guest-login control: it stores a fixed UUID value in preferences through
 * PreferenceUtils, then starts FrameActivity from the MainActivity it was given.
 */
package com.almenia.almenia;

import android.content.Intent;
import android.view.View;

import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.util.PreferenceUtils;

class AnonymousLoginClickListener implements View.OnClickListener {

    final MainActivity activity;

    AnonymousLoginClickListener(MainActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        //实现游客登录
        PreferenceUtils.putString(activity,"UUID","soocareanonymous");
        // MainActivity stays on the back stack here, unlike the completion path that finishes it.
        Intent intent=new Intent(activity, FrameActivity.class);
        activity.startActivity(intent);
    }
}
