/*
 * Pull-to-refresh handler for the exchange list. It makes no network request; it waits 2 s and
 * then lets RefreshDoneRunnable redraw the current list and close the indicator.
 */
package com.almenia.almenia.base.controller;

import com.almenia.almenia.view.Refresh.PtrHandler;
import com.almenia.almenia.view.Refresh.PtrFrameLayout;

class ExchangePtrHandler extends PtrHandler {

    ExchangePtrHandler(ExchangeController exchangeController) {
        controller = exchangeController;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Posted on the controller's handler, so the completion step runs on that handler's thread
        // 2000 ms later.
        controller.handler.postDelayed(new RefreshDoneRunnable(this), 2000L);
    }

    final ExchangeController controller;
}
