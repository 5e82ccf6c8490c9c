/*
 * Animates its text through the whole numbers from 0 to the stored number over one second and sets
 * the text on every animation frame.
 */
package com.almenia.almenia.view.risenumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that counts up from 0 to the number given by withNumber when start is called.
 */
public class RiseNumberTextView extends TextView implements ValueAnimator.AnimatorUpdateListener {

    private static final long DURATION = 1000;
    private int number;

    public RiseNumberTextView(Context context) {
        this(context, null);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the target: nothing is shown until start(), and returning this lets the two
     * calls chain.
     */
    public RiseNumberTextView withNumber(int number) {
        this.number = number;
        return this;
    }

    public void start() {
        // Each call creates a new animator that starts at 0; a negative number counts down, and
        // with no number set the text just becomes 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(DURATION);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is an Integer, so the text is plain digits with no grouping.
        setText(String.valueOf(animation.getAnimatedValue()));
    }
}
