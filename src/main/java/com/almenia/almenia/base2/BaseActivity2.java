/*
 * Inflates the shared base layout and places the subclass's content view into its content frame.
 * It then calls initData and initListeners, all from inside the constructor.
 */
package com.almenia.almenia.base2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.almenia.almenia.R;

/**
 * 控制器基类, 载入基础布局并放入子类的内容布局
 */
public abstract class BaseActivity2 {

	public Context context;

	protected View rootView;
	protected FrameLayout contentLayout;

	public BaseActivity2(Context context) {
		this.context = context;
		// context is assigned first because the subclass hooks run during this call. rootView is
		// assigned only after the call returns, so getRootView gives null inside the hooks.
		// Subclass field initializers run after the hooks.
		rootView = createRootView(context);
	}

	private View createRootView(Context context) {
		View rootView = View.inflate(context, R.layout.activity_base, null);
		contentLayout = (FrameLayout) rootView.findViewById(R.id.activity_content);
		View contentView = createContentView();
		contentLayout.addView(contentView);
		initData();
		initListeners();
		return rootView;
	}

	/**
	 * 让子类实现, 用来创建自定义布局
	 */
	protected abstract View createContentView();

	/**
	 * 让子类实现, 初始化数据
	 */
	public abstract void initData();

	/**
	 * 供子类重写, 以监听一些控件的事件
	 */
	public abstract void initListeners();
	
	public View getRootView(){
		return rootView;
	}
}
