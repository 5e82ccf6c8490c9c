// Stand-in for the obfuscated com.b.a.ac (nineoldandroids ValueAnimator): wraps a ValueAnimator.
package com.b.a;

import com.nineoldandroids.animation.ValueAnimator;

public class ac extends a_2 {

    private ac(ValueAnimator animator) {
        super(animator);
    }

    /** ofInt */
    public static ac b(int... values) {
        return new ac(ValueAnimator.ofInt(values));
    }

    /** addUpdateListener */
    public void a(b_2 listener) {
        ((ValueAnimator) animator).addUpdateListener(new UpdateListenerBridge(this, listener));
    }

    /** setDuration */
    public ac b(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** getAnimatedValue */
    public Object h() {
        return ((ValueAnimator) animator).getAnimatedValue();
    }

    /** ValueAnimator.AnimatorUpdateListener: a = onAnimationUpdate. */
    public interface b_2 {
        void a(ac animator);
    }
}
