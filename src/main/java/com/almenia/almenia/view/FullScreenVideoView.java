/*
 * A VideoView whose measured size ignores the video's own dimensions and follows only the parent's
 * measure specs.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** A VideoView that takes all the space its parent gives, whatever the video's aspect ratio. */
public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a preferred size of 0 takes the spec size for EXACTLY and AT_MOST
        // and 0 for UNSPECIFIED, so the video stretches to fill the given space.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }
}
