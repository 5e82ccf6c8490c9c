/*
 * On click, builds and shows the brush-head change dialog over the Halol screen. The custom layout
 * is inflated without a parent, and its buy row gets a listener that opens FrameActivity tab 3 and
 * closes Halol. The view is then handed to a DialogBuilder alert with one cancel and one confirm
 * label.
 */
package com.almenia.almenia.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.almenia.almenia.R;
import com.almenia.almenia.view.dialog.DialogBuilder;

class ChangeBrushHeadListener implements View.OnClickListener {
    final Halol halol;

    ChangeBrushHeadListener( Halol h )
    {
        halol = h;
    }
	@Override
	public void onClick(View v) {
        LayoutInflater inflater = LayoutInflater.from(halol);
        View dialogView = inflater.inflate(R.layout.dialog_halol, null);

        LinearLayout buy = (LinearLayout) dialogView.findViewById(R.id.dialog_halol_buy);
        buy.setOnClickListener( new ChangeBrushDialogBuyListener(this) );

        final DialogBuilder builder = new DialogBuilder("更换刷头",null,null,new String[]{"取消"},new String[]{"确认"},halol,DialogBuilder.DialogStyle.Alert,halol);
        builder.setCustomView(dialogView);
        builder.show();
	}

}
