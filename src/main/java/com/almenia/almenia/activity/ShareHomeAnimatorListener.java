package com.almenia.almenia.activity;

import android.view.View;

import com.b.a.a_2;

class ShareHomeAnimatorListener implements a_2.a_3{

    final ShareHomeActivity activity;

    ShareHomeAnimatorListener(ShareHomeActivity activity){
        this.activity=activity;
    }
    /**
     * topImage is already made visible here, and b sets it visible again.
     */
    @Override
    public void a(a_2 animation) {
        activity.topImage.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves only topImage showing. The other three are INVISIBLE, not GONE, so they keep their
     * layout space.
     */
    @Override
    public void b(a_2 animation) {
        activity.topImage.setVisibility(View.VISIBLE);
        activity.leftImage.setVisibility(View.INVISIBLE);
        activity.middleImage.setVisibility(View.INVISIBLE);
        activity.rightImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(a_2 animation) {

    }
}
