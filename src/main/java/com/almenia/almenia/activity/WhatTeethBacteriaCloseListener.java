/*
 * Close-button handler that finishes the activity it was built with, returning to the screen
 * beneath it.
 */
package com.almenia.almenia.activity;

import android.view.View;

//响应关闭按钮事件

class WhatTeethBacteriaCloseListener implements View.OnClickListener {
    
    WhatTeethBacteriaCloseListener(WhatTeethBacteriaActivity whatTeethBacteriaActivity) {
        owner=whatTeethBacteriaActivity;
    }
    
    @Override
    public void onClick(View view) {
        owner.finish();
    }
    
    private final WhatTeethBacteriaActivity owner;
}
