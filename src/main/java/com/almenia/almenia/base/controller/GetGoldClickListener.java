/*
 * Click listener for the exchange screen's get-gold text. Each click starts the GetGold activity
 * from the controller's context.
 */
package com.almenia.almenia.base.controller;

import android.content.Intent;
import android.view.View;

import com.almenia.almenia.activity.GetGold;

class GetGoldClickListener implements View.OnClickListener {

    GetGoldClickListener(ExchangeController exchangeController) {
        controller = exchangeController;
    }

    @Override
    public void onClick(View v) {
        // No extras are passed, so GetGold opens with nothing from this screen.
        Intent intent = new Intent(controller.context, GetGold.class);
        controller.context.startActivity(intent);
    }

    final ExchangeController controller;
}
