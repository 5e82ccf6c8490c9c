/*
 * Builds a centred TextView as the header in the constructor and swaps its string in
 * onHeaderState, which picks it from the state and from whether the pull is past the threshold.
 */
package com.almenia.almenia.view.Refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.util.AppContext;

/**
 * The pull-to-refresh frame with a text header: "pull down", "release" or "refreshing".
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private final TextView headerText;

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setText(R.string.ptr_pull_down);
        // Fixed 60 dp header height, converted to pixels for the layout params, at full width.
        headerText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, AppContext.dpToPx(context, 60.0F)));
        // The header is set in the constructor, so it is in place before any layout.
        setHeaderView(headerText);
    }

    @Override
    protected void onHeaderState(int state, boolean overThreshold) {
        // REFRESHING wins over the threshold flag; otherwise the flag alone chooses between the
        // release and pull-down prompts.
        if (state == REFRESHING) {
            headerText.setText(R.string.ptr_refreshing);
        } else {
            headerText.setText(overThreshold ? R.string.ptr_release : R.string.ptr_pull_down);
        }
    }
}
