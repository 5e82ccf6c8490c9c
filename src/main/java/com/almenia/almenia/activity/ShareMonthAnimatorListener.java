package com.almenia.almenia.activity;

import android.view.View;

import com.b.a.a_2;

class ShareMonthAnimatorListener implements a_2.a_3{

    final ShareMonthActivity activity;

    ShareMonthAnimatorListener(ShareMonthActivity activity){
        this.activity=activity;
    }
    /**
     * shareTopImage is already made visible here, and b sets it visible again.
     */
    @Override
    public void a(a_2 animation) {
        activity.shareTopImage.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves only shareTopImage showing. The other three are INVISIBLE, not GONE, so they keep
     * their layout space.
     */
    @Override
    public void b(a_2 animation) {
        activity.shareTopImage.setVisibility(View.VISIBLE);
        activity.leftShareImage.setVisibility(View.INVISIBLE);
        activity.middleShareImage.setVisibility(View.INVISIBLE);
        activity.rightShareImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(a_2 animation) {

    }
}
