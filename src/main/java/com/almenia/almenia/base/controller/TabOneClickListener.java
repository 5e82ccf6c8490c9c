/*
 * Click listener for the first home tab; it animates toothbrushLayout with code 1.
 */
package com.almenia.almenia.base.controller;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {

    TabOneClickListener(HomeController homeController) {
        controller = homeController;
    }

    @Override
    public void onClick(View v) {
        // Passes code 1, the same number AnimationEndListener uses for the Halol target.
        controller.animateButton(controller.toothbrushLayout, 1);
    }

    final HomeController controller;
}
