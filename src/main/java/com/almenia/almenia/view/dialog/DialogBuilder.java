/*
 * Lays out a plain Android Dialog with no window title bar, using one vertical LinearLayout that
 * holds the text lines, any custom view and one horizontal button row. The constructor builds
 * everything, setCustomView may add to it later, and show() only displays it. Each button gets a
 * DialogButtonClickListener that holds its number and routes the press back to onButton.
 */
package com.almenia.almenia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a dialog with a title, an optional message, an optional custom view and a row of buttons:
 * the first array's buttons, then the second's, numbered 0, 1, ... in that order. A press tells
 * the ConfirmListener the button's number and dismisses the dialog. No caller passes a cancel
 * button, so that argument is not shown.
 */
public class DialogBuilder {

    public enum DialogStyle {
        Alert
    }

    private final Dialog dialog;
    private final LinearLayout root;
    private final LinearLayout buttons;
    private final ConfirmListener listener;
    private View customView;

    public DialogBuilder(String title, String message, String cancel, String[] firstButtons,
                         String[] secondButtons, Context context, DialogStyle style, ConfirmListener listener) {
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp of padding converted to pixels; at density 2.0 this is 32 px on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        // Title and message are added before the button row, so they sit above it; a null text
        // adds no view at all.
        addText(context, title, 18);
        addText(context, message, 14);
        buttons = new LinearLayout(context);
        root.addView(buttons);
        int position = 0;
        // addButtons returns the next unused number, so with first {"Yes","No"} and second
        // {"Later"} the buttons get 0, 1 and 2.
        position = addButtons(context, firstButtons, position);
        addButtons(context, secondButtons, position);
        dialog.setContentView(root);
    }

    private void addText(Context context, String text, int size) {
        if (text == null) {
            return;
        }
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        root.addView(view);
    }

    private int addButtons(Context context, String[] names, int position) {
        if (names != null) {
            for (String name : names) {
                addButton(context, name, position++);
            }
        }
        return position;
    }

    private void addButton(Context context, String name, int position) {
        Button button = new Button(context);
        button.setText(name);
        button.setOnClickListener(new DialogButtonClickListener(this, position));
        // Width 0 with weight 1 gives every button an equal share of the row.
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    void onButton(int position) {
        // The dialog is already dismissed when the listener runs.
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm(null, position);
        }
    }

    public DialogBuilder setCustomView(View view) {
        // Calling this again replaces the earlier custom view instead of stacking a second one.
        if (customView != null) {
            root.removeView(customView);
        }
        customView = view;
        // Inserting at the button row's current index puts the view just above the buttons and
        // below any text.
        root.addView(view, root.indexOfChild(buttons));
        return this;
    }

    public void show() {
        dialog.show();
    }
}
