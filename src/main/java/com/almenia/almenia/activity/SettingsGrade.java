/*
 * Rating screen that only shows its layout and closes: the back arrow gets a listener holding this
 * activity, and the Back key finishes it.
 */
package com.almenia.almenia.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;

public class SettingsGrade extends BaseActivity {
 private ImageView backButton;
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.settings_grade);
		  initViews();
		  initData();
		  initListeners();
	 }
	
	 private void initViews() {

		 backButton = (ImageView) findViewById(R.id.deviceInfo_back);
	}
	 /**
	  * Empty, so nothing beyond the layout is loaded.
	  */
	 private void initData() {
	 
		}
	 private void initListeners() {
		 backButton.setOnClickListener(new GradeFinishListener(this));

		}
	 /**
	  * Finishes on Back and returns false; other keys go to the superclass.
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
