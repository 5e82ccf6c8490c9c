/*
 * Copies each date change from the custom DatePicker into BirthdayInfoPage.selectedDate as a
 * year-month-day string, and logs the same text.
 */
package com.almenia.almenia.degree;

import android.util.Log;

import com.almenia.almenia.view.DatePicker;

class BirthdayDateListener implements DatePicker.OnDateChangedListener {

    final BirthdayInfoPage page;

    BirthdayDateListener(BirthdayInfoPage page) {
        this.page = page;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear,
                              int dayOfMonth) {
        // Values are joined without padding, so 2001, 3, 7 becomes "2001-3-7", unlike the
        // zero-padded form initViews writes.
        page.selectedDate = year + "-"
                + monthOfYear + "-" + dayOfMonth;
        Log.i("LogIn", year + "-" + monthOfYear + "-"
                + dayOfMonth);
    }
}
