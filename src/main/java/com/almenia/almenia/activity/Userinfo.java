/*
 * Registration screen that collects personal details on swipeable pages and uploads them.
 * initViews binds the pager and buttons and attaches an empty adapter. initData then creates the
 * pages and fills pageViews, and initListeners wires the next and previous buttons. This order
 * matters, because the adapter must exist before initData notifies it and the buttons before
 * listeners are set. The answer fields are package-visible and start with defaults. uploadUserInfo
 * reads them when it sends the request behind a progress dialog.
 */
package com.almenia.almenia.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.base3.BitmapFragment;
import com.almenia.almenia.degree.BirthdayInfoPage;
import com.almenia.almenia.degree.DegreeInfoPage;
import com.almenia.almenia.degree.IconInfoPage;
import com.almenia.almenia.degree.SexInfoPage;
import com.almenia.almenia.degree.ToothInfoView;
import com.almenia.almenia.degree.YesNoInfoPage;
import com.almenia.almenia.util.DateUtils;
import com.almenia.almenia.view.CustomViewPager;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * 用户注册5项个人信息页面
 *    1. 5项个人信息字段
 *    2. 滑屏
 *    3. 数据以Dialog形式上传到服务器
 */
public class Userinfo extends BaseActivity {
	/**
	 * Pager contents in display order. It stays null until initData runs, and getCount treats that
	 * as zero pages.
	 */
	private ArrayList<BitmapFragment> pageViews;
    private UserinfoPagerAdapter 		pagerAdapter;
	private IconInfoPage        firstPage;
	SexInfoPage second ;
	 BirthdayInfoPage third ;
	 YesNoInfoPage fourth ;
	 ToothInfoView fifth ;
	 DegreeInfoPage sixth ;
    CustomViewPager viewPager;
    TextView upTextView ;
    LinearLayout  upLayout ;
    LinearLayout  downLayout ;
	private final int typeOne = 1;
	private final int typeTwo = 2;
	private final int typeThree = 3;
	private final int typeDefault = 1;
	private final int typeNone = 0;
	String nickname = "" ;
	 private String customerUuid ="" ;
	private String placeholder="";
	/**
	 * The fields from here down are package-visible with default values. uploadUserInfo sends
	 * their current values as query parameters.
	 */
	String sex = "F";                                     //性别
	/**
	 * Must hold "yyyy-MM-dd" text by upload time, because uploadUserInfo parses it with that
	 * pattern.
	 */
	String birthday = "";                                // 出生日期
	String isDecayedTeeth = "0";                   // 牙齿情况
	/**
	 * The default is four labelled groups of eight zeros, sent as-is in the decayedteeth
	 * parameter.
	 */
	String decayedTeeth = "topleft00000000topright00000000bottomleft00000000bottomright00000000";
	String whiteDegree="1";                        // 美白等级
	/**
	 * Handler bound to this activity, created during construction on the main thread.
	 */
	Handler handler = new UserinfoHandler(this);
	protected void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo);
		initViews();
        initData();
         initListeners();
     }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is swallowed. Returning false without calling super skips the default
        // handling that would close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        else
            return super.onKeyDown(keyCode, event);
    }
	private void initViews(){
		this.viewPager = ((CustomViewPager)findViewById(R.id.userinfo_viewpager)); //滑动view
		this.upLayout = ((LinearLayout)findViewById(R.id.userinfo_up));
		this.upTextView = ((TextView)findViewById(R.id.userinfo_up_TextView));
        this.downLayout = ((LinearLayout)findViewById(R.id.userinfo_down));  // 按钮
		this.pagerAdapter = new UserinfoPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		// Starts unclickable. initListeners sets a click listener, and setOnClickListener makes
		// the view clickable again.
		this. downLayout.setClickable(false);
	}
	 final void animateView(final View target, final int start, final int end){
		 System.out.println("final int start,final int end"+start+"=="+end);
		 // The animator always runs from 1 to 100 over 300 ms, whatever start and end are.
		 // WidthAnimatorUpdateListener gets target, start and end and is called on every frame.
		 ValueAnimator widthAnimator = ValueAnimator.ofInt(new int[] { 1, 100 });
		 widthAnimator.addUpdateListener(new WidthAnimatorUpdateListener(this, target, start, end));
		 widthAnimator.setDuration(300L).start();
	 }
	 private void initData(){
		 this.firstPage = new IconInfoPage(this);
		 this.second = new SexInfoPage(this);
		 this.third = new BirthdayInfoPage(this);
		 this.fourth = new YesNoInfoPage(this);
		 this.fifth = new ToothInfoView(this);
		 this.sixth = new DegreeInfoPage(this);
		 // Holds five pages in swipe order, from second to sixth.
		 this.pageViews = new ArrayList();
	     this.pageViews.add(second);
		 this.pageViews.add(third);
		 this.pageViews.add(fourth);
		 this.pageViews.add(fifth);
		 this.pageViews.add(sixth);
		 // Needed because the adapter was attached in initViews while pageViews was still null and
		 // reported zero pages.
		 this.pagerAdapter.notifyDataSetChanged();
        // Is null when the starting intent carries no "uuid" extra. That value is later sent as
        // customerId.
        customerUuid = getIntent().getStringExtra("uuid");
		 System.out.println("用户注册上传信息页面"+customerUuid);
	 }
	 private void initListeners(){
		 this.downLayout.setOnClickListener(new UserinfoNextClickListener(this));
		 this.upLayout.setOnClickListener(new UserinfoPrevClickListener(this));
	 }
	 Dialog progressDialog;

	 final void uploadUserInfo(){
		 // Kept in a package-visible field so code holding this activity, such as the upload
		 // callback, can reach it.
		 this.progressDialog = new Dialog(this, R.style.progress_dialog);
		 this.progressDialog.setContentView(R.layout.dialog);
		 this.progressDialog.setCanceledOnTouchOutside(false);
		 // The back key can cancel the dialog, but touching outside it cannot.
		 this.progressDialog.setCancelable(true);
		 this.progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		 ((TextView)this.progressDialog.findViewById(R.id.id_tv_loadingmsg)).setText("正在上传...");
		 this.progressDialog.show();
		 Log.d("Userinfo","上传用户的5项个人信息子线程开启");
		 // The birthday is sent as the epoch milliseconds of the parsed date, written as a decimal
		 // string.
		 long l = DateUtils.parseDate(birthday,"yyyy-MM-dd").getTime();
		 RequestParams requestParams = new RequestParams();
		 requestParams.addQueryStringParameter("customerId", customerUuid);
		 requestParams.addQueryStringParameter("sex", sex);
		 requestParams.addQueryStringParameter("birthday", l+"");
		 requestParams.addQueryStringParameter("isDecayedteeth", isDecayedTeeth);
		 requestParams.addQueryStringParameter("decayedteeth", decayedTeeth);
		 requestParams.addQueryStringParameter("whitedegree",whiteDegree);
         HttpUtils httpUtils = new HttpUtils();
		 // The request is asynchronous, so its outcome goes to UserinfoUploadCallback, not back to
		 // this method.
		 httpUtils.send(HttpRequest.HttpMethod.POST,"http://203.0.113.10/brushapp/api/add_customer", requestParams,new UserinfoUploadCallback(this));
	 }
	 /**
	  * Serves each page's root view directly. instantiateItem adds the view to the container and
	  * returns the same view as the key, isViewFromObject compares by identity, and destroyItem
	  * removes the view.
	  */
	 private class UserinfoPagerAdapter extends PagerAdapter {
		 @Override
		 public void destroyItem(ViewGroup container,int position,Object object){
	         container.removeView((View)object);
		 }
		 @Override
		 public int getCount()
		 {
			 if (Userinfo.this.pageViews != null)
				 return Userinfo.this.pageViews.size();
			 return 0;
		 }
		 @Override
		 public Object instantiateItem(ViewGroup container, int position){
			View view = ((BitmapFragment)Userinfo.this.pageViews.get(position)).getRootView();
			 container.addView(view);
			 return view;
		 }
		 @Override
		 public boolean isViewFromObject(View view, Object object){
			 return view == object;
		 }
	 }

 }
