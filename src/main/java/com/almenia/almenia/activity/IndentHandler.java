/*
 * Runs Indent's network results on the handler's thread and picks the action from msg.what.
 * Callbacks first store their data on Indent (resultMessage, addressBean, goldBean) and then send
 * a code. Code 0 shows the message and closes any dialog, 1 fills the default address fields, 2
 * shows the message and then requests the gold total, and 3 caches that total and closes the
 * dialog. Any other code only shows the message.
 */
package com.almenia.almenia.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.almenia.almenia.util.PreferenceUtils;

class IndentHandler extends Handler {
	final Indent indent;

	IndentHandler( Indent i )
	{
		indent = i;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Case 3 dismisses indent.dialog, so the dialog must exist before the gold request. Case 0
		// also comes from the address lookup, which runs without a dialog.
		case 0:
			if(indent.resultMessage!=null){
				Toast toast = Toast.makeText(indent.getApplicationContext(), indent.resultMessage, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			if (indent.dialog != null)
				indent.dialog.dismiss();
			break;
		case 1:
			indent.defaultNameText.setText(indent.addressBean.data.receiverName);
			indent.defaultNumberText.setText(indent.addressBean.data.contactTel);//联系电话
			// The four address parts are joined with no separator between them.
			indent.defaultAddressText.setText(indent.addressBean.data.province + indent.addressBean.data.downtown + indent.addressBean.data.county + 
					indent.addressBean.data.detailAddress);//收货地址
			break;
		case 2:
			if(indent.resultMessage!=null){
				Toast toast = Toast.makeText(indent.getApplicationContext(), indent.resultMessage, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			// A null resultMessage skips the toast, but the gold request still runs.
			indent.loadGold();

			break;
		case 3:
			// A null total leaves the saved "totalGlods" value as it was. Readers must use this
			// exact key spelling.
			if (indent.goldBean.data.totalGolds != null) {
				//保存金币
				PreferenceUtils.putString(indent, "totalGlods", indent.goldBean.data.totalGolds);
			}
			indent.dialog.dismiss();
			break;
		default:
			if(indent.resultMessage!=null){
				Toast toast = Toast.makeText(indent.getApplicationContext(), indent.resultMessage, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		}


		super.handleMessage(msg);
	}
}
