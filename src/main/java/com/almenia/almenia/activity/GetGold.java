/*
 * Shows a static instruction image on how to earn gold, loaded by BitmapUtils from an asset path,
 * with a back button and the back key both closing the page. It overrides the base class's
 * status-bar dark-mode hook with a reflection-based version.
 */
package com.almenia.almenia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 如何获取金币的说明页面
 */
public class GetGold extends BaseActivity {

	private ImageView backButton;
	private ImageView ruleImage;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.getgold_back);
		ruleImage = (ImageView) findViewById(R.id.getgold_iv);
		BitmapUtils bitmapUtils = new BitmapUtils(GetGold.this);
		//显示图片
		bitmapUtils.display(ruleImage, "assets/instructions/pic_rule_coin.png");
		
	}

	private void initEmpty() {
	}

	private void bindListeners() {
		backButton.setOnClickListener(new GetGoldCloseListener(this));
	}
	//通过反射设置MIUI状态栏的深色模式
	@Override
	public void setMiuiStatusBarDarkMode(boolean darkmode,Activity activity) {
	    Class<? extends Window> clazz = activity.getWindow().getClass();
	    try {
	        int darkModeFlag = 0;
	        Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
	        Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
	        darkModeFlag = field.getInt(layoutParams);
	        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
	        extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0,
	            darkModeFlag);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_gold);

		initViews();

		initEmpty();

		bindListeners();
	}

	@Override
	protected void onDestroy() {
		System.out.println("获取金币页面关闭了");
		super.onDestroy();
	}

	/**
	 * 监听返回键事件，按下返回键时直接关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes this page directly and returns false; other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GetGold.this.finish();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

}
