/*
 * Array adapter that keeps the standard row layout but paints each row's text white.
 */
package com.almenia.almenia.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

 class ColorTextArrayAdapter extends ArrayAdapter<String> {
    final FrameActivity activity;

    ColorTextArrayAdapter(FrameActivity frameActivity, Context context, int resource, String[] items){
        super(context, resource, items);
        this.activity = frameActivity;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setTextColor(-1);
        return view;
    }
}
