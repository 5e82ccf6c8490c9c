/*
 * Starts MainActivity's media once it is prepared and, in login mode 0, reveals the bottom layout
 * at the same time.
 */
package com.almenia.almenia;

import android.media.MediaPlayer;

class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    final MainActivity activity;

    PlaybackPreparedListener(MainActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        // start is only valid after preparation, which is why playback begins here.
        mp.start();
        if (activity.loginMode == 0) {
            activity.showBottomLayout();
        }
    }
}
