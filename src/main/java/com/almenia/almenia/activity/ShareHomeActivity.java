/*
 * Shows a shareable summary of one brushing session, read from Intent string extras, and lets the
 * user share it. onCreate finds the views, fills them from the extras (or leaves only the no-data
 * layout when brushScore is empty), then attaches listener objects that each receive this
 * activity. expandButtons and collapseButtons move the three share buttons along X and set the
 * isExpanded flag. captureScrollView draws a scroll view's full content into one bitmap, and
 * getMediaName maps a share platform to its display label.
 */
package com.almenia.almenia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.util.AppContext;
import com.almenia.almenia.view.CircleImageView;
import com.almenia.almenia.view.ListenedScrollView;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 首页分享
 */

public class ShareHomeActivity extends BaseActivity {

    private ImageView brushAreaImage;
    private LinearLayout noDataLayout;
    private TextView nickText;
    ImageView leftImage;
    UMImage shareImage;
    ImageView middleImage;
    ImageView rightImage;
    ImageView topImage;
    /**
     * Set to false by bindShareData and expandButtons and to true by collapseButtons; the
     * listeners can read it because it is package-private.
     */
    boolean isExpanded;
    /**
     * Kept as a field because its emptiness decides whether any session data is shown at all.
     */
    String brushScore;
    private TextView brushScoreText;
    private TextView protectDayText;
    TextView loadingMsgText;
    private TextView brushCleanValue;
    private TextView compareResultLabel;
    private TextView compareResultDesc;
    private TextView brushCleanDesc;
    private TextView brushAreaValue;
    private TextView brushAreaDesc;
    private TextView brushAreaTitle;
    private TextView brushAreaSubtitle;
    private TextView cleanGermsValue;
    private TextView cleanGermsDesc;
    private ImageView cleanGermsImage;
    private ImageView compareResultImage;
    private ImageView backImage;
    private CircleImageView avatarImage;
    ListenedScrollView scrollView;
    /**
     * Built at field initialisation with this activity, so it exists before onCreate runs.
     */
    UMShareListener shareListener = new ShareHomeShareListener(this);
    /**
     * Static because the static captureScrollView logs with it.
     */
    static String TAG = "ShareActivity";

    /**
     * 对要分享的scrollview进行截屏
     *
     * @param scrollView 要截屏的scrollView
     * @return 截屏得到的bitmap
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // Summing child heights sizes the bitmap to the whole content rather than the visible
            // viewport; for example, children of 1200 px and 300 px give a 1500 px tall bitmap.
            h += scrollView.getChildAt(i).getHeight();
            // An ARGB_8888 bitmap starts transparent, so each child gets a white background to
            // keep empty areas from coming out transparent.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        Log.d(TAG, "h:" + h);
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        // Drawing the scroll view into a canvas sized to the summed height captures the part
        // outside the viewport as well. createBitmap throws if the width or the summed height is
        // 0.
        scrollView.draw(new Canvas(bitmap));

        // 测试输出到本地的png

        FileOutputStream out = null;
        try {
            // Also writes a PNG copy to a fixed external-storage path. If the file can't be
            // opened, the error is printed and the write is skipped. Write errors are swallowed,
            // and the bitmap is returned either way.
            out = new FileOutputStream("/sdcard/almenia/screen_test.png");
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        }
        if (null != out) {
            try {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {

            }
        }
        //测试结束
        return bitmap;
    }

    /* 初始化和控件相关的变量 */
    private void initViews() {
        scrollView = (ListenedScrollView) findViewById(R.id.share_scroll);
        backImage = (ImageView) findViewById(R.id.share_back);
        brushScoreText = ((TextView) findViewById(R.id.share_brushScore));
        protectDayText = (TextView) findViewById(R.id.share_protectDay);
        brushCleanValue = (TextView) findViewById(R.id.share_brushClean);
        nickText = (TextView) findViewById(R.id.share_miNick);
        noDataLayout = (LinearLayout) findViewById(R.id.share_no_data);

        compareResultImage = (ImageView) findViewById(R.id.share_compareResultImage);
        cleanGermsImage = (ImageView) findViewById(R.id.share_cleanGermsImage);
        brushAreaImage = (ImageView) findViewById(R.id.share_brushAreaImage);

        brushCleanDesc = (TextView) findViewById(R.id.share_brushCleanText);
        compareResultLabel = (TextView) findViewById(R.id.share_compareResult);
        compareResultDesc = (TextView) findViewById(R.id.share_compareResultText);
        brushAreaValue = (TextView) findViewById(R.id.share_brushArea);
        brushAreaTitle = (TextView) findViewById(R.id.share_brushArea1);
        brushAreaSubtitle = (TextView) findViewById(R.id.share_brushArea2);
        brushAreaDesc = (TextView) findViewById(R.id.share_brushAreaText);
        cleanGermsValue = (TextView) findViewById(R.id.share_cleanGerms);
        cleanGermsDesc = (TextView) findViewById(R.id.share_cleanGermsText);

        leftImage = (ImageView) findViewById(R.id.id_index_iv_share_left);
        middleImage = (ImageView) findViewById(R.id.id_index_iv_share_middle);
        rightImage = (ImageView) findViewById(R.id.id_index_iv_share_right);
        topImage = (ImageView) findViewById(R.id.id_index_iv_share_top);
        avatarImage = (CircleImageView) findViewById(R.id.share_miIcon);

        // The three share buttons start invisible; only collapseButtons makes them visible again.
        leftImage.setVisibility(ImageView.INVISIBLE);
        middleImage.setVisibility(ImageView.INVISIBLE);
        rightImage.setVisibility(ImageView.INVISIBLE);
    }

    /* 绑定分享数据 */
    private void bindShareData() {
        isExpanded = false;
        // The loading dialog can be cancelled with back but not by an outside touch. It is handed
        // to the share library through the static Config.dialog, and its message view is kept in
        // loadingMsgText.
        Dialog mLoadingDialog = new Dialog(this, R.style.progress_dialog);
        mLoadingDialog.setContentView(R.layout.dialog);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingMsgText = (TextView) mLoadingDialog.findViewById(R.id.id_tv_loadingmsg);
        Config.dialog = mLoadingDialog;
        // The avatar is loaded from this file only if it exists; otherwise the layout's default
        // image stays.
        String smallImagePath = Environment.getExternalStorageDirectory() + "/almenia/clip_temp.jpg";

        Intent i = getIntent();
        brushScore = i.getStringExtra("brushScore");
        String protectDay = i.getStringExtra("protectDay");
        String brushClean = i.getStringExtra("brushClean");
        String brushCleanScore = i.getStringExtra("brushCleanScore");
        String compareResult = i.getStringExtra("compareResult");
        String brushArea = i.getStringExtra("brushArea");
        String cleanGerms = i.getStringExtra("cleanGerms");

        String miNick = i.getStringExtra("miNick");

        //借用brushScore值为空判断，如果brushScore为空则显示无数据，否则开始执行分享数据绑定
        if (TextUtils.isEmpty(brushScore)) {
            // With no score, only the scroll view and top button are hidden, leaving noDataLayout
            // visible and the share buttons unreachable; the other extras are read but never
            // shown.
            scrollView.setVisibility(View.GONE);
            topImage.setVisibility(View.INVISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            if (fileExists(smallImagePath)) {
                Bitmap bitmap = BitmapFactory.decodeFile(smallImagePath);//给头像赋值
                avatarImage.setImageBitmap(bitmap);
            }

            if (!TextUtils.isEmpty(miNick)) {
                nickText.setText(miNick);
            }
            brushScoreText.setText(brushScore);
            protectDayText.setText(protectDay);
            brushCleanValue.setText(brushClean);

            brushAreaValue.setText(brushArea);
            cleanGermsValue.setText(cleanGerms);

            // Only "gt", "lt" and "eq" pick texts and an image; any other value, including null,
            // keeps the layout defaults.
            if ("gt".equals(compareResult)) {
                compareResultLabel.setText("提升");
                brushCleanDesc.setText("温柔微笑可撩妹");
                compareResultImage.setBackgroundResource(R.drawable.share_cleaness_up);
            } else if ("lt".equals(compareResult)) {
                compareResultLabel.setText("委屈");
                compareResultImage.setBackgroundResource(R.drawable.share_cleaness_down);
                brushCleanDesc.setText("下次再一起摇摆");
            } else if ("eq".equals(compareResult)) {
                compareResultImage.setBackgroundResource(R.drawable.share_cleaness_up);
                compareResultLabel.setText("");
                // In the "eq" case the value text is cleared and the message is chosen by score
                // instead.
                brushCleanValue.setText("");
                // brushCleanScore must be an integer string; for example, "90" gives 90 >= 85 and
                // the first message. A null or non-numeric value throws NumberFormatException.
                if (Integer.parseInt(brushCleanScore) >= 85) {
                    compareResultDesc.setText("牙齿清洁度和上次一样完美");
                } else {
                    compareResultDesc.setText("牙齿清洁度和上次一样,继续加油");
                }
                brushCleanDesc.setText("晚上在家不用开灯");
            }

            // matches is a full-string regex match, so only exactly "100" takes this branch
            // ("100%" does not). A null brushArea throws here.
            if (brushArea.matches("100")) {
                brushAreaValue.setText("");
                brushAreaTitle.setText("完美主义的刷牙骑士");
                brushAreaDesc.setText("快去拿核桃来");
                brushAreaImage.setBackgroundResource(R.drawable.share_teeth_area_all);
            } else {
                brushAreaImage.setBackgroundResource(R.drawable.share_teeth_area_none);
                brushAreaDesc.setText("小心蛀牙~");
            }

            // Parses the text before the first "%". For example, "65%" gives 65 < 70 and the low
            // image, while "70%" gives the high image. The value must have a numeric prefix.
            if (Integer.parseInt(cleanGerms.split("%")[0]) < 70) {
                cleanGermsDesc.setText("捂脸走");
                cleanGermsImage.setBackgroundResource(R.drawable.share_bacteria_low);
            } else {
                cleanGermsDesc.setText("洁癖达人");
                cleanGermsImage.setBackgroundResource(R.drawable.share_bacteria_high);
            }
        }
    }

    /* 初始化事件监听 */
    private void initListeners() {
        // Every listener is given this activity so it can reach the package-private views, the
        // flag and the animation methods.
        scrollView.setOnScrollListener(new ShareHomeScrollListener(this));

        topImage.setOnClickListener(new ShareHomeExpandListener(this));

        backImage.setOnClickListener(new ShareHomeCloseListener(this));

        leftImage.setOnClickListener(new ShareHomeWeixinClickListener(this));

        middleImage.setOnClickListener(new ShareHomeCircleClickListener(this));

        rightImage.setOnClickListener(new ShareHomeWeiboClickListener(this));
    }

    /**
     * Animates the three buttons from offsets of -245, -145 and -45 (through AppContext.dpToPx)
     * back to 0 together over 500 ms. The end listener is attached after start, which still works
     * because the set has not finished yet.
     */
    final void expandButtons() {
        isExpanded = false;
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(leftImage, "translationX",
                new float[]{AppContext.dpToPx(this, -245.0F), 0.0F});
        anim1.setDuration(500L);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(middleImage, "translationX",
                new float[]{AppContext.dpToPx(this, -145.0F), 0.0F});
        anim2.setDuration(500L);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(rightImage, "translationX",
                new float[]{AppContext.dpToPx(this, -45.0F), 0.0F});
        anim3.setDuration(500L);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(anim1, anim2, anim3);
        animSetXY.start();
        animSetXY.addListener(new ShareHomeAnimatorListener(this));
    }

    /**
     * Runs the same three moves in reverse, from 0 out to the offsets, with an overshoot. It makes
     * the buttons visible first so the motion is seen, and it removes topImage from layout and
     * clicks with GONE.
     */
    final void collapseButtons() {
        isExpanded = true;
        final ObjectAnimator anim1 = ObjectAnimator.ofFloat(leftImage, "translationX",
                new float[]{0.0F, AppContext.dpToPx(this, -245.0F)});
        anim1.setDuration(500L);
        anim1.setInterpolator(new OvershootInterpolator());
        final ObjectAnimator anim2 = ObjectAnimator.ofFloat(middleImage, "translationX",
                new float[]{0.0F, AppContext.dpToPx(this, -145.0F)});
        anim2.setDuration(500L);
        anim2.setInterpolator(new OvershootInterpolator());
        final ObjectAnimator anim3 = ObjectAnimator.ofFloat(rightImage, "translationX",
                new float[]{0.0F, AppContext.dpToPx(this, -45.0F)});
        anim3.setDuration(500L);
        anim3.setInterpolator(new OvershootInterpolator());
        leftImage.setVisibility(ImageView.VISIBLE);
        middleImage.setVisibility(ImageView.VISIBLE);
        rightImage.setVisibility(ImageView.VISIBLE);
        final AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(anim1, anim2, anim3);
        animSetXY.start();
        topImage.setVisibility(View.GONE);
    }


    /**
     * Returns the label for the three handled platforms and "" for any other; a null platform
     * throws NullPointerException.
     */
    protected String getMediaName(SHARE_MEDIA platform) {
        String mName = "";
        if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            mName = "微信";
        } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            mName = "微信朋友圈";
        } else if (platform.equals(SHARE_MEDIA.SINA)) {
            mName = "新浪微博";
        }
        return mName;
    }

    /**
     * Returns true only when the path exists; any exception, including a null path, yields false.
     */
    public boolean fileExists(String strFile) {
        boolean bRet = false;
        try {
            File f = new File(strFile);
            if (f.exists()) {
                bRet = true;
            }
        } catch (Exception e) {

        }
        return bRet;
    }

    @Override
    public void onBackPressed() {  // (监听返回键的方法)
        // finish() after super is harmless if super already finished. The transition call placed
        // after finish sets the animation used when this screen closes.
        super.onBackPressed();
        this.finish();
        this.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before bindShareData and initListeners, since both dereference the
        // view fields it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_share);
        initViews();
        bindShareData();
        initListeners();
    }
}
