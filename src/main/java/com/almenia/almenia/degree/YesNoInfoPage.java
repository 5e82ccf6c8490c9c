/*
 * Two-choice page: a CustomNumberPicker shows two labels at values 0 and 1. The page registers
 * itself as the picker's value-change listener and stores the chosen value as the string "0" or
 * "1" for deliverResult. The constructor sets the result to "0", so "0" is delivered if no change
 * event ever arrives.
 */
package com.almenia.almenia.degree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.almenia.almenia.R;
import com.almenia.almenia.base3.BitmapFragment;
import com.almenia.almenia.view.CustomNumberPicker;

public class YesNoInfoPage extends BitmapFragment implements NumberPicker.OnValueChangeListener  {
   private String selectedValue;

    public YesNoInfoPage(Context context) {
        super(context);
        selectedValue = "0";
    }

    public void deliverResult(TextCallback callback) {
        callback.accept(selectedValue);
    }
    @Override
    protected View createView() {
      View view = View.inflate(context, R.layout.ifinfo, null);
        CustomNumberPicker numberPicker = (CustomNumberPicker) view.findViewById(R.id.numberPicker);
        String[] data = new String[2];
        data[0] = "\u5426"; //否
        data[1] = "\u662F"; //是
        numberPicker.setDisplayedValues(data);
        numberPicker.setMinValue(0);
        // The maximum comes from the label count: two labels give the range 0 to 1, one value per
        // label.
        numberPicker.setMaxValue(data.length - 1);

        numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);//为了确保在 NumberPicker 创建时不能编辑
        numberPicker.setNumberPickerDividerColor(numberPicker);
        numberPicker.setOnValueChangedListener(this);

      return view;
  }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
      // newVal is already the label index, so moving to the second label stores "1".
      selectedValue = new StringBuilder(String.valueOf(newVal)).toString();
    }

    /**
     * Empty because createView already registers this page as the picker's listener.
     */
    @Override
    protected void initListeners() {

  }

  @Override
  public void initViews() {

  }
}
