/*
 * When the MediaPlayer finishes playing, closes AchieveMoiveActivity and applies the enter and
 * exit transition animations; overridePendingTransition follows finish so it affects this close.
 */
package com.almenia.almenia.activity;

import android.media.MediaPlayer;

import com.almenia.almenia.R;

class MoviePlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final AchieveMoiveActivity activity;

    MoviePlayCompletionListener(AchieveMoiveActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mp) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
