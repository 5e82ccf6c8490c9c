/*
 * Base Fragment that builds its whole view in the constructor. It keeps the context, creates a
 * BitmapUtils loader from it, then runs createView, initViews and initListeners in that order and
 * stores createView's result as rootView. It also declares TextCallback, a one-method interface
 * for handing a string back.
 */
package com.almenia.almenia.base3;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lidroid.xutils.BitmapUtils;

/**
 * Fragment基类，创建图片加载工具、rootView，初始化视图，初始化监听器等
 * @param rootView Fragment的根视图
 * @param bitmapUtils xUtils中的图片加载工具
 * @param context Fragment上下文环境
 */
public abstract class BitmapFragment extends Fragment {
	protected View rootView;
	protected BitmapUtils bitmapUtils;
	protected Context context;
	
	/**
	 * All three hooks run inside this constructor, before any subclass field initializers.
	 * rootView stays null until they all return, so initViews and initListeners must use the view
	 * that createView built.
	 */
	public BitmapFragment(Context context){
		this.context=context;
		//创建fragment视图，初始化数据、交互视图，加载监听器
		rootView=initView(context);
	}
	
	private View initView(Context context){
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
	
	/**
	 * 文本回调接口
	 */
	public interface TextCallback {
		public void accept(String text);
	}
	
}
