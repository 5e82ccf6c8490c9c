/*
 * Abstract Fragment base with the same constructor-driven setup. The context is stored and a
 * BitmapUtils is created from it. Then createView, initViews and initListeners run in order, and
 * createView's result becomes rootView, readable through getRootView.
 */
package com.almenia.almenia.base3;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lidroid.xutils.BitmapUtils;

public abstract class CachedBitmapFragment extends Fragment {
	protected View rootView;
	protected BitmapUtils bitmapUtils;
	protected Context context;
	
	public CachedBitmapFragment(Context context){
		this.context=context;
		//创建fragment视图，初始化数据、交互视图，加载监听器
		rootView=initView(context);
	}
	
	private View initView(Context context){
		// Reads the field, not the parameter, so it relies on the constructor assigning context
		// before calling initView.
		bitmapUtils=new BitmapUtils(this.context);
		View view=createView();
		initViews();
		initListeners();
		return view;
	}
	/**创建视图*/
	protected abstract View createView();
	/**初始化fragment上的布局*/
	public abstract void initViews();
	/**初始化监听器*/
	protected abstract void initListeners();
	/**获取视图*/
	public View getRootView() {
		return rootView;
	}
	
}
