/*
 * Lays out three DatePickerWheel views of equal width and keeps them consistent with each other.
 * setDate makes programmatic changes, clamping each wheel without notifying. A wheel moved by the
 * user calls onWheelChanged, which narrows the day range and then reports the date. The wheels
 * read the colour fields when they draw, so each colour setter redraws all three.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Year, month and day wheels side by side. The listener gets the month 1-based (1 to 12), and
 * the day wheel follows the length of the chosen month.
 */
public class DatePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth);
    }

    private static final int FIRST_YEAR = 1900;

    private final DatePickerWheel yearWheel;
    private final DatePickerWheel monthWheel;
    private final DatePickerWheel dayWheel;
    private OnDateChangedListener listener;
    int dividerColor = Color.LTGRAY;
    int selectedColor = Color.BLACK;
    int textColor = Color.GRAY;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar today = Calendar.getInstance();
        // Years run from FIRST_YEAR to the current year, so setDate clamps any later or earlier
        // year to these bounds.
        yearWheel = addWheel(FIRST_YEAR, today.get(Calendar.YEAR));
        monthWheel = addWheel(1, 12);
        dayWheel = addWheel(1, 31);
        // Starts on today; setDate narrows the 31-day range to the current month.
        setDate(today.getTime());
    }

    private DatePickerWheel addWheel(int min, int max) {
        DatePickerWheel wheel = new DatePickerWheel(getContext(), this, min, max);
        // Width 0 with weight 1 splits the row into equal thirds.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Shows the given day without calling the listener. */
    public DatePicker setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        yearWheel.setValue(calendar.get(Calendar.YEAR));
        monthWheel.setValue(calendar.get(Calendar.MONTH) + 1);
        // Year and month are set before the day range is recomputed, and the day only after it.
        // This way 29 February 2024 survives; set earlier, the day would be clamped to the old
        // month's range.
        updateDayRange();
        dayWheel.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        return this;
    }

    public DatePicker setDividerColor(int color) {
        dividerColor = color;
        invalidateWheels();
        return this;
    }

    /** Colour of the value on the middle row. */
    public DatePicker setSelectedColor(int color) {
        selectedColor = color;
        invalidateWheels();
        return this;
    }

    public DatePicker setPickerBackgroundColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    /** Colour of the neighbouring values above and below the middle row. */
    public DatePicker setTextColor(int color) {
        textColor = color;
        invalidateWheels();
        return this;
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    /** Called by a wheel after the user moved it. */
    void onWheelChanged() {
        // The range is recomputed before notifying, so the listener sees the clamped day: moving
        // from March 31 to April reports 30.
        updateDayRange();
        if (listener != null) {
            listener.onDateChanged(this, yearWheel.value, monthWheel.value, dayWheel.value);
        }
    }

    private void updateDayRange() {
        // GregorianCalendar months are zero-based, hence the minus one.
        Calendar month = new GregorianCalendar(yearWheel.value, monthWheel.value - 1, 1);
        dayWheel.setRange(1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void invalidateWheels() {
        yearWheel.invalidate();
        monthWheel.invalidate();
        dayWheel.invalidate();
    }
}
