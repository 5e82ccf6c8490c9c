/*
 * Lowers the product quantity on the detail screen by one per click and shows the new value.
 */
package com.almenia.almenia.activity;

import android.view.View;

class DecreaseClickListener implements View.OnClickListener{

    final ProductDetail activity;

    DecreaseClickListener(ProductDetail activity){
        this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        // The guard keeps the quantity at one or above, so a click at 1 does nothing.
        if(activity.quantity>1){
            activity.quantity--;
            activity.countView.setText(String.valueOf(activity.quantity));
        }
    }
}
