/*
 * Contact-us screen that shows the app's version name, read from the package manager for its own
 * package, and closes on the back arrow or the Back key.
 */
package com.almenia.almenia.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.umeng.socialize.utils.Log;

//联系我们
public class SettingsContactus extends BaseActivity {
	String TAG = "SettingsContactus";
	/**
	 * Holds the integer versionCode widened to a float; within this class it is only logged.
	 */
	private float versionCode;
	private ImageView backButton;
	private TextView versionView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_contactus);
		initViews();
		showVersion();

		initListeners();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.deviceInfo_back);
		versionView = (TextView) findViewById(R.id.tv_versionName);
	}

	/**
	 * 获取版本名称和版本号
	 *
	 *
	 */
	private void showVersion() {
		// 1.用于包含获取到的相应的版本号和版本名称的设置
		// 2.包管理者:PackageManger
		PackageManager pm = getPackageManager();
		// 3.基本信息的获取:
		PackageInfo info;
		// If NameNotFoundException is thrown, only the stack trace is printed, and the version
		// view keeps the text from its layout.
		try {
			info = pm.getPackageInfo(getPackageName(), 0);
			String versionName = info.versionName; // 版本名
			 versionCode = info.versionCode;
			Log.d(TAG,"版本名:"+versionName+"版本号"+versionCode);
			// 显示出程序版本信息:
			versionView.setText(versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void initListeners(){
		backButton.setOnClickListener(new ContactusFinishListener(this));
	}

	/**
	 * Back finishes the activity and returns false instead of passing the key on; other keys reach
	 * the superclass.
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
