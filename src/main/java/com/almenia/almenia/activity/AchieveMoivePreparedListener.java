/*
 * Once the activity's media player is prepared, sets its video view's background to color 0, fully
 * transparent, uncovering playback.
 */
package com.almenia.almenia.activity;

import android.media.MediaPlayer;

class AchieveMoivePreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final AchieveMoiveActivity activity;

  AchieveMoivePreparedListener(AchieveMoiveActivity achieveMoiveActivity) {
    this.activity = achieveMoiveActivity;
 }

  public void onPrepared(MediaPlayer mediaPlayer)
  {
    this.activity.videoView.setBackgroundColor(0);
  }
}
