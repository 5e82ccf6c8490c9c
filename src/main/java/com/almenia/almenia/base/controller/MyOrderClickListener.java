/*
 * Click listener on the exchange screen's my-order text. Each click starts the MyOrder activity
 * from the controller's context.
 */
package com.almenia.almenia.base.controller;

import android.content.Intent;
import android.view.View;

import com.almenia.almenia.activity.MyOrder;

/**
 * 我的订单点击事件
 */
class MyOrderClickListener implements View.OnClickListener {

    MyOrderClickListener(ExchangeController exchangeController) {
        controller = exchangeController;
    }

    @Override
    public void onClick(View v) {
        // No extras are passed; MyOrder gets nothing from this screen.
        Intent intent = new Intent(controller.context, MyOrder.class);
        controller.context.startActivity(intent);
    }

    final ExchangeController controller;
}
