/*
 * Avatar-and-nickname page. createView inflates its layout and keeps references to the circular
 * image view and the nickname text field. initViews and initListeners are both empty, and the
 * class declares no deliverResult, so nothing here reads those fields.
 */
package com.almenia.almenia.degree;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.almenia.almenia.R;
import com.almenia.almenia.base3.BitmapFragment;
import com.almenia.almenia.view.CircleImageView;

public class IconInfoPage extends BitmapFragment{
  private CircleImageView avatarView;
  private EditText nicknameField;

  public IconInfoPage(Context context) {
    super(context);
  }

  @Override
  protected View createView() {
    View view = View.inflate(context, R.layout.iconinfo, null);
    avatarView = (CircleImageView) view.findViewById(R.id.icon_cv);
    nicknameField = (EditText) view.findViewById(R.id.icon_nickname);
    return view;
  }

  @Override
  public void initViews() {

  }

  @Override
  protected void initListeners() {

  }
}
