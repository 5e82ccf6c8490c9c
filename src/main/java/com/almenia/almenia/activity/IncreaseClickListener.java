/*
 * Raises the product quantity by one per click, capped at the stock count in the loaded detail
 * data.
 */
package com.almenia.almenia.activity;

import android.view.View;

class IncreaseClickListener implements View.OnClickListener{

    final ProductDetail activity;

    IncreaseClickListener(ProductDetail activity){
        this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        // detailBean must already be loaded. With productCount 5 and quantity 5, the click changes
        // nothing.
        int count=activity.detailBean.data.productCount;
        if(activity.quantity<count){
            activity.quantity++;
            activity.countView.setText(String.valueOf(activity.quantity));
        }
    }
}
