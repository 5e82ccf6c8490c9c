/*
 * Updates the product detail screen on the handler's thread once the data is loaded, and
 * detailBean must be set before code 1 is sent. Code 1 splits the comma-separated image lists from
 * detailBean into imageUrls and specUrls, refreshes both adapters and fills the text views. It
 * then sizes the spec list to its content and scrolls back to the top. Codes 0 and others show the
 * activity's message as a centred toast if one is set.
 */
package com.almenia.almenia.activity;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

class ProductDetailHandler extends Handler {

    final ProductDetail activity;

    ProductDetailHandler(ProductDetail activity){
        this.activity=activity;

    }

    /**
     * Set the height of listView due to the ScrollView
     * @param listView
     */
    private void adjustListHeight(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each item view is built fresh, with no recycled view, and its heights are summed to get
        // the full content height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount() returns data size of the list
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes two UNSPECIFIED specs, so each item takes its natural height.
            listItem.measure(0, 0);  // calculate height of list item
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so 3 rows of 100 px with 2 px dividers give 300 + 2 × 2
        // = 304 px.
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }


    @Override
    public void handleMessage(Message msg) {

        switch (msg.what){
            case 1:

                String mProductImgurls=activity.detailBean.data.productImgurls;
                // Splitting "a.jpg,b.jpg" on commas gives two URLs, so the page view shows 2. An
                // empty string gives one empty entry.
                activity.imageUrls=mProductImgurls.split(",");
                activity.pageView.setText(""+activity.imageUrls.length);
                // notifyDataSetChanged comes after the array is replaced, so the adapter redraws
                // with the new URLs.
                activity.imageAdapter.notifyDataSetChanged();
                activity.descriptionView.setText(activity.detailBean.data.productDescription);
                activity.nameView.setText(activity.detailBean.data.productName);
                activity.priceView.setText(activity.detailBean.data.productPrice);
                activity.referPriceView.setText("参考价 " +activity.detailBean.data.productReferprice+"元");
                // Strike-through is added to the paint's other flags.
                activity.referPriceView.getPaint().setFlags(activity.referPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                String mProductDetaileImgurls=activity.detailBean.data.productDetaileImgurls;
                activity.specUrls=mProductDetaileImgurls.split(",");
                activity.specAdapter.notifyDataSetChanged();
                // The list is sized after the spec adapter refresh, because adjustListHeight
                // measures the adapter's current items.
                adjustListHeight(activity.listView);
                // Scrolling to 0,0 shows the top of the page after the content has changed height.
                activity.scrollView.smoothScrollTo(0,0);//回到头部

                break;
            case 0:
                // Code 0 and other codes behave the same way, and a null message shows nothing.
                if(activity.message!=null){
                    Toast toast=Toast.makeText(activity.getApplicationContext(), activity.message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                break;
            default:
                if(activity.message!=null){
                    Toast toast=Toast.makeText(activity.getApplicationContext(), activity.message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                break;

        }
        super.handleMessage(msg);
    }
}
