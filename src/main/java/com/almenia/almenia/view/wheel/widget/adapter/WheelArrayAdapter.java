/*
 * Adapts an array to WheelView: the item count bounds the wheel's index, and getItem supplies the
 * view drawn for one index, reusing the view the wheel held in that row.
 */
package com.almenia.almenia.view.wheel.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almenia.almenia.util.AppContext;

/**
 * Gives a wheel its items: one text view per array element, showing element.toString().
 */
public class WheelArrayAdapter<T> {

    private final Context context;
    private final T[] items;

    public WheelArrayAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    /**
     * Fills convertView when it is a text view, else makes a new one.
     */
    public View getItem(int index, View convertView) {
        // A reused view only has its text replaced; the size, colour and padding set when it was
        // created stay.
        if (convertView instanceof TextView) {
            ((TextView) convertView).setText(items[index].toString());
            return convertView;
        }
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        textView.setTextColor(Color.BLACK);
        textView.setSingleLine(true);
        // 8 dp of vertical padding, turned into pixels, sets the item height the wheel measures.
        int padding = AppContext.dpToPx(context, 8.0F);
        textView.setPadding(0, padding, 0, padding);
        textView.setText(items[index].toString());
        return textView;
    }
}
