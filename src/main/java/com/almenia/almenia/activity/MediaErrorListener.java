/*
 * Returns true for every MediaPlayer error, which marks the error as handled so the player skips
 * its completion listener.
 */
package com.almenia.almenia.activity;

import android.media.MediaPlayer;

class MediaErrorListener implements MediaPlayer.OnErrorListener {
	final AchieveMoiveActivity activity;

	MediaErrorListener( AchieveMoiveActivity a )
	{
		activity = a;
	}

    @Override
    public boolean onError(MediaPlayer mp, int whatError, int extra) {
        return true;
    }
}
