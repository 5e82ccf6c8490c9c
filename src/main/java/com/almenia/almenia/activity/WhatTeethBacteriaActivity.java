/*
 * Static info page whose only control is a back image, handled by WhatTeethBacteriaCloseListener.
 * initData does nothing.
 */
package com.almenia.almenia.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;

public class WhatTeethBacteriaActivity extends BaseActivity{
    private ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.what_teeth_bacteria);
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.what_teeth_bacteria_back);
    }

    private void initData() {
    }

    private void initListeners() {
        // initViews must run first, or backButton would still be null here.
        backButton.setOnClickListener(new WhatTeethBacteriaCloseListener(this));
    }
}
