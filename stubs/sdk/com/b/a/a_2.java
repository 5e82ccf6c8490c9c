// Stand-in for the obfuscated com.b.a.a_2 (nineoldandroids Animator): wraps a com.nineoldandroids Animator.
package com.b.a;

import com.nineoldandroids.animation.Animator;

public abstract class a_2 {

    final Animator animator;

    a_2(Animator animator) {
        this.animator = animator;
    }

    /** addListener */
    public void a(a_3 listener) {
        animator.addListener(new AnimatorListenerBridge(this, listener));
    }

    /** start */
    public void a() {
        animator.start();
    }

    /** Animator.AnimatorListener: a = start, b = end, c = cancel. */
    public interface a_3 {
        void a(a_2 animator);

        void b(a_2 animator);

        void c(a_2 animator);
    }
}
