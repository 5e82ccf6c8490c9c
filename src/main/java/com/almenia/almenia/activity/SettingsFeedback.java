/*
 * Feedback screen whose only behaviour is closing: the back arrow's listener is given this
 * activity, and the Back key finishes it directly.
 */
package com.almenia.almenia.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;

//意见反馈
public class SettingsFeedback extends BaseActivity {
    private ImageView backButton;

    @Override
	 protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.settings_feedback);
		  initViews();
		  initData();
		  initListeners();
	 }

	 private void initViews() {

		 backButton = (ImageView) findViewById(R.id.deviceInfo_back);
	}
	 /**
	  * Has no body, so onCreate only inflates the layout and wires the back arrow.
	  */
	 private void initData() {
	 
		}
	 private void initListeners() {
		 backButton.setOnClickListener(new FeedbackClickListener(this));

		}
	 /**
	  * Back is consumed here by finishing and returning false; other keys reach the superclass.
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
