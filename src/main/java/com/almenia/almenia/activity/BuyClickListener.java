/*
 * Starts the order screen from product detail and passes the product's image, id, name, quantity,
 * price and parent id as Intent extras. An account whose uuid equals the anonymous marker only
 * gets a toast.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class BuyClickListener implements View.OnClickListener {

    final ProductDetail activity;

    BuyClickListener(ProductDetail activity){
        this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        // equals is called on the literal, so a null uuid takes the order path rather than
        // throwing.
        if("soocareanonymous".equals(activity.uuid)){
            Toast.makeText(activity, "匿名帐号登陆中", Toast.LENGTH_SHORT).show();

        }else{

            Intent intent=new Intent(activity,Indent.class);
            // Only the first image URL is sent, so imageUrls must hold at least one entry.
            intent.putExtra("mProductImgurl", activity.imageUrls[0]);
            intent.putExtra("mProductId", activity.detailBean.data.productId);
            intent.putExtra("mProductName", activity.detailBean.data.productName);
            // The quantity goes as a String, so 3 becomes "3".
            intent.putExtra("mProductQuantity", String.valueOf(activity.quantity));
            intent.putExtra("mProductPrice", activity.detailBean.data.productPrice);
            intent.putExtra("mParentId", activity.detailBean.data.parentId);
            activity.startActivity(intent);

        }
    }
}
