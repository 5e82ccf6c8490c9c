package com.almenia.almenia.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

 class ColorTextArrayAdapter extends ArrayAdapter<String> {
    final FrameActivity activity;

    ColorTextArrayAdapter(FrameActivity paramFrameActivityx, Context paramContext, int paramInt, String[] paramArrayOfString){
        super(paramContext, paramInt, paramArrayOfString);
        this.activity = paramFrameActivityx;
    }
    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup){
        View view = super.getView(paramInt, paramView, paramViewGroup);
        ((TextView) view.findViewById(android.R.id.text1)).setTextColor(-1);
        return view;
    }
}
