/*
 * Plain ImageView subclass with only the code and inflation constructors, so it behaves as an
 * ImageView.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image view of the photo share screen. */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
