/*
 * Creates or edits a delivery address. onCreate binds views, then initData prefills the form from
 * the launching intent when an AddressId extra is present, loads province data and chains three
 * wheels so province drives city and city drives district. setListeners routes wheel changes back
 * into onValueChanged. The chosen location lives in the inherited currentProvince, currentCity and
 * currentDistrict fields, which addAddress sends, while updateAddress splits the appellation text
 * instead. Server replies go through handleResponse, which turns the JSON code into a stateOn or
 * stateOff message for handler and keeps any server text in message.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.bean.NewAddressBean;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.wheel.widget.WheelChangeListener;
import com.almenia.almenia.view.wheel.widget.WheelView;
import com.almenia.almenia.view.wheel.widget.activity.BaseActivity;
import com.almenia.almenia.view.wheel.widget.adapter.WheelArrayAdapter;

/**
 * 收货地址
 */

public class NewAddress extends BaseActivity implements WheelChangeListener {
	private TextView titleView;//标题
	private ImageView backButton;//返回

	private LinearLayout saveButton;//保存

	String receiverName;//姓名
	EditText consigneeEdit;
	String contactTel;//电话
	EditText numberEdit;
	EditText addressEdit;
	String detailAddress;//街道等详细信息
	NewAddressBean addressBean;
	LinearLayout popupLayout;
	String addressId;
	private final int stateOn = 1;
	private final int stateOff = 0;
	private LinearLayout appellationLayout;//称呼父布局
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	private TextView popupButton;
	private String customerId = "";//客户id
	TextView appellationText;
	String message  ="";
	/**
	 * Receives the outcome message built by handleResponse; it is created with this activity when
	 * the object is constructed.
	 */
	Handler handler = new NewAddressHandler(this);
	
	/**
	 * response
	 */
	
	final void handleResponse(String response) {
		Gson gson = new Gson();
		Message msg = new Message();
		addressBean = gson.fromJson(response, NewAddressBean.class);
		
		// Only code 200 counts as success; for 500 and every other code the server text is copied
		// into message before the stateOff message is sent, so the handler can read it.
		if (addressBean.code==200) {
			
			Log.d("NewAddress", "登录成功200");
			msg.what = stateOn;
	
		} else if (addressBean.code==500) {
			
			Log.d("NewAddress", "登录成功500");
			message = addressBean.message;
			msg.what = stateOff;
		} else {
			
			message = addressBean.message;
			msg.what = stateOff;
		}
		handler.sendMessage(msg);
	}
	
	
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.newAddress_back);
		saveButton = (LinearLayout) findViewById(R.id.newAddress_button);
		appellationLayout = (LinearLayout) findViewById(R.id.newAddress_Appellation_ll);
		provinceWheel = (WheelView) findViewById(R.id.newAddress_province);
		cityWheel = (WheelView) findViewById(R.id.newAddress_city);
		districtWheel = (WheelView) findViewById(R.id.newAddress_district);
		popupLayout = (LinearLayout) findViewById(R.id.newAddress_popup);
		popupButton = (TextView) findViewById(R.id.btn_pupup);
		appellationText = (TextView) findViewById(R.id.newAddress_Appellation_et);
		consigneeEdit = (EditText) findViewById(R.id.newAddress_consignee_et);
		numberEdit = (EditText) findViewById(R.id.newAddress_Number_et);
		addressEdit = (EditText) findViewById(R.id.newAddress_Address_et);
		titleView = (TextView) findViewById(R.id.newAddress_title);
	}
	
	/**
	 * Must run after bindViews because it writes into the edit fields and wheels. A null AddressId
	 * means a new address; otherwise the extras prefill the form and the title changes, but the
	 * wheels are still rebuilt from the province data below.
	 */
	private void initData() {
		Intent intent = getIntent();
		String sReceiverName = intent.getStringExtra("ReceiverName");
		String sContactTel = intent.getStringExtra("ContactTel");
		String sAppellation = intent.getStringExtra("Appellationet");
		String sAddress = intent.getStringExtra("Address");
		addressId = intent.getStringExtra("AddressId");
		System.out.println("maddressId"+addressId);
		//如果得到地址ID  则为 修改收货信息
		if (addressId != null) {
			System.out.println("修改收货信息");
			consigneeEdit.setText(sReceiverName);
			numberEdit.setText(sContactTel);
			addressEdit.setText(sAddress);
			appellationText.setText(sAppellation);
			titleView.setText("更改地址");
		}
		customerId = PreferenceUtils.getString(NewAddress.this,
				"UUID");
		initProvinceData();
		// The province wheel needs its adapter before updateCity runs, because updateCity reads
		// its current item to choose the province.
		provinceWheel.setViewAdapter(new WheelArrayAdapter<String>(this, provinceNames));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		// updateCity already ends by calling updateDistrict, so by this point both lower wheels
		// have been filled.
		updateCity();
		updateDistrict();
	}
	
	private void setListeners() {
		provinceWheel.addChangeListener(this);
		cityWheel.addChangeListener(this);
		districtWheel.addChangeListener(this);
		backButton.setOnClickListener(new NewAddressFinishListener(this));
		saveButton.setOnClickListener(new SaveAddressClickListener(this));
		appellationLayout.setOnClickListener(new HideKeyboardClickListener(this));
		popupButton.setOnClickListener(new AddressInfoClickListener(this));
	}
	/**
	 * Makes the panel visible before animating it. Example: the panel starts offset by half its
	 * own height and slides into place in 500 ms, while the fade from 0 to 1 takes 1000 ms, so the
	 * slide ends halfway through the fade.
	 */
	final void showPopup() {
		popupLayout.setVisibility(View.VISIBLE);
		AnimationSet setAnimation = new AnimationSet(false);
		TranslateAnimation anim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.5f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		
		anim.setDuration(500);
		anim.setFillAfter(true); // 保留效果
		
		/*透明度动画*/
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(1000);
		
		//同时使用2种动画效果
		setAnimation.addAnimation(anim);
		setAnimation.addAnimation(alphaAnimation);
		
		
		popupLayout.startAnimation(setAnimation);
	}
	
    private void updateDistrict() {
        // Picks the city by the city wheel's index within the current province, so currentProvince
        // must be set first. A city with no district list gets a single blank entry, which
        // guarantees districts[0] exists; the first district becomes current and its code is
        // looked up.
        int mprovince = cityWheel.getCurrentItem();
        currentCity = cityMap.get(currentProvince)[mprovince];
        String districts[] = districtMap.get(currentCity);
        if (districts == null) {
            districts = new String[] { "" };
        }
        currentDistrict = districts[0];
        currentDistrictCode = districtCodeMap.get(currentDistrict);
     
        districtWheel.setViewAdapter(new WheelArrayAdapter<String>(this, districts));
        // Resets the wheel to row 0 so it matches the currentDistrict chosen above.
        districtWheel.setCurrentItem(0);
      }
	    
	/**
     * Updates the city wheel
     */
	private void updateCity() {
      
	    // The province is the wheel's position in provinceNames. A missing city list is replaced
	    // by one blank entry, and the city wheel is reset to row 0 before updateDistrict reads it.
	    int mprovince = provinceWheel.getCurrentItem();;
	    currentProvince = provinceNames[mprovince];
	    String cities[] = cityMap.get(currentProvince);
	    if (cities == null) {
	      cities = new String[] { "" };
	    }
	    cityWheel.setViewAdapter(new WheelArrayAdapter<String>(this, cities));
	    cityWheel.setCurrentItem(0);
	    updateDistrict();
	}
	
	/**
	 * 修改地址
	 */
	protected void updateAddress() {

		// Unlike addAddress, province, city and county come from the appellation text, which must
		// hold at least three comma-separated parts. For example, "A,B,C" sends province A, city B
		// and county C; the wheel selections are not used here.
		String url = "http://203.0.113.10/api/customer/address/update";
		Log.d("NewAddress", url);
		String address = (String) appellationText.getText();
		String[] reszong = address.split(",");
		
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("addressId", addressId);
		params.addQueryStringParameter("customerId", customerId);
		params.addQueryStringParameter("receiverName", receiverName);
		params.addQueryStringParameter("contactTel", contactTel);
		params.addQueryStringParameter("province", reszong[0]);
		params.addQueryStringParameter("city", reszong[1]);
		params.addQueryStringParameter("county", reszong[2]);
		params.addQueryStringParameter("detailAddress", detailAddress);
		// Updates are always sent with isDefault 0, whereas addAddress always sends 1.
		params.addQueryStringParameter("isDefault", "0");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new UpdateAddressCallback(this));
	}
	/**
     * Callback for wheels
     */
	@Override
	public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
      // A province or city change cascades downward through the lower wheels; a district change
      // only re-reads the entry at newValue in the current city's list and its code.
      if (wheel == provinceWheel) {
      
        updateCity();
      } else if (wheel == cityWheel) {

        updateDistrict();
      } else if (wheel == districtWheel) {
    	  
          
          currentDistrict = districtMap.get(currentCity)[newValue];
          currentDistrictCode = districtCodeMap.get(currentDistrict);

      }

    }
	/**
	 * 请求服务器，设置城市地址
	 */
	protected void addAddress() {

		String url = "http://203.0.113.10/api/customer/address/add";
		Log.d("NewAddress", url);
		RequestParams params = new RequestParams();
		// receiverName, contactTel and detailAddress are read from fields, so they must be set
		// before this call; the location comes from the wheel-driven current fields.
		params.addQueryStringParameter("customerId", customerId);
		params.addQueryStringParameter("receiverName", receiverName);
		params.addQueryStringParameter("contactTel", contactTel);
		params.addQueryStringParameter("province", currentProvince);
		params.addQueryStringParameter("city", currentCity);
		params.addQueryStringParameter("county", currentDistrict);
		params.addQueryStringParameter("detailAddress", detailAddress);
		params.addQueryStringParameter("isDefault", "1");
		HttpUtils httpUtils = new HttpUtils();
		// The reply is delivered to an AddressCallback that holds this activity.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new AddressCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_new);


		// bindViews must run before initData and setListeners, since both use the bound views.
		bindViews();
		initData();
		setListeners();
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
