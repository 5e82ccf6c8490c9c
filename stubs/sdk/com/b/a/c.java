// Stand-in for the obfuscated com.b.a.c (nineoldandroids AnimatorSet): wraps an AnimatorSet.
package com.b.a;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

public class c extends a_2 {

    public c() {
        super(new AnimatorSet());
    }

    /** playTogether */
    public void a(a_2... items) {
        Animator[] animators = new Animator[items.length];
        for (int i = 0; i < items.length; i++) {
            animators[i] = items[i].animator;
        }
        ((AnimatorSet) animator).playTogether(animators);
    }
}
