/*
 * Info page with two controls: the back image goes to WhyChangeCloseListener and the store text to
 * WhyChangeConfirmListener, each given this activity.
 */
package com.almenia.almenia.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;

public class WhyChangeHalolActivity extends BaseActivity{

    private ImageView backButton;
    private TextView       storeButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.why_change_halol);
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.why_change_halo_back);
        storeButton = (TextView) findViewById(R.id.why_change_halo_store);
    }

    private void initData() {
    }

    /**
     * Depends on initViews having run first. Both views are looked up there and would be null here
     * otherwise.
     */
    private void initListeners() {
        backButton.setOnClickListener(new WhyChangeCloseListener(this));
        storeButton.setOnClickListener(new WhyChangeConfirmListener(this));
    }

}
