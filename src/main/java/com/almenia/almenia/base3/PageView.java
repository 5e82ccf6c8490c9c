/*
 * Non-Fragment view holder that builds its view in the constructor through createView, then
 * initViews and initListeners, and returns the result from getView; no image loader is created.
 */
package com.almenia.almenia.base3;

import android.content.Context;
import android.view.View;

public abstract class PageView {
	protected View view;
	public Context context;
	
	public PageView(Context context){
		this.context=context;
		this.view=initView(context);
	}
	
	private View initView(Context context){
		View view=createView();
		initViews();
		initListeners();
		return view;
	}
	
	/**创建视图*/
	protected abstract View createView();
	/**初始化布局*/
	public abstract void initViews();
	/**初始化监听器*/
	protected abstract void initListeners();
	/**获取视图*/
	public View getView() {
		return view;
	}
}
