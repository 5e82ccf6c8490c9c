/*
 * Shows a quarterly tooth-brushing summary as a page that can be shared. onCreate binds the views,
 * then loadShareData reads a one-time JSON snapshot from preferences. With valid data it fills in
 * the statistics, the six tooth-area pictures and the grade styling; otherwise it switches to a
 * white empty-state layout. Listeners are attached last. The three share icons start invisible and
 * are slid out and back by showShareButtons and hideShareButtons, which keep isExpanded in step.
 * captureScrollView renders the whole scrollable content into one bitmap.
 */
package com.almenia.almenia.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.bean.ShareQuarterBean;
import com.almenia.almenia.util.AppContext;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.ListenedScrollView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * Fields left without the private modifier, such as isExpanded, hasData, shareImage and the share
 * icons, can be reached by the listener classes in this package that are built with this activity.
 */
public class ShareQuarterActivity extends BaseActivity {

    /**
     * Built while the activity is being constructed, so it exists before onCreate has bound any
     * views.
     */
    UMShareListener shareListener = new ShareQuarterShareListener(this);
    static String TAG = "ShareQuarterActivity";

    private LinearLayout shareHaveData;//如果有数据时显示的布局
    private LinearLayout noDataLayout;//提示我们最近没有刷牙数据
    private LinearLayout headlineText;//头部标题布局
    private LinearLayout quarterPage;//页面背景
    private LinearLayout monthHeadline;//标题栏布局

    ImageView topShareImage;//分享图标
    ImageView shareBack;//返回按钮图标
    ListenedScrollView shareScrollView;//整个页面上下拖动的滚动条
    private ImageView avgBrushScoreImage, shareLine;
    private TextView avgBrushCleanScoreText;

    /*牙齿相关*/
    private ImageView toothBottomRight;//下右侧牙齿图标
    private ImageView toothBottomMiddle;//下中间牙齿图标
    private ImageView toothBottomLeft;//下左侧牙齿图标
    private ImageView toothTopLeft;//上左侧牙齿图标
    private ImageView toothTopMiddle;//上中间牙齿图标
    private ImageView toothTopRight;//上右侧牙齿图标

    /*右滑左滑按钮相关*/
    ImageView shareLeftIcon;//左滑第一按钮
    ImageView shareMiddleIcon;//左滑第二按钮
    ImageView shareRightIcon;//左滑第三按钮
    //true为展开，false为未展开
    boolean isExpanded;

    UMImage shareImage;//分享图片
    /**
     * Becomes true only when the stored snapshot has code 200 and non-null data; loadShareData
     * resets it to false first.
     */
    boolean hasData;
    TextView loadingMessage;


    /*数据相关控件*/
    private TextView registerNum;
    private TextView totalGolds;//总金牌数
    private TextView rate;//平均清洁度对应的等级：优、良、低
    private TextView rateSecond;

    private TextView maxBrushScore;//本季度最高刷牙分
    private TextView maxBrushScoreHint;//距100分还差的分数
    private TextView maxBrushScoreHint1;//最高刷牙分的提示语
    private TextView maxBrushScoreHint2;//最高刷牙分下的提示语

    private TextView avgBrushCleanScore;//平均清洁度得分
    private TextView avgBrushModelScore;
    private TextView lastBrushDate;//最后一次刷牙时间
    private TextView totalMedals;//总徽章数
    private ImageView avgBrushCleanScoreImage;// 根据清洁度等级显示不同图片
    private TextView nextMedalTimeText;//获取下一枚徽章还需的时间


    /**
     * Adds up the heights of all children so the bitmap covers the full scrolled content and not
     * just the visible viewport; for example, width 1080 with content height 3000 gives a
     * 1080x3000 ARGB_8888 bitmap of 12,960,000 bytes.
     */
    public static Bitmap captureScrollView(ScrollView scrollView)
    {
        Bitmap bitmap=null;
        int h=0;
        for(int i =0;i<scrollView.getChildCount();i++){
            h+=scrollView.getChildAt(i).getHeight();
            // Each child's background is cleared before drawing, and the change stays on the live
            // views after the capture.
            scrollView.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }
        Log.d(TAG, "h:"+h);
        bitmap=Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        // Draws the scroll view and its content onto the bitmap-backed canvas; the bitmap is
        // returned whether or not the file copy below succeeds.
        scrollView.draw(canvas);
        FileOutputStream fos=null;
        try {
            // If the fixed target path cannot be opened, the exception is only printed, fos stays
            // null and the PNG copy is skipped.
            fos = new FileOutputStream("/sdcard/almenia/screen_test2.png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if(fos!=null){
            // PNG is lossless, so the quality argument of 100 has no effect; flush and close
            // errors are swallowed.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            try {
                fos.flush();
                fos.close();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }

/**
 * brushArea is a comma-separated list in the order top-left, top-middle, top-right, bottom-right,
 * bottom-middle, bottom-left; for example "1,0,1,0,0,1" lights up top-left, top-right and
 * bottom-left.
 */
private void applyToothStates(String brushArea) {
    String[] statesStrings = brushArea.split(",");
    // Entries after the sixth fall to the default case and are ignored; a shorter list leaves the
    // remaining teeth with their layout drawables.
    for(int i=0; i<statesStrings.length; i++){
        Log.d(TAG, i + "多大了可就大大拉开" + statesStrings[i]);
        switch (i) {
            case 0:
                // A value of 0 selects the normal image and 1 the active image; any other number
                // leaves the picture unchanged, and a non-numeric entry makes parseInt throw
                // NumberFormatException.
                if(Integer.parseInt(statesStrings[i])==0){
                    toothTopLeft.setBackgroundResource(R.drawable.pic_tooth_share_left_normal);
                }else if(Integer.parseInt(statesStrings[i])==1){
                    toothTopLeft.setBackgroundResource(R.drawable.pic_tooth_share_left_actived);
                }
                break;
            case 1:
                if(Integer.parseInt(statesStrings[i])==0){
                    toothTopMiddle.setBackgroundResource(R.drawable.pic_tooth_share_middle_normal);
                }else if(Integer.parseInt(statesStrings[i])==1){
                    toothTopMiddle.setBackgroundResource(R.drawable.pic_tooth_share_middle_actived);
                }
                break;
            case 2:
                if(Integer.parseInt(statesStrings[i])==0){
                    toothTopRight.setBackgroundResource(R.drawable.pic_tooth_share_right_normal);
                }else if(Integer.parseInt(statesStrings[i])==1){
                    toothTopRight.setBackgroundResource(R.drawable.pic_tooth_share_right_actived);
                }
                break;
            case 3:
                if(Integer.parseInt(statesStrings[i])==0){
                    toothBottomRight.setBackgroundResource(R.drawable.pic_tooth_share_right_normal);
                }else if(Integer.parseInt(statesStrings[i])==1){
                    toothBottomRight.setBackgroundResource(R.drawable.pic_tooth_share_right_actived);
                }
                // The bottom row reuses the top-row drawables and turns them upside down with
                // rotate.
                rotate(toothBottomRight);
               
                break;
            case 4:
                if(Integer.parseInt(statesStrings[i])==0){
                    toothBottomMiddle.setBackgroundResource(R.drawable.pic_tooth_share_middle_normal);
                }else if(Integer.parseInt(statesStrings[i])==1){
                    toothBottomMiddle.setBackgroundResource(R.drawable.pic_tooth_share_middle_actived);
                }
                rotate(toothBottomMiddle);
                
                break;
            case 5:
                if(Integer.parseInt(statesStrings[i])==0){
                    toothBottomLeft.setBackgroundResource(R.drawable.pic_tooth_share_left_normal);
                }else if(Integer.parseInt(statesStrings[i])==1){
                    toothBottomLeft.setBackgroundResource(R.drawable.pic_tooth_share_left_actived);
                }
                rotate(toothBottomLeft);
                
                break;
            default:
                break;
        }
    }
}

    /**
     * Must run after setContentView and before loadShareData, because every other method reads
     * these fields.
     */
    private void bindViews() {
        avgBrushScoreImage = (ImageView) findViewById(R.id.quarter_avgBrushScoreImageO);

        this.shareLine = (ImageView) findViewById(R.id.share_line);

        this.shareHaveData = (LinearLayout) findViewById(R.id.share_have_data);
        this.quarterPage = (LinearLayout) findViewById(R.id.quarter_page);

        this.noDataLayout = (LinearLayout) findViewById(R.id.share_no_data);

        this.shareScrollView = (ListenedScrollView) findViewById(R.id.share_scroll_month);

        this.headlineText = (LinearLayout) findViewById(R.id.quarter_headlineText);
        this.monthHeadline = (LinearLayout) findViewById(R.id.month_headline);

        this.shareBack = (ImageView) findViewById(R.id.share_back);

        this.shareLeftIcon = (ImageView) findViewById(R.id.id_index_iv_share_left);
        this.shareMiddleIcon = (ImageView) findViewById(R.id.id_index_iv_share_middle);
        this.shareRightIcon = (ImageView) findViewById(R.id.id_index_iv_share_right);

        this.topShareImage = (ImageView) findViewById(R.id.id_index_iv_share_top);

        this.toothBottomLeft = (ImageView) findViewById(R.id.share_tooth_bottom_left);
        this.toothBottomMiddle = (ImageView) findViewById(R.id.share_tooth_bottom_middle);
        this.toothBottomRight = (ImageView) findViewById(R.id.share_tooth_bottom_right);
        this.toothTopLeft = (ImageView) findViewById(R.id.share_tooth_top_left);
        this.toothTopMiddle = (ImageView) findViewById(R.id.share_tooth_top_middle);
        this.toothTopRight = (ImageView) findViewById(R.id.share_tooth_top_right);

        this.registerNum = (TextView) findViewById(R.id.quarter_registerNum);
        this.totalGolds = (TextView) findViewById(R.id.quarter_totalGolds);
        this.rate = (TextView) findViewById(R.id.quarter_rate);
        this.rateSecond = (TextView) findViewById(R.id.quarter_rate1);
        this.maxBrushScore = (TextView) findViewById(R.id.quarter_maxBrushScore);
        this.maxBrushScoreHint = (TextView) findViewById(R.id.quarter_maxBrushScore_jian);
        this.maxBrushScoreHint1 = (TextView) findViewById(R.id.quarter_maxBrushScore_jian1);
        this.maxBrushScoreHint2 = (TextView) findViewById(R.id.quarter_maxBrushScore_jian2);
        this.avgBrushCleanScore = (TextView) findViewById(R.id.quarter_avgBrushCleanScore);
        this.avgBrushModelScore = (TextView) findViewById(R.id.quarter_avgBrushModelScore);
        this.lastBrushDate = (TextView) findViewById(R.id.quarter_lastBrushDate);
        this.totalMedals = (TextView) findViewById(R.id.quarter_totalMedals);
        this.avgBrushCleanScoreImage = (ImageView) findViewById(R.id.quarter_avgBrushCleanScoreImage);
        this.nextMedalTimeText = (TextView) findViewById(R.id.quarter_nextMedalTime);
        this.avgBrushCleanScoreText = (TextView) findViewById(R.id.quarter_avgBrushCleanScoreText);

        // ------初始状态为不显示分享按钮-------
        this.shareLeftIcon.setVisibility(View.INVISIBLE);
        this.shareMiddleIcon.setVisibility(View.INVISIBLE);
        this.shareRightIcon.setVisibility(View.INVISIBLE);
    }


    /**
     * Runs the three no-data cases the same way: nothing stored, a code other than 200, or null
     * data. Each one hides the statistics, headline and share controls, turns the page, back icon
     * and header white, and calls setMiuiStatusBarDarkMode with true.
     */
    private void loadShareData() {
        isExpanded = false;
        hasData = false;

        // ---分享时显示的加载对话框
        final Dialog dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The loading text view is kept so other code can change the dialog's message later.
        this.loadingMessage = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        // Stores the dialog in the share library's static Config.dialog field, so the library
        // holds a reference to it.
        Config.dialog = dialog;
        Gson gson = new Gson();

        String shareQuarterData = PreferenceUtils.getString(this, "ShareQuarterData");
        Log.d(TAG, "shareQuarterData："+shareQuarterData);
        if(!TextUtils.isEmpty(shareQuarterData)) {
            ShareQuarterBean shareQuarterBean = gson.fromJson(shareQuarterData, ShareQuarterBean.class);
            // The snapshot is cleared right after parsing, before the code check, so reopening the
            // page without storing new data shows the empty state.
            PreferenceUtils.putString(this, "ShareQuarterData", null);
            if(shareQuarterBean.code == 200) {
                if (shareQuarterBean.data!=null) {
                    this.hasData = true;
                    this.registerNum.setText(shareQuarterBean.data.registerNum + "");
                    this.totalGolds.setText(shareQuarterBean.data.totalGolds + "");
                    this.maxBrushScore.setText(shareQuarterBean.data.maxBrushScore + "");

                    // ---------------本季度最高刷牙分View---------------
                    if (100 - shareQuarterBean.data.maxBrushScore < 10) {
                        this.maxBrushScoreHint.setText((100 - shareQuarterBean.data.maxBrushScore) + "");
                    } else {
                        this.maxBrushScoreHint.setText("好好继续努力");
                        this.maxBrushScoreHint1.setVisibility(View.GONE);
                        this.maxBrushScoreHint2.setVisibility(View.GONE);

                    }
                    this.avgBrushCleanScore.setText(shareQuarterBean.data.avgBrushCleanScore + "");

                    this.avgBrushModelScore.setText(shareQuarterBean.data.avgBrushModelScore + "");

                    // The empty-data notice is hidden only on this path.
                    this.noDataLayout.setVisibility(View.GONE);
                    applyToothStates(shareQuarterBean.data.brushArea);

                    // lastBrushDate is read as epoch milliseconds through Long.valueOf, so a
                    // non-numeric value throws NumberFormatException; the output uses the default
                    // time zone, for example "03/15 21:40".
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm");
                    String temp = dateFormat.format(Long.valueOf(shareQuarterBean.data.lastBrushDate));
                    this.lastBrushDate.setText(temp);

                    this.totalMedals.setText(shareQuarterBean.data.totalMedals + "");
                    this.nextMedalTimeText.setText(shareQuarterBean.data.nextMedalTime + "");
                    // Grade bands are 85 and above, 70 up to below 85, and below 70: a score of 85
                    // falls in the top band, 84 and 70 in the middle band, and 69 in the low band.
                    // Each band sets the image, the label, its color and the rate text together.
                    if (shareQuarterBean.data.avgBrushCleanScore >= 85) {
                        avgBrushCleanScoreImage.setBackgroundResource(R.drawable.share_teeth_wonderfull);
                        avgBrushCleanScoreText.setText("   Wonderful");
                        avgBrushScoreImage.setBackgroundResource(R.drawable.share_score_teeth_wonderfullh);
                        avgBrushCleanScoreText.setTextColor(Color.parseColor("#f4c338"));
                        rate.setTextColor(Color.parseColor("#f4c338"));
                        rate.setText("优");
                        rateSecond.setTextColor(Color.parseColor("#f4c338"));
                    } else if (shareQuarterBean.data.avgBrushCleanScore < 85 && shareQuarterBean.data.avgBrushCleanScore >= 70) {
                        avgBrushCleanScoreImage.setBackgroundResource(R.drawable.share_teeth_nomally);
                        avgBrushCleanScoreText.setText("   Normal");
                        avgBrushScoreImage.setBackgroundResource(R.drawable.share_score_teeth_nomally);
                        avgBrushCleanScoreText.setTextColor(Color.parseColor("#55BF5A"));
                        rate.setText("良");
                        rate.setTextColor(Color.parseColor("#55BF5A"));
                        rateSecond.setTextColor(Color.parseColor("#55BF5A"));
                    } else if (shareQuarterBean.data.avgBrushCleanScore < 70) {
                        this.rate.setText("低");
                        this.rate.setTextColor(Color.parseColor("#32DFFC"));
                        this.rateSecond.setTextColor(Color.parseColor("#32DFFC"));
                        avgBrushCleanScoreImage.setBackgroundResource(R.drawable.share_teeth_blue);
                        avgBrushCleanScoreText.setText("   Blue");
                        avgBrushScoreImage.setBackgroundResource(R.drawable.share_score_teeth_blue);
                        avgBrushCleanScoreText.setTextColor(Color.parseColor("#32DFFC"));
                    }
                } else {
                    // Server reported success but sent no data.
                    this.shareLine.setVisibility(View.VISIBLE);
                    this.shareHaveData.setVisibility(View.GONE);
                    this.headlineText.setVisibility(View.GONE);

                    this.topShareImage.setVisibility(View.INVISIBLE);

                    this.shareLeftIcon.setVisibility(View.INVISIBLE);
                    this.shareMiddleIcon.setVisibility(View.INVISIBLE);
                    this.shareRightIcon.setVisibility(View.INVISIBLE);

                    this.quarterPage.setBackgroundResource(R.color.white);
                    this.shareBack.setBackgroundResource(R.drawable.ic_back);
                    this.monthHeadline.setBackgroundResource(R.color.white);
                    setMiuiStatusBarDarkMode(true, this);

                }
            } else {
                // The stored response carried a code other than 200.
                this.shareLine.setVisibility(View.VISIBLE);
                this.shareHaveData.setVisibility(View.GONE);
                this.headlineText.setVisibility(View.GONE);

                this.topShareImage.setVisibility(View.INVISIBLE);

                this.shareLeftIcon.setVisibility(View.INVISIBLE);
                this.shareMiddleIcon.setVisibility(View.INVISIBLE);
                this.shareRightIcon.setVisibility(View.INVISIBLE);

                this.quarterPage.setBackgroundResource(R.color.white);
                this.shareBack.setBackgroundResource(R.drawable.ic_back);
                this.monthHeadline.setBackgroundResource(R.color.white);
                setMiuiStatusBarDarkMode(true, this);
            }
        } else {

            // Nothing was stored under the snapshot key, or the stored value is empty.
            this.shareLine.setVisibility(View.VISIBLE);
            this.shareHaveData.setVisibility(View.GONE);
            this.headlineText.setVisibility(View.GONE);
            this.topShareImage.setVisibility(View.INVISIBLE);
            this.shareLeftIcon.setVisibility(View.INVISIBLE);
            this.shareMiddleIcon.setVisibility(View.INVISIBLE);
            this.shareRightIcon.setVisibility(View.INVISIBLE);

            this.quarterPage.setBackgroundResource(R.color.white);
            this.shareBack.setBackgroundResource(R.drawable.ic_back);
            this.monthHeadline.setBackgroundResource(R.color.white);
            setMiuiStatusBarDarkMode(true, this);

        }

    }


    /**
     * Called after loadShareData, so the listeners are attached even in the empty state, where the
     * share icons are hidden.
     */
    private void bindListeners() {// 用户交互
       this.shareScrollView.setOnScrollListener(new ShareScrollListener(this));
       this.topShareImage.setOnClickListener(new ShareRetryClickListener(this));
       this.shareBack.setOnClickListener(new ShareCloseClickListener(this));
       this.shareLeftIcon.setOnClickListener(new WeixinShareClickListener(this));
       this.shareMiddleIcon.setOnClickListener(new WeixinCircleShareClickListener(this));
       this.shareRightIcon.setOnClickListener(new SinaShareClickListener(this));
    }


    /**
     * Order matters here: loadShareData writes to views that bindViews must already have found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quarter_share);

         // Set to false at start; the no-data branches of loadShareData switch it to true for the
         // white header.
         setMiuiStatusBarDarkMode(false, this);

        bindViews();
        loadShareData();
        bindListeners();

    }
    
    /**
     * Animates "rotation" from 180 to 180, so the view jumps straight to an upside-down position
     * with no visible motion.
     */
    public void rotate(View i){
        ObjectAnimator rotationX = ObjectAnimator.ofFloat(i, "rotation", new float[]{180.0f,180.0f});
        rotationX.start();
    }

    
    /**
     * Makes the back button visible again each time the activity returns from being stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        this.shareBack.setVisibility(View.VISIBLE);
    }
    
    /**
     * Reverses showShareButtons by moving each icon from its offset back to translationX 0 over
     * 500 ms, without overshoot, and clears isExpanded at once rather than when the animation
     * ends.
     */
    final void hideShareButtons() {
        isExpanded = false;

        // The offsets of -245, -145 and -45 dp space the icons 100 dp apart; at density 3, -245 dp
        // becomes -735 px.
        ObjectAnimator moveLeftIndex = ObjectAnimator.ofFloat(this.shareLeftIcon, "translationX", new float[]{AppContext.dpToPx(this, - 245), 0})
                .setDuration(500);

        ObjectAnimator moveMiddleIndex = ObjectAnimator.ofFloat(this.shareMiddleIcon, "translationX", new float[]{AppContext.dpToPx(this, - 145), 0})
                .setDuration(500);

        ObjectAnimator moveRightIndex = ObjectAnimator.ofFloat(this.shareRightIcon, "translationX", new float[]{AppContext.dpToPx(this, - 45), 0})
                .setDuration(500);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(moveLeftIndex, moveMiddleIndex, moveRightIndex);
        mAnimatorSet.start();

        // The listener is added after start; it can still receive the end of the 500 ms set, which
        // finishes later.
        mAnimatorSet.addListener(new ShareQuarterAnimatorListener(this));
    }

    /**
     * Sets isExpanded first, makes the icons visible before the slide starts so the motion can be
     * seen, and finally hides the top share icon with GONE.
     */
    final void showShareButtons() {
        isExpanded = true;

        ObjectAnimator moveLeftIndex = ObjectAnimator.ofFloat(this.shareLeftIcon, "translationX", new float[]{0, AppContext.dpToPx(this, - 245)})
                .setDuration(500);
        // OvershootInterpolator lets each icon travel past its target and settle back, which
        // hideShareButtons leaves out.
        moveLeftIndex.setInterpolator(new OvershootInterpolator());
        ObjectAnimator moveMiddleIndex = ObjectAnimator.ofFloat(this.shareMiddleIcon, "translationX", new float[]{0, AppContext.dpToPx(this, - 145)})
                .setDuration(500);
        moveMiddleIndex.setInterpolator(new OvershootInterpolator());
        ObjectAnimator moveRightIndex = ObjectAnimator.ofFloat(this.shareRightIcon, "translationX", new float[]{0, AppContext.dpToPx(this, - 45)})
                .setDuration(500);
        moveRightIndex.setInterpolator(new OvershootInterpolator());

        this.shareLeftIcon.setVisibility(View.VISIBLE);
        this.shareMiddleIcon.setVisibility(View.VISIBLE);
        this.shareRightIcon.setVisibility(View.VISIBLE);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(moveLeftIndex, moveMiddleIndex, moveRightIndex);
        mAnimatorSet.start();


        this.topShareImage.setVisibility(View.GONE);
    }

    /**
     * Returns the display name for WEIXIN, WEIXIN_CIRCLE or SINA, and an empty string for any
     * other medium; a null argument throws on the equals call.
     */
    protected String getShareMediaName(SHARE_MEDIA share_media) {
        String result = "";
        if(share_media.equals(SHARE_MEDIA.WEIXIN))
            result = "微信";
        else if(share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE))
            result = "微信朋友圈";
        else if(share_media.equals(SHARE_MEDIA.SINA))
            result = "新浪微博";

        return result;
    }

    /**
     * overridePendingTransition comes right after finish so this exit uses the enter and exit
     * animations.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
