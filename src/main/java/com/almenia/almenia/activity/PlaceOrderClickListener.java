/*
 * Handles the submit-order click on Indent. When an address is present, it builds the progress
 * dialog, shows it, and only then calls submitOrder. This way indent.dialog already exists when
 * PlaceOrderCallback or IndentHandler dismisses it.
 */
package com.almenia.almenia.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.almenia.almenia.R;

class PlaceOrderClickListener implements View.OnClickListener {
	final Indent indent;

	PlaceOrderClickListener( Indent i )
	{
		indent = i;
	}
	@Override
	public void onClick(View v) {
		// An order needs an address id and its loaded address. Without them, only a toast
		// appears and nothing is submitted.
		if (TextUtils.isEmpty(indent.addressId) || indent.addressBean == null
				|| indent.addressBean.data == null) {
			Toast toast = Toast.makeText(indent.getApplicationContext(),"请添加默认地址", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			indent.dialog = new Dialog(indent, R.style.progress_dialog);
			//创建Dialog并设置样式主题
			indent.dialog.setContentView(R.layout.dialog);
			// A touch outside the dialog does not close it, but the back key does, so the order
			// request may finish after the dialog is gone.
			indent.dialog.setCanceledOnTouchOutside(false);
			indent.dialog.setCancelable(true);
			indent.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			TextView msgtxt = (TextView) indent.dialog.findViewById(R.id.id_tv_loadingmsg);
			msgtxt.setText("正在下单...");
			indent.dialog.show();
			indent.submitOrder();
		}
	}


}
