/*
 * Product detail screen: it shows a product's images in a swipeable pager, a list of specification
 * images and purchase controls, and fills them from the product JSON. onCreate finds the views and
 * creates both adapters, then initData shows any JSON cached under the product ID and posts a
 * request for fresh data, and finally wires the click and page listeners. The cached JSON goes
 * through handleResponse, which parses it into detailBean and posts successCode or failureCode to
 * the handler. The network response is handed to ProductDataCallback along with the product ID.
 * The adapters read the shared imageUrls and specUrls arrays and report zero items while those are
 * null.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.bean.ProductDetailBean;
import com.almenia.almenia.util.PreferenceUtils;

/*
 * 商品详情
 */
public class ProductDetail extends BaseActivity{
	/**
	 * Filled from the "UUID" preference during initData, before the product request is sent.
	 */
	String uuid;
	/**
	 * Values placed in Message.what by handleResponse so the handler can tell a code-200 response
	 * (1) from every other code (0).
	 */
	private final int successCode = 1;
	private final int failureCode = 0;
	private ViewPager viewPager;
	private ImageView backButton;
	LinearLayout detailButton;
	ProductDetailBean detailBean;
	/**
	 * Purchase quantity, starting at 1; the plus, minus and buy listeners are each given this
	 * activity and can reach this field through it.
	 */
	int quantity = 1;
	ScrollView scrollView;
	/**
	 * Holds the server's message for any non-200 response; a later 200 response does not reset it,
	 * so it keeps the earlier text.
	 */
	String message = "";
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.product_detail);
		 initViews();
		 initData();
		 initListeners();
	 }
	
	 private void initViews() {
		 viewPager = (ViewPager) findViewById(R.id.product_list_viewpager);
		 detailButton=(LinearLayout) findViewById(R.id.product_detail_button);
		 countView = (TextView) findViewById(R.id.product_detail_count);
		 scrollView =(ScrollView) findViewById(R.id.product_detail_ScrollView);
		 minusView=(TextView) findViewById(R.id.product_detail_minus);
		 plusView=(TextView) findViewById(R.id.product_detail_plus);
		 backButton = (ImageView) findViewById(R.id.product_detail_back);
		 descriptionView=(TextView) findViewById(R.id.product_detail_productDescription);
		 nameView=(TextView) findViewById(R.id.product_detail_productName);
		 priceView=(TextView) findViewById(R.id.product_detail_productPrice);
		 referPriceView=(TextView) findViewById(R.id.product_detail_productReferPrice);
		 indexView=(TextView) findViewById(R.id.product_detail_index);
		 pageView=(TextView) findViewById(R.id.product_detail_page);
		 listView=(ListView) findViewById(R.id.product_detail_listview);
		 // Both adapters are attached while imageUrls and specUrls are still null, so they start
		 // with zero items and need a notifyDataSetChanged call once the arrays are set.
		 imageAdapter=new ProductImageAdapter();
		 viewPager.setAdapter(imageAdapter);
		 specAdapter = new SpecListAdapter();
		 listView.setAdapter(specAdapter);
	 }

	 ProductImageAdapter imageAdapter;
	 SpecListAdapter specAdapter;
	 private BitmapUtils bitmapUtils;
	 TextView nameView;TextView priceView;TextView descriptionView;TextView referPriceView;
	 TextView indexView;TextView pageView;TextView countView;
	 String[] imageUrls;
	 String[] specUrls;
	 ListView listView;
	 TextView minusView;TextView plusView;
	 /**
	  * Created when the activity is constructed; it receives the success and failure messages
	  * posted by handleResponse.
	  */
	 Handler handler = new ProductDetailHandler(this);
	
	/**
	 * Parses the JSON into detailBean and picks the message code: code 200 gives what = 1, while
	 * 500 and any other code copy detailBean.message into message and give what = 0, so 500
	 * differs only in its log line. For example, a body with code 404 ends as failureCode with the
	 * server text in message. The cached path calls this only with a non-empty string.
	 */
	final void handleResponse(String result) {
		Gson gson = new Gson();
		Message msg=new Message();
		detailBean = gson.fromJson(result, ProductDetailBean.class);
		if (detailBean.code == 200) {
			Log.d("ProductDetailUI","登录成功200");
		    msg.what=successCode;
		} 
		else if(detailBean.code==500){
			Log.d("ProductDetailUI","登录成功500");
			message=detailBean.message;
			msg.what=failureCode;
		}
		else {
			message = detailBean.message;
			msg.what=failureCode;
		}
		// Sending goes through the handler's queue, so the outcome is processed after this method
		// returns rather than inside it.
		handler.sendMessage(msg);
	}

	 private void initData() {
		uuid = PreferenceUtils.getString(this, "UUID");
		// One BitmapUtils instance serves both adapters, and the same drawable stands for loading
		// and failed images. RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha, so a
		// 1000 x 1000 image takes about 2 MB instead of 4 MB.
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_url);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_url);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		String albumID=null;
		Intent IntentDetailID=getIntent();
		 // The "ProductID" extra is both the preference key for the cached JSON and the productId
		 // request parameter; if the extra is missing, both get null.
		 albumID = IntentDetailID.getStringExtra("ProductID");
		HttpUtils httpUtils = new HttpUtils();
		Log.d("ProductDetailUI","获取产品数据中");
		Log.d("ProductDetailUI","http://203.0.113.10/brush/shop/get_product");
		// 先显示缓存的商品数据
		String json=PreferenceUtils.getString(this, albumID);
		// An empty or absent cache entry skips straight to the network request, leaving the screen
		// empty until then.
		if(!TextUtils.isEmpty(json)){
			handleResponse(json);
		}
		RequestParams params = new RequestParams();
		// The ID goes into the query string even though the method is POST; the callback also
		// receives albumID, so it knows which product this request was for.
		params.addQueryStringParameter("productId", albumID);
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/brush/shop/get_product", params,
				new ProductDataCallback(this, albumID));
	}
	 private void initListeners() {
		 detailButton.setOnClickListener(new BuyClickListener(this));
		 backButton.setOnClickListener(new ProductDetailFinishListener(this));
		 plusView.setOnClickListener(new IncreaseClickListener(this));
		 minusView.setOnClickListener(new DecreaseClickListener(this));
		 viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));
	 }

	 /**
	  * Builds one ImageView per entry of imageUrls on demand; since instantiateItem returns the
	  * view itself, isViewFromObject is an identity check and destroyItem removes that same
	  * object.
	  */
	 class ProductImageAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return imageUrls == null ? 0 : imageUrls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			String imageUrl = imageUrls[position];

			ImageView imageView = new ImageView(ProductDetail.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Entries are paths relative to the server, so the host is prepended; FIT_XY stretches
			// each image to fill the page regardless of its aspect ratio.
			bitmapUtils.display(imageView, "http://203.0.113.10" + imageUrl);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	/**
	 * Shows one image row per specUrls entry, reusing rows through a view holder and fading each
	 * loaded image in over the shared transparent placeholder.
	 */
	class SpecListAdapter extends BaseAdapter{
		/**
		 * One transparent drawable shared as the first layer of every transition created by
		 * showBitmap.
		 */
		private final ColorDrawable placeholder = new ColorDrawable(android.graphics.Color.TRANSPARENT);
	
		@Override
		public int getCount() {
			return specUrls == null ? 0 : specUrls.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns null only when specUrls is null, which is also when getCount is 0, so the
			// list should never ask in that case.
			return specUrls == null ? null : specUrls[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SpecViewHolder holder;
			// A new row is inflated only when the list has no recycled view; recycled rows carry
			// their holder in the tag, which saves another findViewById.
			if(convertView == null){
				convertView = View.inflate(ProductDetail.this , R.layout.item_specifics, null);
				holder = new SpecViewHolder();
				convertView.setTag(holder);
				holder.imageView = (ImageView) convertView.findViewById(R.id.item_iv_pic);
			}else{
				holder = (SpecViewHolder) convertView.getTag();
			}

			String imageUrl = specUrls[position];
			// Each call, including on a recycled row, starts a fresh load for this position's URL
			// with its own callback.
			bitmapUtils.display(holder.imageView, "http://203.0.113.10" + imageUrl, new SpecImageLoadCallback(holder));
			return convertView;
		}

		public class SpecViewHolder {
			ImageView imageView;
		}

		/**
		 * Overrides the library's completion hook so a loaded bitmap is shown through showBitmap's
		 * fade instead of being set directly; progress updates go to an empty method.
		 */
		public class SpecImageLoadCallback extends DefaultBitmapLoadCallBack<ImageView> {
			private final SpecViewHolder holder;
			public SpecImageLoadCallback(SpecViewHolder holder) {
				this.holder = holder;
			}
			@Override
			public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
										BitmapDisplayConfig config, BitmapLoadFrom from) {
				this.onBitmapLoaded(container, uri, bitmap, config, from);
			}
			@Override
			public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, long total, long current) {
				this.onLoadingProgress(container, uri, config, total, current);
			}
			public void onBitmapLoaded(ImageView imageView, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
				showBitmap(imageView , bitmap);
			}
			public void onLoadingProgress(ImageView imageView, String uri, BitmapDisplayConfig config, long total, long current) {

			}
		}

		/**
		 * 在这里做一个自定义动画，让图片显示的时候有个过渡效果
		 * @param imageView
		 * @param bitmap
		 */
		private void showBitmap(ImageView imageView , Bitmap bitmap){
			// Layer 0 is the transparent placeholder and layer 1 the loaded bitmap;
			// startTransition cross-fades from the first to the second, so the image appears over
			// 500 ms rather than at once.
			final Drawable[] layers = new Drawable[2];
			layers[0] = placeholder; // Empty/transparent
			layers[1] = new BitmapDrawable(imageView.getResources(), bitmap);
			final TransitionDrawable drawable = new TransitionDrawable(layers);
			imageView.setImageDrawable(drawable);
			drawable.startTransition(500); // 500ms transition
		}
	}
	
	/**
	 * Back closes the screen and returns false, so the key is not passed to the superclass; every
	 * other key is.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
