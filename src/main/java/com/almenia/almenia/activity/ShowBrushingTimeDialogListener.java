/*
 * Shows a single-button alert titled with the escaped text, using the dialog_equipment layout as
 * its custom view. The inflated row, image and texts receive no content here, so the layout's own
 * defaults appear. This differs from the care and shake tips, which fill them.
 */
package com.almenia.almenia.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenia.almenia.view.dialog.DialogBuilder;

class ShowBrushingTimeDialogListener implements android.view.View.OnClickListener {

    ShowBrushingTimeDialogListener(MyPattern pattern) {
        owner = pattern;
    }

    @Override
    public void onClick(View view) {
        View dialogView = LayoutInflater.from(owner).inflate(com.almenia.almenia.R.layout.dialog_equipment, null);
        LinearLayout linearLayout = (LinearLayout)dialogView.findViewById(com.almenia.almenia.R.id.dialog_ll);
        ImageView imageView = (ImageView)dialogView.findViewById(com.almenia.almenia.R.id.dialog_iv);
        TextView textView = (TextView)dialogView.findViewById(com.almenia.almenia.R.id.dialog_tv);
        TextView detailsText = (TextView)dialogView.findViewById(com.almenia.almenia.R.id.dialog_details);
        DialogBuilder dialogBuilder = new DialogBuilder("\u5237\u7259\u65F6\u95F4", null, null, (new String[] {
            "\u77E5\u9053\u4E86"
        }), null, owner, DialogBuilder.DialogStyle.Alert, owner);
        // The custom view is attached before show() is called.
        dialogBuilder.setCustomView(dialogView);
        dialogBuilder.show();
    }

    final MyPattern owner;
}
