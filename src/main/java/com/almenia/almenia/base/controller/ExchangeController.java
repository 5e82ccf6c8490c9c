/*
 * Builds the exchange screen: a two-column staggered grid of products, a gold count and links to
 * the get-gold and my-order screens. createContentView must run before initData and initListeners,
 * since both use the views it looks up. initData first replays any cached product response, then
 * POSTs for fresh data. ProductsRequestCallback caches the body under the URL and passes it to
 * handleProductsResponse, which replaces the shared products list on code 200 and shows the server
 * message otherwise. ProductAdapter reads that list directly. The grid only redraws on
 * notifyDataSetChanged, which refreshProductList and RefreshDoneRunnable call.
 */
package com.almenia.almenia.base.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.base2.BaseActivity2;
import com.almenia.almenia.bean.ExchangeBean;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.Refresh.PtrClassicFrameLayout;

import java.util.List;

public class ExchangeController extends BaseActivity2 {
    /**
     * Bound to the looper of the thread that builds the controller; ExchangePtrHandler posts the
     * refresh-complete step on it.
     */
    Handler handler = new Handler();
    PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private BitmapUtils bitmapUtils;
    private ProductAdapter productAdapter;
    /**
     * Null until a code 200 response arrives, then replaced whole by each later one, not merged;
     * the adapter and ProductClickListener both index into it.
     */
    List<ExchangeBean.ProductBean> products;
    /**
     * This wrapper, not productAdapter, is the RecyclerView's adapter, so change notifications go
     * through it.
     */
    com.almenia.almenia.view.Refresh.recyclerview.RecyclerAdapterWithHF wrappedAdapter;
    private TextView getGoldText, myOrderText;
    private TextView goldText;



    public ExchangeController(Context uiContext) {
        super(uiContext);
    }

    /**
     * 重写  抽象方法
     */

    @Override
    protected View createContentView() {
        // The views found below are only assigned here; initData and initListeners dereference
        // them.
        View customView = View.inflate(context, R.layout.exchange, null);
        recyclerView = (RecyclerView) customView.findViewById(R.id.recyclerView);
        refreshLayout = (PtrClassicFrameLayout) customView.findViewById(R.id.test_recycler_view_frame);

        getGoldText=(TextView)customView.findViewById(R.id.ExchangeController_getgold);
        goldText=(TextView)customView.findViewById(R.id.ExchangeController_gold);
        myOrderText=(TextView)customView.findViewById(R.id.ExchangeController_myorder);

        return customView;
    }

    /*
    * 重写 初始化数据 方法
    *
    * */
    @Override
    public void initData() {
        // 设置图片加载
        bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadingImage(R.drawable.default_url);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_url);
        // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, halving decoded thumbnail
        // memory.
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);


        productAdapter = new ProductAdapter();
        // 包装适配器
        wrappedAdapter = new com.almenia.almenia.view.Refresh.recyclerview.RecyclerAdapterWithHF(productAdapter);
        recyclerView.setAdapter(wrappedAdapter);
        // Tells RecyclerView that its own size does not depend on adapter contents, so item
        // changes skip a full relayout.
        recyclerView.setHasFixedSize(true);
        // 设置成两列的展示方式
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // 第一次进入的时候更新数据
        refreshLayout.postDelayed(new RefreshStartRunnable(this), 150);

        // A pull-to-refresh only redraws the current list after a delay; see ExchangePtrHandler.
        refreshLayout.setPtrHandler(new ExchangePtrHandler(this));
        refreshLayout.setKeepScreenOn(true);

        HttpUtils utils = new HttpUtils();

        // This URL is also the preference key for the cached body; ProductsRequestCallback writes
        // under the same literal, so both must change together.
        String url = "http://203.0.113.10/appserver/shop/get_products";
        Log.d("ExchangeController", "获取产品数据中");
        Log.d("ExchangeController", url);
        // 载入本地的数据加快访问速度，同时重新访问网络获取产品的数据
        String productsResponse = PreferenceUtils.getString(context, url);
        // A null or empty cache skips parsing. handleProductsResponse only replaces the list and
        // does not redraw it.
        if (!TextUtils.isEmpty(productsResponse)) {
            handleProductsResponse(productsResponse);
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("pageSize", "20");
        // Asks for page 0 with 20 items per page; no other page is requested in this file.
        params.addQueryStringParameter("currentPage", "0");

        // Sent as POST with the parameters in the query string; the result goes to
        // ProductsRequestCallback.
        utils.send(HttpRequest.HttpMethod.POST, url, params, new ProductsRequestCallback(this));
    }

    @Override
    public void initListeners() {

        /**
         * 获取金币点击
         */
        getGoldText.setOnClickListener(new GetGoldClickListener(this));

        /**
         * 我的订单点击
         */
        myOrderText.setOnClickListener(new MyOrderClickListener(this));

    }


    /**
     * Cross-fades from the shared transparent layer to the loaded bitmap over 500 ms instead of
     * swapping it in at once.
     */
    private void fadeInImage(ImageView imageView, Bitmap bitmap) {
        // 渐变展示图片
        Drawable[] layers = new Drawable[2];
        layers[0] = transparentDrawable;
        layers[1] = new BitmapDrawable(imageView.getResources(), bitmap);
        TransitionDrawable transitionDrawable = new TransitionDrawable(layers);

        imageView.setImageDrawable(transitionDrawable);
        int duration = 500;
        transitionDrawable.startTransition(duration);
    }

    /**
     * Holds the row's view lookups so each bind reuses them instead of searching the item layout
     * again.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailImage;
        TextView nameText, priceText;
        private TextView referPriceText, countText;

        public ProductViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.productName_item);
            priceText = (TextView) itemView.findViewById(R.id.productPrice_item);
            referPriceText = (TextView) itemView.findViewById(R.id.productReferprice_item);
            countText = (TextView) itemView.findViewById(R.id.productCount_item);
            thumbnailImage = (ImageView) itemView.findViewById(R.id.productThumbnail_item);

        }

    }



    /**
     * Used both for the cached body at startup and for each network reply, so a cached response is
     * handled exactly like a fresh one, toasts included.
     */
    final void handleProductsResponse(String result) {
        Gson gson = new Gson();
        Log.d("ExchangeController","~~~~~~~~~"+result);
        ExchangeBean exchangeBean = gson.fromJson(result, ExchangeBean.class);

        if (exchangeBean.code == 200) {
            Log.d("ExchangeController","登录成功200");
            // A null productList is allowed: getItemCount then reports 0.
            products = exchangeBean.data.productList;
        } else if (exchangeBean.code == 500) {
            Log.d("ExchangeController","登录成功500");
            String message = exchangeBean.message;
            // The toast uses the application context, so it does not keep a reference to the
            // screen's context.
            Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            String message = exchangeBean.message;
            Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }


    }

    /**
     * Raw adapter over the outer products list; every bind reads that list at call time.
     */
    public class ProductAdapter extends RecyclerView.Adapter {



        /**
         * Written by ProductClickListener with the id of the last tapped product.
         */
        String selectedProductId;



        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.exchange_item, parent, false);
            return new ProductViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((ProductViewHolder) holder, position);
        }

        /**
         * 展示获取产品entity中的内容
         * @param holder  Entity
         * @param position 当前的position
         */
        public void bindViewHolder(ProductViewHolder holder, int position) {
            // position indexes products directly, so it must stay below products.size(), which
            // getItemCount reports.
            ExchangeBean.ProductBean product = products.get(position);
            holder.nameText.setText(product.productName);
            holder.priceText.setText(product.productPrice);
            holder.referPriceText.setText("参考价 "+product.productReferprice+"元");
            holder.countText.setText("剩余："+product.productCount+"个");
            // The image URL is the server host followed by the product's thumbnail path;
            // ProductImageLoadCallback fades the result in.
            bitmapUtils.display(holder.thumbnailImage, "http://203.0.113.10" + product.productThumbnail, new ProductImageLoadCallback(holder));
            // OR-ing keeps the paint's existing flags and adds the strike-through; every bind sets
            // it, so recycled rows keep a consistent look.
            holder.referPriceText.getPaint().setFlags(holder.referPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);    //中划线
            // Fresh listeners are made on each bind, so a recycled row gets the position it now
            // shows.
            holder.itemView.setOnClickListener(new ProductClickListener(this, position));
            holder.itemView.setOnLongClickListener(new ProductLongClickListener(this));
        }

        @Override
        public int getItemCount() {
            // Returns 0 before the first successful response, when products is still null.
            return products != null ? products.size() : 0;
        }

        /**
         * Gives listeners in other classes the outer controller, for its context and products
         * list.
         */
        ExchangeController getController() {
            return ExchangeController.this;
        }

    }

    /**
     * Redraws through the wrapper, then jumps back to the top of the list.
     */
    public void refreshProductList() {
        wrappedAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }


    /**
     * One transparent drawable shared as the first layer of every fade.
     */
    private final ColorDrawable transparentDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);

    /**
     * Routes the library's load and progress callbacks to fadeInImage; progress updates are
     * ignored.
     */
    public class ProductImageLoadCallback extends DefaultBitmapLoadCallBack {
        private final ProductViewHolder holder;

        public ProductImageLoadCallback(ProductViewHolder holder) {
            this.holder = holder;
        }

        public void onImageLoaded(ImageView imageView, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
            fadeInImage(imageView, bitmap);
        }

        public void onImageProgress(ImageView view, String url, BitmapDisplayConfig config, long total, long current) {

        }

        @Override
        public void onLoadCompleted(View view, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
            // The loaded bitmap goes through the fade instead of being set directly.
            onImageLoaded((ImageView) view, url, bitmap, config, from);
        }

        @Override
        public void onLoading(View view, String url, BitmapDisplayConfig config, long total, long current) {
            onImageProgress((ImageView) view, url, config, total, current);
        }
    }

    public void setGold(String gold){
        goldText.setText(gold);
    }

}
