/*
 * Shows a tip dialog on MyPattern built from the shared dialog_equipment layout. The details row
 * is made visible and filled with the escaped description, the care picture and a caption. The
 * result is then shown as a single-button alert. The shake tip follows the same inflate, fill,
 * attach and show order and differs only in its text and image.
 */
package com.almenia.almenia.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenia.almenia.view.dialog.DialogBuilder;

class ShowLightCareTipListener implements android.view.View.OnClickListener {

    ShowLightCareTipListener(MyPattern pattern) {
        owner = pattern;
    }

    @Override
    public void onClick(View view) {
        View dialogView = LayoutInflater.from(owner).inflate(com.almenia.almenia.R.layout.dialog_equipment, null);
        LinearLayout linearLayout = (LinearLayout)dialogView.findViewById(com.almenia.almenia.R.id.dialog_ll);
        ImageView imageView = (ImageView)dialogView.findViewById(com.almenia.almenia.R.id.dialog_iv);
        TextView textView = (TextView)dialogView.findViewById(com.almenia.almenia.R.id.dialog_tv);
        TextView detailsText = (TextView)dialogView.findViewById(com.almenia.almenia.R.id.dialog_details);
        // 0 is View.VISIBLE, so the details row shows. The brushing-time dialog never makes this
        // call.
        linearLayout.setVisibility(0);
        detailsText.setText("\u542F\u52A8\u6B64\u529F\u80FD\uFF0C\u5728\u4F7F\u7528\u4EFB\u610F\u5237\u7259\u6A21\u5F0F\u7ED3\u675F\u540E\uFF0C\u81EA\u52A8\u542F\u52A830\u79D2\u201C\u8F7B\u67D4\u62A4\u7406\u201D\u6A21\u5F0F\uFF0C\u8F7B\u67D4\u6309\u6469\u7259\u9F88\uFF0C\u4FC3\u8FDB\u7259\u9F7F\u795E\u7ECF\u5065\u5EB7\u3002");
        // The picture is set as the ImageView background rather than its image source.
        imageView.setBackgroundResource(com.almenia.almenia.R.drawable.pic_popup_care);
        textView.setText("\u7259\u5237\u8DDF\u7259\u9F88\u4FDD\u630145\u5EA6\u4EE5\u6309\u6469\u7259\u9F88");
        DialogBuilder dialogBuilder = new DialogBuilder("\u8F7B\u67D4\u62A4\u7406", null, null, (new String[] {
            "\u77E5\u9053\u4E86"
        }), null, owner, DialogBuilder.DialogStyle.Alert, owner);
        // All fields are filled before the view is attached and the dialog is shown.
        dialogBuilder.setCustomView(dialogView);
        dialogBuilder.show();
    }

    final MyPattern owner;
}
