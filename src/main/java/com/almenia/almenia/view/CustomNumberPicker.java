/*
 * Adds one method that recolours a NumberPicker's selection divider by writing its private
 * drawable field through reflection.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * NumberPicker whose selection dividers can take the app's purple.
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The platform offers no setter for the divider, so its drawable field is replaced. Where the
     * field cannot be reached the default divider stays.
     */
    public void setNumberPickerDividerColor(NumberPicker picker) {
        try {
            // The field is looked up on NumberPicker itself, because getDeclaredField doesn't see
            // inherited fields. Any picker passed in gets the colour, not only this one.
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(Color.parseColor("#5B21C7")));
            // Redraws so the new divider shows at once.
            picker.invalidate();
        } catch (Exception e) {
            // default divider stays
        }
    }
}
