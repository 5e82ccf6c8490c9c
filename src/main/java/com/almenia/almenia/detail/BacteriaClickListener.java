/*
 * Click handler that starts WhatTeethBacteriaActivity with an explicit intent. It uses the page's
 * context both to build the intent and to launch it.
 */
package com.almenia.almenia.detail;

import android.content.Intent;
import android.view.View;

import com.almenia.almenia.activity.WhatTeethBacteriaActivity;

class BacteriaClickListener implements View.OnClickListener {
	
	final DetailOnePage page;

	BacteriaClickListener(DetailOnePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(page.context, WhatTeethBacteriaActivity.class);
		page.context.startActivity(intent);
	}
}
