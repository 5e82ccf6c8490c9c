/*
 * Hides the soft keyboard on the address form, then shows the region picker popup.
 */
package com.almenia.almenia.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener{

    final NewAddress activity;


    HideKeyboardClickListener(NewAddress activity){
        this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        //关闭键盘
        View view = activity.getWindow().peekDecorView();
        // peekDecorView gives null when the window has no decor view yet. The keyboard step is
        // then skipped, but the popup still opens.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        activity.showPopup();
    }
}
