/*
 * When the media player finishes preparing, hides the owning achievement detail activity's icon
 * view; INVISIBLE keeps its layout space, so surrounding views do not shift.
 */
package com.almenia.almenia.activity;

import android.media.MediaPlayer;
import android.view.View;

//处理媒体准备好播放的事件（准备好后不显示图标）

class AchievementPreparedListener implements MediaPlayer.OnPreparedListener {
    
    AchievementPreparedListener(AchievementDetailActivity achievementDetailActivity) {
        owner=achievementDetailActivity;
    }
    
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        owner.iconView.setVisibility(View.INVISIBLE);
    }
    
    private final AchievementDetailActivity owner;
}
