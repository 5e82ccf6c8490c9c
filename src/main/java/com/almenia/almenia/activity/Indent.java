/*
 * Shows an order confirmation for one product described by the launching Intent's extras, works
 * out its total gold cost and posts the order to the server. onCreate binds the views, reads the
 * extras and attaches click listeners. Each onResume reads the stored address id, switches between
 * the add-address and saved-address layouts, and when an id exists requests that address. Callback
 * objects hand the JSON replies to onSelectAddressResult and onAddOrderResult. These parse the
 * reply, store addressBean and resultMessage, and post a coded Message to handler. submitOrder
 * later reads addressBean, so an address reply must have arrived before an order is sent.
 */
package com.almenia.almenia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.bean.AddOrderBean;
import com.almenia.almenia.bean.SelectAddressBean;
import com.almenia.almenia.bean.TotalGoldBean;
import com.almenia.almenia.util.PreferenceUtils;

/**
 * 订单信息
 */
public class Indent extends BaseActivity {

	private ImageView backButton;
	private ImageView productImage;
	private TextView productNameText;
	private TextView productQuantityText;
	private TextView productGoldText;
	private LinearLayout submitButton;
	private LinearLayout addAddressLayout;
	private LinearLayout defaultAddressLayout;
	TextView defaultNameText;
	TextView defaultNumberText;
	TextView defaultAddressText;

	/**
	 * Created once in initData and reused for every image load.
	 */
	private BitmapUtils bitmapUtils;
	/**
	 * Created once in initData and shared by the address, gold and order requests.
	 */
	private HttpUtils httpUtils;

	/**
	 * Re-read from preferences on every onResume, so a new address saved elsewhere is picked up
	 * when this screen returns to the front.
	 */
	String addressId;
	private String userId;
	private String productImgUrl;
	private String productId;
	private String productName;
	private String productQuantity;
	private String parentId;

	/**
	 * Values placed in Message.what for handler: an address loaded, an order accepted, or a
	 * failure whose text is in resultMessage.
	 */
	private final int MSG_ADDRESS_LOADED = 1;
	private final int MSG_ORDER_SUCCESS = 2;
	private final int MSG_FAILURE = 0;
	private final int MSG_EXTRA = 3;

	TotalGoldBean goldBean;
	SelectAddressBean addressBean;
	/**
	 * Quantity times unit price, computed once in initData and sent unchanged as productGold.
	 */
	private int totalGold;
	/**
	 * Holds the server's message from the latest failed address reply or any order reply, for
	 * whatever handles the posted Message.
	 */
	String resultMessage = "";
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.indent);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.indent_back);
		productImage = (ImageView) findViewById(R.id.indent_ImageView);
		productNameText = (TextView) findViewById(R.id.indent_productName);
		productQuantityText = (TextView) findViewById(R.id.indent_productQuantity);
		productGoldText = (TextView) findViewById(R.id.indent_productGold);
		submitButton = (LinearLayout) findViewById(R.id.indent_button);
		addAddressLayout = (LinearLayout) findViewById(R.id.indent_addaddress);
		defaultAddressLayout = (LinearLayout) findViewById(R.id.indent_defaultaddress);
		defaultNameText = (TextView) findViewById(R.id.indent_defaultName);
		defaultNumberText = (TextView) findViewById(R.id.indent_defaultNumber);
		defaultAddressText = (TextView) findViewById(R.id.indent_defaultAddress);
	}

	private void initData() {
		bitmapUtils = new BitmapUtils(this);
		httpUtils = new HttpUtils();
		Intent intent = getIntent();
		// The image extra is a path appended to the fixed host on the next lines, not a full URL.
		productImgUrl = intent.getStringExtra("mProductImgurl");
		productId = intent.getStringExtra("mProductId");
		productName = intent.getStringExtra("mProductName");
		productQuantity = intent.getStringExtra("mProductQuantity");
		String productPrice = intent.getStringExtra("mProductPrice");
		parentId = intent.getStringExtra("mParentId");
		bitmapUtils.display(productImage, "http://203.0.113.10" + productImgUrl);
		productNameText.setText(productName);
		productQuantityText.setText("x" + productQuantity);
		// Both extras must be decimal integer strings, or parseInt throws and the activity fails
		// in onCreate. For example, quantity "3" and price "20" give 60, shown as "60金币".
		totalGold = Integer.parseInt(productQuantity) * Integer.parseInt(productPrice);
		productGoldText.setText(totalGold + "金币");

		// The stored UUID is the user id sent as uuid and customerId in the requests.
		userId = PreferenceUtils.getString(this, "UUID");

	}

	private void initListeners() {
		backButton.setOnClickListener(new IndentCloseListener(this));
		submitButton.setOnClickListener(new PlaceOrderClickListener(this));
		addAddressLayout.setOnClickListener(new OpenNewAddressListener(this));
		defaultAddressLayout.setOnClickListener(new OpenStoreAddressListener(this));
	}

	protected void loadGold() {
		// 向服务器查询金币信息
		String loadGoldUrl = "http://203.0.113.10/soocarebrush/gold/get_golds";
		Log.d("Indent", loadGoldUrl);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("uuid", userId);

		httpUtils.send(HttpRequest.HttpMethod.POST, loadGoldUrl, params, new TotalGoldCallback(this));
	}

	protected void submitOrder() {
		int logisticsType = 0;
		String requestURL = "http://203.0.113.10/soocarebrush/shop/add_order";
		Log.d("Indent", requestURL);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("customerId", userId);
		params.addQueryStringParameter("productId", productId);
		params.addQueryStringParameter("productName", productName);
		params.addQueryStringParameter("productQuantity", productQuantity);
		params.addQueryStringParameter("productGold", totalGold + "");
		params.addQueryStringParameter("productImgurl", productImgUrl);
		// Requires addressBean and its data from a successful address reply, or this line throws a
		// NullPointerException.
		params.addQueryStringParameter("receiverName", addressBean.data.receiverName);
		params.addQueryStringParameter("contactTel", addressBean.data.contactTel);
		// The four address parts are joined with no separator between them.
		params.addQueryStringParameter("receiverAddress", addressBean.data.province + addressBean.data.downtown + addressBean.data.county + addressBean.data.detailAddress);
		// orderStatus is always sent as 0.
		params.addQueryStringParameter("orderStatus", logisticsType + "");
		// 上一个页面连接过来的ID
		params.addQueryStringParameter("parentId", parentId);

		httpUtils.send(HttpRequest.HttpMethod.POST, requestURL, params, new PlaceOrderCallback(this));
	}

	final void onAddOrderResult(String json) {
		Gson gson = new Gson();
		Message msg = new Message();
		AddOrderBean addOrderBean = gson.fromJson(json, AddOrderBean.class);
		// The message text is kept on both paths. Only the Message code tells success (200) from
		// any other code.
		if (addOrderBean.code == 200) {
			Log.d("Indent", "登录成功200");
			msg.what = MSG_ORDER_SUCCESS;
			resultMessage = addOrderBean.message;
		} else {
			msg.what = MSG_FAILURE;
			resultMessage = addOrderBean.message;
		}
		handler.sendMessage(msg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen directly and returns false instead of passing the event to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		addressId = PreferenceUtils.getString(this, "addressId");
		// An empty or missing id shows the add-address layout and sends no request, so addressBean
		// stays as it was.
		if (!TextUtils.isEmpty(addressId)) {
			addAddressLayout.setVisibility(View.GONE);
			defaultAddressLayout.setVisibility(View.VISIBLE);
			// 向服务器查询收货地址
			String selectUrl = "http://203.0.113.10/soocarebrush/customer/address/select";
			Log.d("Indent", selectUrl);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("addressId", addressId);
			httpUtils.send(HttpRequest.HttpMethod.POST, selectUrl, params, new OrderCallback(this));
		} else {
			addAddressLayout.setVisibility(View.VISIBLE);
			defaultAddressLayout.setVisibility(View.GONE);
		}
	}

	final void onSelectAddressResult(String json) {
		Gson gson = new Gson();
		Message msg = new Message();
		// addressBean is overwritten even by a failed reply, so a later submitOrder uses whatever
		// data that reply held.
		addressBean = gson.fromJson(json, SelectAddressBean.class);
		if (addressBean.code == 200) {
			Log.d("Indent", "登录成功200");
			msg.what = MSG_ADDRESS_LOADED;
		}else if (addressBean.code == 500) {
			Log.d("Indent", "登录成功500");
			msg.what = MSG_FAILURE;
			resultMessage = addressBean.message;
		} else {
			msg.what = MSG_FAILURE;
			resultMessage = addressBean.message;
		}
		handler.sendMessage(msg);
	}

	/**
	 * This field is initialised when the activity is constructed, before onCreate, so it already
	 * exists when any request callback posts to it.
	 */
	Handler handler = new IndentHandler(this);
}
