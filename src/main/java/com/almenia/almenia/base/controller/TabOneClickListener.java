package com.almenia.almenia.base.controller;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {

    TabOneClickListener(HomeController homecontroller) {
        controller = homecontroller;
    }

    @Override
    public void onClick(View v) {
        // Passes 1 for the toothbrush layout; TabTwoClickListener passes 2.
        controller.animateButton(controller.toothbrushLayout, 1);
    }

    final HomeController controller;
}
