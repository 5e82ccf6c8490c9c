/*
 * Final step of a pull-to-refresh: redraws the product grid from the current list and closes the
 * refresh indicator.
 */
package com.almenia.almenia.base.controller;

class RefreshDoneRunnable implements Runnable {

    RefreshDoneRunnable(ExchangePtrHandler exchangePtrHandler) {
        ptrHandler = exchangePtrHandler;
    }

    @Override
    public void run() {
        ptrHandler.controller.wrappedAdapter.notifyDataSetChanged();
        // The indicator closes after the redraw, on the handler's thread.
        ptrHandler.controller.refreshLayout.refreshComplete();
    }

    final ExchangePtrHandler ptrHandler;
}
