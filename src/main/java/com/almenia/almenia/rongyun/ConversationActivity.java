package com.almenia.almenia.rongyun;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.almenia.almenia.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public class ConversationActivity extends FragmentActivity {
	private String targetId;
	private String targetIds;
	private Conversation.ConversationType conversationType;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must be set before initViews, because findViewById and the fragment container
		// both rely on it.
		setContentView(R.layout.conversation);
		setTransparentStatusBar();
		setStatusBarDarkMode(true,this);
		initViews();
		initRongIm();
		bindListeners();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.deviceInfo_back);
	}

	/**
	 * Requires a data URI, since getData() is dereferenced here. The last path segment must name a
	 * ConversationType constant, ignoring case, or valueOf throws; Locale.ROOT keeps the
	 * uppercasing independent of the device locale.
	 */
	private void parseIntent(Intent intent) {
		targetId = intent.getData().getQueryParameter("targetId");
		targetIds = intent.getData().getQueryParameter("targetIds");
		conversationType = Conversation.ConversationType.valueOf(intent.getData()
				.getLastPathSegment().toUpperCase(Locale.ROOT));
		loadConversation(conversationType, targetId);
	}

	private void loadConversation(Conversation.ConversationType type, String targetId) {
		getSupportFragmentManager().beginTransaction().add(R.id.conversation, new ConversationFragment()).commit();
		// Runs the add synchronously, so findFragmentById below already returns the new fragment
		// instead of null.
		getSupportFragmentManager().executePendingTransactions();
		ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager()
				.findFragmentById(R.id.conversation);
		Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName)
				.buildUpon()
				.appendPath("conversation")
				.appendPath(type.getName().toLowerCase())
				.appendQueryParameter("targetId", targetId)
				.build();
		fragment.setUri(uri);
	}

	private void initRongIm() {
		parseIntent(getIntent());
		RongIM.getInstance();
		RongIM.registerMessageTemplate(new CustomTextMessageProvider());
	}

	private void bindListeners() {
		backButton.setOnClickListener(new ConversationClickListener(this));
	}

	/**
	 * 通过 Flag 设置透明状态栏
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTransparentStatusBar() {
		// The translucent flags exist only from API 19, so older versions keep their default bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			// 设置透明状态栏,这样才能让 ContentView 向上
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// 设置透明导航栏
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	/**
	 * 通过反射设置 MIUI 状态栏黑色字体图标
	 * 
	 * @param isFontColorDark
	 *            是否黑色字体图标
	 * @param activity
	 *            要设置的页面
	 */
	public void setStatusBarDarkMode(boolean isFontColorDark, Activity activity) {
		// Reflection lets this run on any device. Where the LayoutParams class, its field or
		// setExtraFlags is missing, the exception is caught and printed and the status bar is left
		// unchanged.
		Class<? extends Window> aClass = activity.getWindow().getClass();
		try {
			Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			int darkModeFlag = field.getInt(layoutParamsClass);
			Method method = aClass.getMethod("setExtraFlags", int.class, int.class);
			// setExtraFlags takes a value and a mask. With darkModeFlag as the mask, passing the
			// flag sets dark icons and passing 0 clears it.
			method.invoke(activity.getWindow(),isFontColorDark ? darkModeFlag : 0, darkModeFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Registered in initRongIm, so that TextMessage items render without a portrait and with
	 * progress shown.
	 */
	@ProviderTag(messageContent = TextMessage.class, showPortrait = false, showProgress = true)
	public class CustomTextMessageProvider extends TextMessageItemProvider {
	}

	// 返回键直接关闭页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the page at once, and every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
