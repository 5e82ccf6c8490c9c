/*
 * Shows the device screen and decides whether to flag a firmware upgrade. onCreate binds the
 * views, runs loadFirmwareInfo and then attaches the click listeners. onRestart runs
 * loadFirmwareInfo again, so the badges follow preference values written while the screen was
 * stopped. loadFirmwareInfo compares the stored version with the one in a cached JSON reply,
 * records the result in the mIsUpgrade preference, and toggles the badge views and the
 * FrameActivity dot.
 */
package com.almenia.almenia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.bean.GetFirmwareVersionBean;
import com.almenia.almenia.util.PreferenceUtils;
import android.util.Log;

public class MyEquipment extends BaseActivity{
	String  logTag = "MyEquipment";
	
	private ImageView backButton;
	private LinearLayout informationLayout;
 
	private LinearLayout firmwareLayout;
	private TextView newVersionView;
    /**
     * Starts as the stored version and is replaced by the reply's version only when the reply has
     * data, so a reply without data can never reach the upgrade branch.
     */
    float fwVersion;
	private Gson gson;
	String fwDescribe,firmwareUrl;
	private TextView newFwVersionView;
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.equipment_back);
		firmwareLayout = (LinearLayout) findViewById(R.id.equipment_firmware);
		informationLayout = (LinearLayout) findViewById(R.id.equipment_information);
		newVersionView = (TextView) findViewById(R.id.setting_newversion);
		newFwVersionView = (TextView) findViewById(R.id.setting_newFwVersion);
	}

	private void loadFirmwareInfo() {
			gson = new Gson();
			String fwVersionStr = PreferenceUtils.getString(MyEquipment.this,"fwVersion");
			// An empty stored version skips everything else and hides both badges without touching
			// mIsUpgrade; a stored value that is not a number makes Float.parseFloat throw
			// NumberFormatException.
			if(!TextUtils.isEmpty(fwVersionStr)){
			float oldFirmware  = Float.parseFloat(fwVersionStr);
			fwVersion = oldFirmware;
			String  replyMessageFw = PreferenceUtils.getString(MyEquipment.this,"firmwareinfo");
			Log.d(logTag, "MyEquipment"+replyMessageFw);
		// With no cached reply the flag is written as false, so a true left from an earlier load
		// is overwritten.
		if(TextUtils.isEmpty(replyMessageFw)){
			PreferenceUtils.putBoolean(MyEquipment.this, "mIsUpgrade", false);
				newVersionView.setVisibility(View.GONE);
				newFwVersionView.setVisibility(View.GONE);
			}else{

				GetFirmwareVersionBean responseFw = gson.fromJson(replyMessageFw, GetFirmwareVersionBean.class); 
				if(responseFw.data!=null){
					fwVersion =responseFw.data.fwVersion;
					fwDescribe=responseFw.data.fwDescribe;
					firmwareUrl=responseFw.data.url;
				}
				Log.d(logTag, "oldFirmware:"+oldFirmware+"mFwVersion:"+fwVersion);
				// Strict float comparison: a stored "1.2" against a reply version of 1.3 gives 1.2
				// < 1.3, sets mIsUpgrade and shows "v1.3". Equal versions take the else branch,
				// and "1.10" parses as 1.1, so it counts as older than 1.2.
				if(oldFirmware < fwVersion){
					
					PreferenceUtils.putBoolean(MyEquipment.this, "mIsUpgrade", true);
					newFwVersionView.setText("v"+fwVersion);
					newFwVersionView.setVisibility(View.VISIBLE);
					newVersionView.setVisibility(View.VISIBLE);
					// FrameActivity.instance is a static reference and must be non-null here, or
					// this line throws NullPointerException.
					FrameActivity.instance.showUpgradeDot(true);
					Log.d(logTag, "主页显示升级的小红点"+PreferenceUtils.getBoolean(MyEquipment.this, "mIsUpgrade"));
				}else{
					
					PreferenceUtils.putBoolean(MyEquipment.this, "mIsUpgrade", false);
					newVersionView.setVisibility(View.GONE);
					newFwVersionView.setVisibility(View.GONE);
				}
			}
			}else{//无设备接入
				newVersionView.setVisibility(View.GONE);
				newFwVersionView.setVisibility(View.GONE);
			}
	}

	private void setListeners() {
		backButton.setOnClickListener(new EquipmentCloseListener(this));
		informationLayout.setOnClickListener(new EquipmentInfoClickListener(this));
		firmwareLayout.setOnClickListener(new FirmwareClickListener(this));
	}

 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equipment);
		initViews() ;
		loadFirmwareInfo() ;
		setListeners() ;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish() ;
	    return handled;
		}else {
		 
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	};
	

	@Override
	protected void onRestart(){
		super.onRestart() ;
		loadFirmwareInfo();
	}
 
}
