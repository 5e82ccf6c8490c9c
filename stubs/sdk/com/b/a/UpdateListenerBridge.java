// Part of the com.b.a stand-in: hands nineoldandroids update calls on to an ac.b_2.
package com.b.a;

import com.nineoldandroids.animation.ValueAnimator;

class UpdateListenerBridge implements ValueAnimator.AnimatorUpdateListener {

    final ac owner;
    final ac.b_2 listener;

    UpdateListenerBridge(ac owner, ac.b_2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        listener.a(owner);
    }
}
