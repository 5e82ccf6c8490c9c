// Part of the Umeng share stand-in: reports a finished share to the listener.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultRunnable implements Runnable {

    final UMShareListener listener;
    final SHARE_MEDIA platform;

    ShareResultRunnable(UMShareListener listener, SHARE_MEDIA platform) {
        this.listener = listener;
        this.platform = platform;
    }

    @Override
    public void run() {
        listener.onResult(platform);
    }
}
