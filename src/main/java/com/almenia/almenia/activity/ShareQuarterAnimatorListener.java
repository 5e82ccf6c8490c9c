package com.almenia.almenia.activity;

import android.view.View;

import com.b.a.a_2;

//处理动画
class ShareQuarterAnimatorListener implements a_2.a_3 {
    
    ShareQuarterAnimatorListener(ShareQuarterActivity shareQuarterActivity) {
        owner = shareQuarterActivity;
    }
    

    @Override
    public void c(a_2 animator) {
    }

    @Override
    public void b(a_2 animator) {
        // Shows the top image and hides all three share icons together.
        owner.topShareImage.setVisibility(View.VISIBLE);
        owner.shareLeftIcon.setVisibility(View.INVISIBLE);
        owner.shareMiddleIcon.setVisibility(View.INVISIBLE);
        owner.shareRightIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void a(a_2 animator) {
        // Only shows the top image; the three icons keep their visibility.
        owner.topShareImage.setVisibility(View.VISIBLE);
    }
    
    private final ShareQuarterActivity owner;
}
