/*
 * When MainActivity's media finishes and loginMode is 1, opens FrameActivity with the enter/exit
 * animations and finishes MainActivity; in any other mode completion does nothing.
 */
package com.almenia.almenia;

import android.content.Intent;
import android.media.MediaPlayer;

import com.almenia.almenia.activity.FrameActivity;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final MainActivity activity;

    PlaybackCompletionListener(MainActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.loginMode == 1)
        {
            Intent intent=new Intent(activity, FrameActivity.class);
            activity.startActivity(intent);
            // Must follow startActivity directly for the custom transition to apply to this
            // switch.
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            // Finishing means Back from FrameActivity does not return to this screen.
            activity.finish();
        }
    }
}
