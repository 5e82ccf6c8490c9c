/*
 * Per-row click listener made on each bind. It looks up the product at its captured position,
 * records the id on the adapter and opens ProductDetail with it.
 */
package com.almenia.almenia.base.controller;

import android.content.Intent;
import android.view.View;

import com.almenia.almenia.activity.ProductDetail;
import com.almenia.almenia.bean.ExchangeBean;

class ProductClickListener implements View.OnClickListener {

    ProductClickListener(ExchangeController.ProductAdapter productAdapter, int i) {
        adapter = productAdapter;
        position = i;
    }

    /**
     *
     * @param view 显示商品的视图，点击事件
     */
    @Override
    public void onClick(View view) {
        // products is read at click time, not bind time, so it gives the list current when the row
        // is tapped.
        ExchangeBean.ProductBean productBean = adapter.getController().products.get(position);
        // Stored on the shared adapter field, which is overwritten by each later click.
        adapter.selectedProductId = productBean.productId;

        // Only an empty id is skipped; a null id passes this check because "".equals(null) is
        // false.
        if (!"".equals(adapter.selectedProductId)) {
            Intent intent = new Intent(adapter.getController().context, ProductDetail.class);
            intent.putExtra("ProductID", adapter.selectedProductId);
            adapter.getController().context.startActivity(intent);
        }
    }

    final ExchangeController.ProductAdapter adapter;
    private final int position;
}
