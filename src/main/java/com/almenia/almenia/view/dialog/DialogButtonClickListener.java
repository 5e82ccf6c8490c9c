/*
 * Click handler for one dialog button that remembers the button's number and hands it to
 * DialogBuilder.onButton when the button is pressed.
 */
package com.almenia.almenia.view.dialog;

import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final int position;

    DialogButtonClickListener(DialogBuilder builder, int position) {
        this.builder = builder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        builder.onButton(position);
    }
}
