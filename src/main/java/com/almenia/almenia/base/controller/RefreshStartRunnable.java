/*
 * Posted 150 ms after initData to start the pull-to-refresh animation once.
 */
package com.almenia.almenia.base.controller;

class RefreshStartRunnable implements Runnable {

    RefreshStartRunnable(ExchangeController exchangeController) {
        controller = exchangeController;
    }

    @Override
    public void run() {
        // Triggers the layout's refresh from code, the same path a user pull would take.
        controller.refreshLayout.autoRefresh(false);
    }

    final ExchangeController controller;
}
