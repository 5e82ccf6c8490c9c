/*
 * Shows a tip dialog on MyPattern built from the shared dialog_equipment layout. The details row
 * is made visible and filled with the escaped description, the shake picture and a caption. The
 * result is shown as a single-button alert with its own escaped title. The steps match the
 * light-care tip exactly, except for the strings and the drawable.
 */
package com.almenia.almenia.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenia.almenia.view.dialog.DialogBuilder;

class ShowShakeTipListener implements android.view.View.OnClickListener {

    ShowShakeTipListener(MyPattern pattern) {
        owner = pattern;
    }

    @Override
    public void onClick(View view) {
        View dialogView = LayoutInflater.from(owner).inflate(com.almenia.almenia.R.layout.dialog_equipment, null);
        LinearLayout linearLayout = (LinearLayout)dialogView.findViewById(com.almenia.almenia.R.id.dialog_ll);
        ImageView imageView = (ImageView)dialogView.findViewById(com.almenia.almenia.R.id.dialog_iv);
        TextView textView = (TextView)dialogView.findViewById(com.almenia.almenia.R.id.dialog_tv);
        TextView detailsText = (TextView)dialogView.findViewById(com.almenia.almenia.R.id.dialog_details);
        // 0 is View.VISIBLE, so the details row that holds the description appears.
        linearLayout.setVisibility(0);
        detailsText.setText("\u5982\u679C\u4F60\u4E60\u60EF\u4E8E\u5F00\u673A\u540E\u518D\u5C06\u7259\u5237\u653E\u5165\u53E3\u8154\u5185\u8FDB\u884C\u6E05\u6D01\uFF0C\u90A3\u52A1\u5FC5\u5F00\u542F\u6B64\u6A21\u5F0F\uFF0C\u8BDD\u4E0D\u591A\u8BF4\u4F60\u61C2\u7684...");
        // The picture is set as the ImageView background rather than its image source.
        imageView.setBackgroundResource(com.almenia.almenia.R.drawable.pic_popup_shake);
        textView.setText("\u9707\u52A8\u9891\u7387\u4F1A\u4ECE\u5F31\u5230\u5F3A");
        DialogBuilder dialogBuilder = new DialogBuilder("\u9632\u6B62\u6E85\u6D12", null, null, (new String[] {
            "\u77E5\u9053\u4E86"
        }), null, owner, DialogBuilder.DialogStyle.Alert, owner);
        // The inflated view is fully populated before it is attached and the dialog is shown.
        dialogBuilder.setCustomView(dialogView);
        dialogBuilder.show();
    }

    final MyPattern owner;
}
