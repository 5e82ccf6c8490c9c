package com.almenia.almenia.base.controller;

import com.almenia.almenia.view.Refresh.b_2;
import com.almenia.almenia.view.Refresh.c_2;

/**
 * On a pull, this waits 2 seconds and then redraws. No new request is made.
 */
class ExchangePtrHandler extends b_2 {

    ExchangePtrHandler(ExchangeController exchangecontroller) {
        controller = exchangecontroller;
    }

    @Override
    public void a(c_2 frame) {
        controller.handler.postDelayed(new RefreshDoneRunnable(this), 2000L);
    }

    final ExchangeController controller;
}
