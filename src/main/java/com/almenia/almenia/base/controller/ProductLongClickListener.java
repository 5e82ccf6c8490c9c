/*
 * Long-press listener for product rows that does nothing except consume the event.
 */
package com.almenia.almenia.base.controller;

import android.view.View;

/**
 * 点击长按事件
 */
class ProductLongClickListener implements View.OnLongClickListener {

    ProductLongClickListener(ExchangeController.ProductAdapter productAdapter) {
        adapter = productAdapter;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so no click event follows it.
        return true;
    }

    final ExchangeController.ProductAdapter adapter;
}
