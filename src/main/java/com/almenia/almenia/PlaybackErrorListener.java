/*
 * Reports any MediaPlayer error for MainActivity with a short toast.
 */
package com.almenia.almenia;

import android.media.MediaPlayer;
import android.widget.Toast;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final MainActivity activity;

    PlaybackErrorListener(MainActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(activity, "播放失败", Toast.LENGTH_SHORT).show();
        // Returning true marks the error handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
