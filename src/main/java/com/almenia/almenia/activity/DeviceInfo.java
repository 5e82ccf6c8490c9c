/*
 * Shows either the bound toothbrush or an empty placeholder, and offers binding or unbinding.
 * onCreate toggles the two layouts from the stored binding state and attaches the click listeners.
 * It then reads the customer id from preferences. When a confirmation comes back through onConfirm
 * with tag 1, the activity posts an unbind request carrying that id, and UnbindCallback handles
 * the response.
 */
package com.almenia.almenia.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.util.RecordUtils;
import com.almenia.almenia.view.dialog.ConfirmListener;

public class DeviceInfo extends BaseActivity implements ConfirmListener {

	/**
	 * Static, so it is shared by every instance and overwritten each time onCreate runs.
	 */
	static String uuid = null;
	private ImageView backButton;
	LinearLayout buttonLayout;
	private LinearLayout emptyButton;
	LinearLayout deviceLayout;
	LinearLayout emptyLayout;

	/** 查找view */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.deviceInfo_back);
		buttonLayout = (LinearLayout) findViewById(R.id.deviceInfo_button);
		emptyButton = (LinearLayout) findViewById(R.id.empty_button);
		deviceLayout = (LinearLayout) findViewById(R.id.deviceInfo_device);
		emptyLayout = (LinearLayout) findViewById(R.id.deviceInfo_empty);
	}

	/** 更新设备状态切换页面 */
	private void updateDeviceState() {
		// The layouts are chosen once in onCreate. They are not refreshed if the binding changes
		// while this screen stays open.
		boolean isDeviceBound = RecordUtils.isDeviceBound(this);

		// 未绑定或者绑定无
		if (!isDeviceBound) {
			deviceLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			buttonLayout.setClickable(false);
		} else {
			deviceLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			buttonLayout.setClickable(true);
		}
	}

	private void initListeners() {
		backButton.setOnClickListener(new DeviceInfoCloseListener(this));
		emptyButton.setOnClickListener(new MatchBleLaunchListener(this));
		buttonLayout.setOnClickListener(new UnbindDialogListener(this));
	}


	/** 实现接口 */
	@Override
	public void onConfirm(Object data, int tag) {
		// Only tag 1 sends the request. Any other tag is ignored.
		if (tag == 1) {
			// 请求数据
			RequestParams params = new RequestParams();
			params.addBodyParameter("customerId", uuid);
			HttpUtils client = new HttpUtils();
			client.send(HttpRequest.HttpMethod.POST,
					"http://203.0.113.10/brushapi/toothbrush/delete_device", params,
					new UnbindCallback(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deviceinfo);
		// 查找View
		initViews();
		// 更新绑定状态
		updateDeviceState();
		// 初始化监听器
		initListeners();
		// 在sp中获取uuid
		uuid = PreferenceUtils.getString(this, "UUID");
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The back key closes the screen directly and reports the event as not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = false;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
