/*
 * Full-screen screen that plays a medal video and shows the coin reward for the medal code in the
 * goldWayKey extra. onCreate binds the views, reads the code, then attaches the prepared, error
 * and completion listeners and starts playback, so the extra must be read before setListeners
 * runs. The switch maps each code from 10004 to 10014 to one raw video and a coin count. The
 * activity finishes itself in onStop, so it is not kept once hidden.
 */
package com.almenia.almenia.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.view.FullScreenVideoView;

public class AchieveMoiveActivity extends BaseActivity {
    FullScreenVideoView videoView;
    private int goldWay;
    private TextView messageText;
    private void initViews() {
        videoView = (FullScreenVideoView) findViewById(R.id.id_medal_vv);
        messageText= (TextView) findViewById(R.id.id_medal_tv);
    }
    private void readGoldWayExtra()
    {
        // Defaults to -1 when the extra is missing; -1 matches no case in playMedalVideo.
        goldWay=getIntent().getIntExtra("goldWayKey",-1);
    }
    private void setListeners()
    {
        videoView.setOnPreparedListener(new AchieveMoivePreparedListener(this));
        videoView.setOnErrorListener(new MediaErrorListener(this));
        videoView.setOnCompletionListener(new MoviePlayCompletionListener(this));
        // Playback starts only after all three listeners are attached, so their callbacks apply to
        // this video.
        playMedalVideo();

    }
    private void playMedalVideo()
    {
        // For a code outside the switch both stay -1 and are used as they are below.
        int videoRes=-1;
        int coinCount=-1;
        // Example: 10009 selects medal_14days and 100 coins, so the text reads 恭喜获得100个牙币.
        switch (goldWay)
        {
            case 10005:
                videoRes = R.raw.medal_bird;
                coinCount=50;
                break;
            case 10006:
                videoRes = R.raw.medal_mty;
                coinCount=50;
                break;
            case 10004:
                videoRes = R.raw.medal_firsttime;
                coinCount=10;
                break;
            case 10007:
                videoRes = R.raw.medal_yjb;
                coinCount=80;
                break;
            case 10008:
                videoRes = R.raw.medal_7days;
                coinCount=50;
                break;
            case 10009:
                videoRes = R.raw.medal_14days;
                coinCount=100;
                break;
            case 10010:
                videoRes = R.raw.medal_30days;
                coinCount=200;
                break;
            case 10011:
                videoRes = R.raw.medal_60days;
                coinCount=400;
                break;
            case 10012:
                videoRes = R.raw.medal_90days;
                coinCount=600;
                break;
            case 10013:
                videoRes = R.raw.medal_180days;
                coinCount=1200;
                break;
            case 10014:
                videoRes = R.raw.medal_360days;
                coinCount=2400;
                break;
        }
        String uri="android.resource://"+getPackageName()+"/"+videoRes;
        videoView.setVideoURI(Uri.parse(uri));
        videoView.start();
        messageText.setText("恭喜获得"+coinCount+"个牙币");
        // Fades the message from its current alpha to fully opaque over 1.5 s.
        messageText.animate().alpha(1f).setDuration(1500).start();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_activemedal);
        initViews();
        readGoldWayExtra();
        setListeners();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means coming back from another screen never resumes this one.
        finish();
    }
}
