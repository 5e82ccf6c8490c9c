/*
 * Completion listener for a media player on the achievement detail screen; it holds the owning
 * activity but takes no action when playback ends.
 */
package com.almenia.almenia.activity;

import android.media.MediaPlayer;

//响应媒体播放完毕事件（不做处理）

class AchievementCompletionListener implements MediaPlayer.OnCompletionListener {
    
    AchievementCompletionListener(AchievementDetailActivity achievementDetailActivity) {
        owner=achievementDetailActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
       
    }
    
    private final AchievementDetailActivity owner;
}
