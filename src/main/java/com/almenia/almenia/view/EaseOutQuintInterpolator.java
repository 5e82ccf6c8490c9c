/*
 * Ease-out quintic curve returning 1 + (input − 1)^5, so 0 maps to 0, 1 to 1 and 0.5 to 0.96875.
 */
package com.almenia.almenia.view;

import android.view.animation.Interpolator;

class EaseOutQuintInterpolator implements Interpolator {
    public float getInterpolation(float input) {
        input -= 1.0F;
        return 1.0F + input * (input * (input * (input * input)));
    }
}
