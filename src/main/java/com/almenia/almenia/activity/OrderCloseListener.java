/*
 * Click listener that closes the MyOrder activity it holds by calling finish.
 */
package com.almenia.almenia.activity;

import android.view.View;

class OrderCloseListener implements View.OnClickListener {
    final MyOrder order;

    OrderCloseListener(MyOrder order) {
        this.order = order;
    }

    public void onClick(View v) {
        this.order.finish();
    }
}
