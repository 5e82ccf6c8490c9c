/*
 * Click listener that shows a help dialog for the whitening feature: it inflates dialog_equipment,
 * fills in its picture, caption and details text, and shows it in an alert-style DialogBuilder
 * with a single button.
 */
package com.almenia.almenia.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.view.dialog.DialogBuilder;

class ShineHelpClickListener implements View.OnClickListener {
    final MyPattern pattern;

    ShineHelpClickListener(MyPattern pattern) {
        this.pattern = pattern;
    }

    public void onClick(View p) {
        // Inflating with a null parent means the root's XML layout params are not applied; the
        // view is only handed to the dialog through setCustomView.
        View v = LayoutInflater.from(this.pattern).inflate(R.layout.dialog_equipment, null);
        LinearLayout inc = (LinearLayout) v.findViewById(R.id.dialog_ll);
        ImageView img = (ImageView) v.findViewById(R.id.dialog_iv);
        TextView tv = (TextView) v.findViewById(R.id.dialog_tv);
        TextView details = (TextView) v.findViewById(R.id.dialog_details);
        // 0 is View.VISIBLE, which makes the dialog_ll container visible.
        inc.setVisibility(0);
        details.setText("启动此功能，在使用任意刷牙模式结束后，自动启动30秒“超感美白”模式，有助于快速恢复牙齿的自然光泽。");
        img.setBackgroundResource(R.drawable.pic_popup_shine);
        tv.setText("牙刷跟牙齿外表面保持90度");
        DialogBuilder dialog = new DialogBuilder("超感美白", null, null,
                new String[]{"知道了"}, null, this.pattern, DialogBuilder.DialogStyle.Alert,
                this.pattern);
        // The custom view is set before show so it is in place when the dialog appears.
        dialog.setCustomView(v);
        dialog.show();
    }
}
