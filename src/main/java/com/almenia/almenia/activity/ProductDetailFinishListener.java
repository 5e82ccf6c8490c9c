package com.almenia.almenia.activity;

import android.view.View;

/**
 * Closes the product detail screen.
 */
class ProductDetailFinishListener implements View.OnClickListener{

    final ProductDetail activity;

    ProductDetailFinishListener(ProductDetail activity){
        this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
