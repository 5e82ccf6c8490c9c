/*
 * Builds the settings screen: onCreate inflates the layout, looks up each row, reads the stored
 * UUID and gives every row its own listener object that holds this activity. For any stored UUID
 * other than the anonymous marker, a FetchTokenRunnable is started on a new thread.
 * onTokenReceived then passes the token field to RongIM.connect, so token must be filled before
 * that call. onConfirm reacts only to tag 1 by arranging a market update, and the back key simply
 * finishes the screen.
 */
package com.almenia.almenia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.almenia.almenia.R;
import com.almenia.almenia.bluetooth.BaseBluetoothActivity;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.dialog.ConfirmListener;

import io.rong.imkit.RongIM;

public class MySettings extends BaseBluetoothActivity implements ConfirmListener {
	private LinearLayout settingsVersionUpgrade;//软件更新
	private ImageView settingsBack;
	private LinearLayout settingsButton;//退出按钮
	private LinearLayout settingsQuicktour;//快速入门
	private LinearLayout settingsInstructions;//使用说明
	private LinearLayout settingsUseragreement;//用户协议
	private LinearLayout settingsContactus;//联系我们
	private LinearLayout settingsGrade;//为我打分
	private LinearLayout settingsFeedback;//意见反馈
	
	
	private LinearLayout accountModifiedData;
	String tag = "MySettings";
	String token = "";
	private final int stateOn = 1;
	private final int stateOff = 0;

	String toastMessage  ="";
	String customerId = "";
	/**
	 * Built with this activity at field initialisation, so the handler already exists before
	 * onCreate runs.
	 */
	Handler handler = new SettingsHandler(this);

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_settings);

		// Views are bound first because setListeners dereferences every view field; reversing the
		// order would call setOnClickListener on null.
		bindViews();
		loadUuid();
		setListeners();
	}
	
	private void bindViews() {
		settingsBack = (ImageView) findViewById(R.id.settings_back);
		settingsButton = (LinearLayout) findViewById(R.id.settings_button);
		settingsQuicktour = (LinearLayout) findViewById(R.id.settings_quicktour);
		settingsInstructions = (LinearLayout) findViewById(R.id.settings_instructions);
		settingsUseragreement = (LinearLayout) findViewById(R.id.settings_useragreement);
		settingsContactus = (LinearLayout) findViewById(R.id.settings_contactus);
		settingsGrade = (LinearLayout) findViewById(R.id.settings_grade);
		settingsVersionUpgrade = (LinearLayout) findViewById(R.id.settings_version_upgrade);//软件更新
		settingsFeedback = (LinearLayout) findViewById(R.id.settings_feedback);//意见反馈
		accountModifiedData = (LinearLayout) findViewById(R.id.account_modified_data);
	}
	
	
	/**
	 * Runs between bindViews and setListeners; customerId keeps the stored UUID for later use by
	 * this screen.
	 */
	private void loadUuid() {
		customerId = PreferenceUtils.getString(this, "UUID");
		
		// 非匿名用户才获取融云 token
		if (!"soocareanonymous".equals(customerId)) {
			requestToken();
		}
	}
	
	private void setListeners() {
		settingsVersionUpgrade.setOnClickListener(new MarketUpdateClickListener(this));//软件更新
		settingsBack.setOnClickListener(new SettingsFinishListener(this));//关闭
		settingsQuicktour.setOnClickListener(new QuicktourClickListener(this));//快速入门
		settingsInstructions.setOnClickListener(new InstructionsClickListener(this));//使用说明
		accountModifiedData.setOnClickListener(new ModifiedDataClickListener(this));//账户资料
		settingsUseragreement.setOnClickListener(new UseragreementClickListener(this));//用户协议
		settingsContactus.setOnClickListener(new ContactusClickListener(this));//联系我们
		settingsGrade.setOnClickListener(new OpenGradeClickListener(this));//为我打分
		settingsFeedback.setOnClickListener(new CustomerServiceClickListener(this));//在线客服
		settingsButton.setOnClickListener(new ExitClickListener(this));//退出
	}


	/**
	 * Uses the token field as it stands at call time; the connect outcome is reported to a
	 * RongConnectCallback holding this activity.
	 */
	protected void onTokenReceived() {
		System.out.println("token"+token);
		RongIM.connect(token, new RongConnectCallback(this));
	}
	
	@Override
	public void onConfirm(Object info, int mTag) {
		// Only confirmation tag 1 triggers the update arrange; every other tag is ignored.
		if (mTag == 1) {
			com.xiaomi.market.sdk.XiaomiUpdateAgent.arrange();
		}
	}

	protected void requestToken() {
		// The request runs on its own new thread, so onCreate returns without waiting for the
		// token.
		new Thread(new FetchTokenRunnable(this)).start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly and returns false without passing the event to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			this.finish();
		    return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
