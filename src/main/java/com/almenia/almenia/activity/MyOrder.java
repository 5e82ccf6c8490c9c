/*
 * Lists the customer's orders in two headed sections, ongoing and finished. onCreate binds the
 * views and shows a loading dialog. loadOrders then sets up the image loader and the adapter and
 * POSTs the customer id to the order service, with OrderRequestCallBack receiving the reply.
 * parseOrders turns a reply body into a MyOrderBean and sends a Message with what 1 or 0 to the
 * MyOrderHandler. OrderAdapter reads the activity's ongoingOrders and finishedOrders lists
 * directly, so those lists must be filled before the list redraws.
 */
package com.almenia.almenia.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.almenia.almenia.bean.MyOrderBean;
import com.almenia.almenia.bean.MyOrderBean.OrderBean;
import com.almenia.almenia.util.AppContext;
import com.almenia.almenia.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrder extends BaseActivity{
	private ImageView backButton;
	ListView listView;
	LinearLayout orderLayout;
	Dialog loadingDialog;
	private BitmapUtils imageLoader;
	/**
	 * Last parsed reply; replaced on every parseOrders call.
	 */
	private MyOrderBean response;
	private final int ongoingType = 1;
	private final int finishedType = 0;
	/**
	 * Holds the server message from the most recent failed reply; a later success does not clear
	 * it.
	 */
	String errorMessage = "";
	List<OrderBean> orderList = new ArrayList<>();
	List<OrderBean> ongoingOrders = new ArrayList<>();
	List<OrderBean> finishedOrders = new ArrayList<>();
	
	Handler handler = new MyOrderHandler(this);
	
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.myorder_back);
		listView = (ListView) findViewById(R.id.myorder_ListView);
		orderLayout = (LinearLayout) findViewById(R.id.myorder_ll);
		// The dialog can be dismissed with back but not by tapping outside it. It is shown at the
		// end of initViews, so it is already up when loadOrders starts the request.
		loadingDialog = new Dialog(MyOrder.this, R.style.progress_dialog);
		loadingDialog.setContentView(R.layout.dialog);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(true);
		Window win = loadingDialog.getWindow();
		win.setBackgroundDrawableResource(android.R.color.transparent);
		TextView msg_tip = (TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg);
		msg_tip.setText("正在加载订单...");
		loadingDialog.show();
	}

	/**
	 * Gson maps the body onto MyOrderBean, and a body that is not valid JSON makes fromJson throw.
	 * Only code 200 counts as success: orderList is replaced by the reply's list and what is set
	 * to 1. Any other code keeps the old list, stores the server message and sends what 0.
	 */
	final void parseOrders(String content) {
		Gson gson = new Gson();
		Message msg = new Message();
		response = gson.fromJson(content, MyOrderBean.class);
		if (response.code == 200) {
			Log.d("MyOrder", "登录成功200");
			orderList = response.data.orderList;
			msg.what = 1;
		} else {
			errorMessage = response.message;
			msg.what = 0;
		}
		handler.sendMessage(msg);
	}

	private void loadOrders() {
		// RGB_565 stores each pixel in two bytes instead of four, halving thumbnail memory; the
		// same placeholder image is used while loading and on failure.
		imageLoader = new BitmapUtils(this);
		imageLoader.configDefaultLoadingImage(R.drawable.default_url);
		imageLoader.configDefaultLoadFailedImage(R.drawable.default_url);
		imageLoader.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		String url = "http://203.0.113.10/brushservice/order/get_orders";
		String customerId = PreferenceUtils.getString(this, "UUID");
		// The adapter is attached before the request is sent, so the list first shows only the two
		// header rows, which hide themselves while their lists are empty.
		adapter = new OrderAdapter();
		listView.setAdapter(adapter);

		HttpUtils httpUtils = new HttpUtils();
		Log.d("MyOrder", "获取我的订单");
		Log.d("MyOrder", url);
		String cachedReply = PreferenceUtils.getString(this, url);
		if (TextUtils.isEmpty(cachedReply)) {
		}
		// 请求参数，用post方式发送
		RequestParams params = new RequestParams();
		// Sent as query-string parameters on a POST: customerId from the UUID preference, an empty
		// pageSize and currentPage fixed at 0.
		params.addQueryStringParameter("customerId", customerId);
		params.addQueryStringParameter("pageSize", "");
		params.addQueryStringParameter("currentPage", "0");
		// 调用发送方法即可，可监听返回数据

		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,new OrderRequestCallBack(this));
	}

	private void setListeners() {
		backButton.setOnClickListener(new OrderCloseListener(this));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order);
		initViews();
		loadOrders();
		setListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back finishes the activity and returns false without calling super; other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return handled;
		} else {

			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	OrderAdapter adapter;

	/**
	 * Rows are laid out as follows, where n is ongoingOrders.size(): position 0 is the ongoing
	 * header, 1 to n are the ongoing orders, n+1 is the finished header, and the rest are the
	 * finished orders.
	 */
	class OrderAdapter extends BaseAdapter {
		public class ViewHolder {
			ImageView productImage;
			TextView productName;
			TextView productGold;
			TextView productQuantity;
		}

		/**
		 * Transparent start layer for the fade, shared by every row of this adapter.
		 */
		private final ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);

		private OrderAdapter() {
		}

		/**
		 * Cross-fades over 500 ms from the transparent placeholder to the loaded bitmap.
		 */
		private void fadeInBitmap(ImageView imageView, Bitmap bitmap) {
			final TransitionDrawable td = new TransitionDrawable(new Drawable[] {  placeholderDrawable,
					new BitmapDrawable(imageView.getResources(), bitmap) });
			imageView.setImageDrawable(td);
			td.startTransition(500);
		}

		/**
		 * Maps a list position to an order by skipping the header rows. With 2 ongoing and 3
		 * finished orders, positions 1 and 2 give ongoing indexes 0 and 1, and position 4 gives
		 * finished index 4 - (2 + 2) = 0. It returns null whenever orderList is empty, even if the
		 * two section lists hold items.
		 */
		public OrderBean getOrderAt(int position) {
			return orderList.size() != 0 ? position <= ongoingOrders.size() ? ongoingOrders.get(position - 1) : finishedOrders
					.get(position - (ongoingOrders.size() + 2)) : null;
		}

		@Override
		public int getCount() {
			// Each section always adds a header row, even when it is empty, so an empty result
			// still counts 2 rows; 2 ongoing and 3 finished orders give 2 + 1 + 3 + 1 = 7.
			return ongoingOrders.size() + 1 + finishedOrders.size() + 1;
		}

		@Override
		public Object getItem(int position) {

			return getOrderAt(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WindowManager wm = (WindowManager) MyOrder.this.getSystemService(Context.WINDOW_SERVICE);
			// Read on every call; it makes each header span the full screen width.
			int width = wm.getDefaultDisplay().getWidth();
			// Headers are built as new TextViews on every call, padded 16 dp left, 10 dp top and 6
			// dp bottom, and set to GONE while their section is empty.
			if (position == 0) {
				TextView textView = null;
				textView = new TextView(MyOrder.this);
				convertView = textView;
				textView.setText("进行中");

				textView.setWidth(width);
				textView.setPadding(AppContext.dpToPx(MyOrder.this, 16.0F), AppContext.dpToPx(MyOrder.this, 10.0F), 0,
						AppContext.dpToPx(MyOrder.this, 6.0F));
				textView.setTextColor(Color.parseColor("#000000"));
				textView.setBackgroundColor(Color.parseColor("#70EFEFF4"));
				if (ongoingOrders.size() == 0) {
					textView.setVisibility(View.GONE);
				} else {
					textView.setVisibility(View.VISIBLE);
				}
			} else if (position == ongoingOrders.size() + 1) {
				TextView textView = null;
				textView = new TextView(MyOrder.this);
				convertView = textView;
				textView.setText("已完成");

				textView.setWidth(width);
				textView.setPadding(AppContext.dpToPx(MyOrder.this, 16.0F), AppContext.dpToPx(MyOrder.this, 10.0F), 0,
						AppContext.dpToPx(MyOrder.this, 6.0F));
				textView.setTextColor(Color.parseColor("#000000"));
				textView.setBackgroundColor(Color.parseColor("#70EFEFF4"));
				if (finishedOrders.size() == 0) {
					textView.setVisibility(View.GONE);
				} else {
					textView.setVisibility(View.VISIBLE);
				}
			} else {
				ViewHolder holder = null;
				// Header rows are plain TextViews without a ViewHolder tag, so a recycled header,
				// or no view at all, is replaced by a freshly inflated row; only inflated order
				// rows are reused.
				if (convertView == null || (convertView instanceof TextView)) {
					convertView = View.inflate(MyOrder.this,
							R.layout.item_myorder, null);
					holder = new ViewHolder();
					convertView.setTag(holder);
					holder.productImage = (ImageView) convertView
							.findViewById(R.id.myorder_item_imageUrl);
					holder.productName = (TextView) convertView
							.findViewById(R.id.myorder_item_productName);
					holder.productGold = (TextView) convertView
							.findViewById(R.id.myorder_item_productGold);
					holder.productQuantity = (TextView) convertView
							.findViewById(R.id.myorder_item_productQuantity);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				OrderBean orderItem = getOrderAt(position);
				// imageUrl is appended directly to the service host, so it has to begin with a
				// path.
				String url = orderItem.imageUrl;
				imageLoader.display(holder.productImage, "http://203.0.113.10"
						+ url, new ImageLoadCallback(holder));

				holder.productName.setText(orderItem.productName);
				holder.productGold.setText(orderItem.productGold);
				holder.productQuantity.setText(orderItem.productQuantity);
			}
			return convertView;
		}

		/**
		 * Routes BitmapUtils callbacks to the fade-in on the container view that BitmapUtils
		 * passes back; progress updates are received and ignored.
		 */
		public class ImageLoadCallback extends DefaultBitmapLoadCallBack{
			private final ViewHolder holder;
			public ImageLoadCallback(ViewHolder holder) {
				this.holder = holder;
			}
			
	        @Override
	        public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
	        	onBitmapLoaded((ImageView) container, uri, bitmap, config, from);
	        }

	        @Override
	        public void onLoading(View container, String uri, BitmapDisplayConfig config, long current, long total) {
	        	onBitmapProgress((ImageView) container, uri, config, current, total);
	        }
	        
	        public void onBitmapLoaded(ImageView view, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from ) {
	        	fadeInBitmap(view, bitmap);
	        }
	        
	        public void onBitmapProgress(ImageView view, String uri, BitmapDisplayConfig config, long current, long total ) {
	        }
			
		}
	}

}
