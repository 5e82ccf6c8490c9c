/*
 * Click listener on the home screen that starts the GetGold activity from the controller's
 * context.
 */
package com.almenia.almenia.base.controller;

import android.content.Intent;
import android.view.View;

import com.almenia.almenia.activity.GetGold;

class HomeGetGoldClickListener implements View.OnClickListener {

    HomeGetGoldClickListener(HomeController homeController) {
        controller = homeController;
    }

    @Override
    public void onClick(View view) {
        // Opens the same GetGold screen as the exchange screen's listener, with no extras.
        Intent intent = new Intent(controller.context, GetGold.class);
        controller.context.startActivity(intent);
    }

    final HomeController controller;
}
