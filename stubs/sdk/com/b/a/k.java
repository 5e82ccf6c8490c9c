// Stand-in for the obfuscated com.b.a.k (nineoldandroids ObjectAnimator): wraps an ObjectAnimator.
package com.b.a;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.ObjectAnimator;

public class k extends a_2 {

    private k(ObjectAnimator animator) {
        super(animator);
    }

    /** ofFloat */
    public static k a(Object target, String propertyName, float... values) {
        return new k(ObjectAnimator.ofFloat(target, propertyName, values));
    }

    /** setDuration */
    public k a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** setInterpolator */
    public void a(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }
}
