/*
 * Shows one medal's detail screen. The position extra indexes parallel arrays of descriptions,
 * share images, videos, icons and coin amounts, eleven entries each, and the active extra chooses
 * between the earned view (video plus share buttons) and the locked one (greyed icon). onCreate
 * binds views, builds the loading dialog handed to Umeng and reads the extras, then wires
 * listeners and starts the animations. The description's animation end triggers the coin fade,
 * whose end slides in the share buttons for earned medals; the icon or video choice is posted 150
 * ms later and cancelled in onDestroy.
 */
package com.almenia.almenia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.base.controller.AchievementController;
import com.almenia.almenia.util.AppContext;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class AchievementDetailActivity extends BaseActivity {
    private TextView titleText, descText, coinText;
    private ImageView backButton, shareLeft, shareMiddle, shareRight, iconImage;
    private VideoView videoView;
    /**
     * Kept so onDestroy can cancel the delayed post if the screen closes first.
     */
    private IconOrVideoRunnable videoRunnable;
    private RelativeLayout coinLayout;
    View iconView;
    UMImage shareImage;
    /**
     * Message view of the loading dialog built in initDialogAndData.
     */
    TextView loadingText;
    /**
     * Entry i here and in each array below describes the same medal; with eleven entries, position
     * must lie in 0–10.
     */
    private static final String[] descriptions =
            {"首次配对同步即可获得此勋章",
                    "累计刷牙7天，5:00-6:00之间刷牙即可获得此勋章",
                    "累计刷牙7天，23:00-23:59之间刷牙即可获得此勋章",
                    "连续14天每天刷牙平均分在90分以上即可获得此勋章",
                    "连续刷牙7天即可获得此勋章",
                    "连续刷牙14天即可获得此勋章",
                    "连续刷牙30天即可获得此勋章",
                    "连续刷牙60天即可获得此勋章",
                    "连续刷牙90天即可获得此勋章",
                    "连续刷牙180天即可获得此勋章",
                    "连续刷牙360天即可获得此勋章"};
    /**
     * Share image for each medal, in the same order as descriptions.
     */
    static final int[] shareDrawables =
            {R.drawable.share_firsttime, R.drawable.share_bird, R.drawable.share_mty,
                    R.drawable.share_yjb, R.drawable.share_sevendays, R.drawable.share_fourteendays,
                    R.drawable.share_thirtydays, R.drawable.share_sixtydays, R.drawable.share_ninetydays,
                    R.drawable.share_halfyeardays, R.drawable.share_oneyeardays};
    /**
     * Earned-medal video per position, played by IconOrVideoRunnable.
     */
    private static final int[] videoRaws =
            {R.raw.firsttime, R.raw.bird, R.raw.mty, R.raw.yjb, R.raw.sevendays,
                    R.raw.fourteendays, R.raw.thirtydays, R.raw.sixtydays, R.raw.ninetydays,
                    R.raw.halfyeardays, R.raw.oneyeardays};
    /**
     * Greyed icon shown for locked medals, both at start and after onStop.
     */
    private static final int[] disabledDrawables =
            {R.drawable.disable_firsttime, R.drawable.disable_bird, R.drawable.disable_mty,
                    R.drawable.disable_yjb, R.drawable.disable_7day, R.drawable.disable_14day,
                    R.drawable.disable_30day, R.drawable.disable_60day, R.drawable.disable_90day,
                    R.drawable.disable_180day, R.drawable.disable_360day};
    /**
     * Full-colour icon that replaces the video on stop when the medal is earned.
     */
    private static final int[] iconDrawables =
            {R.drawable.firsttime_00063, R.drawable.bird_63, R.drawable.mty_00063,
                    R.drawable.guard_00063, R.drawable.sevendays_63, R.drawable.fourteendays_63,
                    R.drawable.thirtydays_63, R.drawable.sixtydays_63, R.drawable.ninetydays_63,
                    R.drawable.halfyeardays_63, R.drawable.oneyeardays_63};
    /**
     * Same values as AchieveMoiveActivity, where position i matches code 10004 + i (e.g. position
     * 5 and code 10009 both give 100).
     */
    private static final int[] coinAmounts =
            {10, 50, 50, 80, 50, 100, 200, 400, 600, 1200, 2400};
    /**
     * Index into all medal arrays, read from the position extra (0 if absent).
     */
    int position;
    /**
     * True for an earned medal; selects video over greyed icon and gates the share-button
     * animation.
     */
    private boolean active;

    /**
     * Created during field initialisation, before onCreate, holding this activity.
     */
    UMShareListener shareListener = new ShareResultListener(this);

    private void bindViews() {
        titleText = (TextView) findViewById(R.id.id_achevedetail_tv_title);
        descText = (TextView) findViewById(R.id.id_achievedetail_tv_des);
        coinText = (TextView) findViewById(R.id.id_achievedetail_tv_coin);
        backButton = (ImageView) findViewById(R.id.id_achevedetail_iv_back);
        coinLayout = (RelativeLayout) findViewById(R.id.id_achievedetail_rl_coin);
        shareLeft = (ImageView) findViewById(R.id.id_achievedetail_iv_share_left);
        shareMiddle = (ImageView) findViewById(R.id.id_achievedetail_iv_share_middle);
        shareRight = (ImageView) findViewById(R.id.id_achievedetail_iv_share_right);
        iconImage = (ImageView) findViewById(R.id.id_achievedetail_iv_icon);
        videoView = (VideoView) findViewById(R.id.id_achievedetail_vv_icon);
        iconView = findViewById(R.id.id_achievedetail_v_icon);
        // Share buttons start invisible and are shown only by ShareIconsAnimListener, for earned
        // medals.
        shareLeft.setVisibility(View.INVISIBLE);
        shareMiddle.setVisibility(View.INVISIBLE);
        shareRight.setVisibility(View.INVISIBLE);
    }

    private void initDialogAndData() {
        // Progress dialog that ignores outside touches but can be cancelled with Back; it is
        // handed to Umeng through Config.dialog.
        Dialog dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        loadingText = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        Config.dialog = dialog;
        Intent intent = getIntent();
        // A value outside 0–10 makes the array lookups below throw;
        // AchievementController.medalNames needs an entry at this index too.
        position = intent.getIntExtra("position", 0);
        active = intent.getBooleanExtra("active", false);
        titleText.setText(AchievementController.medalNames[position]);
        descText.setText(descriptions[position]);
        // E.g. position 5 gives 获得100个金币.
        coinText.setText("获得" + coinAmounts[position] + "个金币");
        Log.d("AchievementDetailActivity", "SHARE_DRAWABLE[position]" + shareDrawables[position]);
    }

    private void setupListeners() {
        backButton.setClickable(true);
        backButton.setOnClickListener(new AchievementDetailCloseListener(this));
        videoView.setOnPreparedListener(new AchievementPreparedListener(this));
        videoView.setOnCompletionListener(new AchievementCompletionListener(this));
        // Deferred 150 ms on the AppContext handler instead of running inline; onDestroy removes
        // it.
        videoRunnable = new IconOrVideoRunnable();
        AppContext.postDelayed(videoRunnable, 150);

        // The description rises 200 px into place while fading in, both over 1.2 s.
        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(descText, "translationY", new float[]{200f, 0f}).setDuration(1200L);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(descText, "alpha", new float[]{0f, 1f}).setDuration(1200L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(transAnimator, alphaAnimator);
        animatorSet.start();
        // The coin block stays hidden until CoinFadeListener fades it in.
        coinLayout.setAlpha(0f);
        // Added after start, yet still receives the end event, since the set only finishes on
        // later frames.
        animatorSet.addListener(new CoinFadeListener());
        // The three buttons share to WEIXIN, WEIXIN_CIRCLE and SINA in that order.
        shareLeft.setOnClickListener(new WeixinShareListener(this));
        shareMiddle.setOnClickListener(new WeixinCircleShareListener(this));
        shareRight.setOnClickListener(new WeiboShareListener(this));
    }

    /**
     * Maps the three share platforms used here to display names; any other platform yields an
     * empty string.
     */
    protected String getMediaName(SHARE_MEDIA platform) {
        String name = "";
        if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            name = "微信";
        } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            name = "微信朋友圈";
        } else if (platform.equals(SHARE_MEDIA.SINA)) {
            name = "新浪微博";
        }
        return name;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's share API needs the activity result forwarded to deliver share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achievement_detail);
        // Views must be bound before initDialogAndData writes to them, and both must run before
        // setupListeners.
        bindViews();
        initDialogAndData();
        setupListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("AchievementDetailActivity", "destroy");
        // Cancels the icon/video runnable if the screen closes within 150 ms, so it does not touch
        // views afterwards.
        AppContext.removeCallbacks(videoRunnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Swaps the video for a still icon, full or greyed by active, so returning shows an image
        // rather than a stopped video.
        iconImage.setImageResource(active ? iconDrawables[position] : disabledDrawables[position]);
        iconImage.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
    }

    // Fades in the coin layout once the description animation has ended
    private class CoinFadeListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Fades the coin block in over 1.2 s; the listener added after start still gets the
            // end event.
            ObjectAnimator coinAnim = ObjectAnimator.ofFloat(coinLayout, "alpha", new float[]{0f, 1f}).setDuration(1200L);
            coinAnim.start();
            coinAnim.addListener(new ShareIconsAnimListener());
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }

    // Slides the share buttons in once the coin layout is shown, for earned medals only
    private class ShareIconsAnimListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Locked medals never reveal the share buttons, which stay invisible from bindViews.
            if (active) {
                // Distances 280, 400 and 520 px over 560, 800 and 1040 ms give each button 0.5
                // px/ms, so they arrive staggered left to right; the overshoot makes them bounce
                // past rest.
                ObjectAnimator leftShare = ObjectAnimator.ofFloat(shareLeft, "translationY", new float[]{280f, 0f}).setDuration(560L);
                leftShare.setInterpolator(new OvershootInterpolator());
                ObjectAnimator middleShare = ObjectAnimator.ofFloat(shareMiddle, "translationY", new float[]{400f, 0f}).setDuration(800L);
                middleShare.setInterpolator(new OvershootInterpolator());
                ObjectAnimator rightShare = ObjectAnimator.ofFloat(shareRight, "translationY", new float[]{520f, 0f}).setDuration(1040L);
                rightShare.setInterpolator(new OvershootInterpolator());
                // Made visible only now, just before the set starts them at their lowered offsets.
                shareLeft.setVisibility(View.VISIBLE);
                shareMiddle.setVisibility(View.VISIBLE);
                shareRight.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(leftShare, middleShare, rightShare);
                animatorSet.start();
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }

    /**
     * Chooses between the earned video and the locked icon; runs on the AppContext handler 150 ms
     * after setup.
     */
    private class IconOrVideoRunnable implements Runnable {

        @Override
        public void run() {

            if (active) {
                // Same raw-resource URI form as in AchieveMoiveActivity, picked by position.
                String videoUri = "android.resource://" + getPackageName() + "/" + videoRaws[position];
                videoView.setVideoURI(Uri.parse(videoUri));
                videoView.start();
            } else {
                // Locked medal: hide the video and fade the greyed icon in over 1 s.
                videoView.setVisibility(View.GONE);
                iconImage.setVisibility(View.VISIBLE);
                // Alpha goes to 0 before the image is set, so the fade starts from invisible.
                iconImage.setAlpha(0f);
                iconImage.setImageResource(disabledDrawables[position]);
                iconImage.animate().alpha(1f).setDuration(1000).start();

            }

        }
    }
}
