package com.almenia.almenia.activity;

import android.media.MediaPlayer;

class AchieveMoivePreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final AchieveMoiveActivity activity;

  AchieveMoivePreparedListener(AchieveMoiveActivity paramAchieveMoiveActivity) {
    this.activity = paramAchieveMoiveActivity;
 }

  public void onPrepared(MediaPlayer paramMediaPlayer)
  {
    this.activity.videoView.setBackgroundColor(0);
  }
}
