/*
 * Sex selection page built on a RadioGroup. Child 0 pairs with "F" and child 1 with "M".
 * SexCheckedChangeListener keeps selectedIndex and selectedSex in step, and deliverResult hands
 * selectedSex to the callback.
 */
package com.almenia.almenia.degree;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.almenia.almenia.R;
import com.almenia.almenia.base3.BitmapFragment;

public class SexInfoPage extends BitmapFragment{
  private RadioGroup radioGroup;
  /**
   * Child position inside radioGroup. The defaults, 0 and "F", point to the same choice.
   */
  int selectedIndex = 0;
  String selectedSex = "F";

  public SexInfoPage(Context context) {
    super(context);
  }

  /**
   * Depends on radioGroup having been set by createView and holding at least selectedIndex + 1
   * children.
   */
  final void checkSelectedRadio() {
    ((RadioButton) radioGroup.getChildAt(selectedIndex)).setChecked(true);
  }

  public void deliverResult(TextCallback callback) {
    callback.accept(selectedSex);
  }

  @Override
  protected View createView() {
    View view = View.inflate(context, R.layout.sexinfo, null);
    radioGroup = (RadioGroup) view.findViewById(R.id.sexinfo_radiogroup);
    // Checks the button for the default choice as soon as the group exists.
    checkSelectedRadio();
    return view;
  }

  @Override
  public void initViews() {

  }

  @Override
  protected void initListeners() {
    radioGroup.setOnCheckedChangeListener(new SexCheckedChangeListener(this));
  }
}
