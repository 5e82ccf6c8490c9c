/*
 * Click listener for the second home tab; it animates cellLayout with code 2.
 */
package com.almenia.almenia.base.controller;

import android.view.View;

class TabTwoClickListener implements View.OnClickListener {

    TabTwoClickListener(HomeController homeController) {
        controller = homeController;
    }

    @Override
    public void onClick(View view) {
        // Passes code 2, which AnimationEndListener would treat as its restart case.
        controller.animateButton(controller.cellLayout, 2);
    }

    final HomeController controller;
}
