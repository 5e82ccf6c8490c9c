/*
 * Click handler that closes the Detail activity it was built with by calling its finish().
 */
package com.almenia.almenia.activity;

import android.view.View;

class DetailCloseListener implements View.OnClickListener {
  final Detail detail;

  DetailCloseListener(Detail detail) {
    this.detail = detail;
  }

  @Override
  public void onClick(View v) {
    detail.finish();//关闭当前的Activity
  }
}
