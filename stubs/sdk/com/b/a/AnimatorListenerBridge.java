// Part of the com.b.a stand-in: hands nineoldandroids listener calls on to an a_2.a_3 (repeat ignored).
package com.b.a;

import com.nineoldandroids.animation.Animator;

class AnimatorListenerBridge implements Animator.AnimatorListener {

    final a_2 owner;
    final a_2.a_3 listener;

    AnimatorListenerBridge(a_2 owner, a_2.a_3 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.a(owner);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.b(owner);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        listener.c(owner);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
