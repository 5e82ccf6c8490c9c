/*
 * Subclass of Cellview that only sets ringColor after the superclass constructor has run, so it
 * replaces whatever value that constructor left there.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Ring gauge of the brush head's remaining life; the same ring as the battery's, in its own
 * colour.
 */
public class Toothbrushview extends Cellview {

    public Toothbrushview(Context context) {
        this(context, null);
    }

    public Toothbrushview(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringColor = Color.parseColor("#9162F7");
    }
}
