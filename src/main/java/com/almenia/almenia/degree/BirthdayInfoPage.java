/*
 * Birthday page: it inflates a layout holding the custom DatePicker, seeds the selection with the
 * current date, and keeps selectedDate up to date through a BirthdayDateListener registered in
 * initListeners. deliverResult passes the current string to a TextCallback, calling initViews
 * first when the field still holds its empty starting value. createView must run before initViews
 * or initListeners, because both use the datePicker field it assigns.
 */
package com.almenia.almenia.degree;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.almenia.almenia.R;
import com.almenia.almenia.base3.BitmapFragment;
import com.almenia.almenia.util.DateUtils;
import com.almenia.almenia.view.DatePicker;

import java.util.Date;

public class  BirthdayInfoPage extends  BitmapFragment implements NumberPicker.OnValueChangeListener {
    private DatePicker datePicker;
    /**
     * Starts empty and is filled either by initViews or by BirthdayDateListener, which is why it
     * is package-private.
     */
    String selectedDate = "";

    public BirthdayInfoPage(Context context) {
      super(context);
    }

    public void deliverResult(TextCallback callback) {
      if(selectedDate == "")
          initViews();
      callback.accept(selectedDate);
    }

    @Override
    protected View createView() {
      View view = View.inflate(context, R.layout.feteinfo, null);
      datePicker   = (com.almenia.almenia.view.DatePicker) view.findViewById(R.id.date_picker);
      return view;
  }

    @Override
    public void initViews() {
        Date now = new Date();
        long date = now.getTime();
        Long timestamp = Long.valueOf(date);

        // The string is zero-padded year-month-day text taken from the same instant that the
        // picker is then set to.
        String nowString = DateUtils.formatTimeMillis(timestamp.longValue(), "yyyy-MM-dd");
        selectedDate = nowString;

        datePicker.setDate(now);

    }

    @Override
    protected void initListeners() {
        // Each setter returns the picker, so the calls chain; the listener writes back into this
        // page's selectedDate.
        datePicker.setDividerColor(Color.parseColor("#5B21C7")).setSelectedColor(Color.BLACK)
                .setPickerBackgroundColor(Color.WHITE).setTextColor(5).setOnDateChangedListener(new BirthdayDateListener(this));
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

    }
}
