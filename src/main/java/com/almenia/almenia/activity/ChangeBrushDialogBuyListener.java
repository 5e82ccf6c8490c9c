package com.almenia.almenia.activity;

import android.view.View;

class ChangeBrushDialogBuyListener implements View.OnClickListener {
	final ChangeBrushHeadListener parent;

	ChangeBrushDialogBuyListener( ChangeBrushHeadListener l )
	{
		parent = l;
	}

    @Override
    public void onClick(View v) {
        // The static tab index is set before showCurrentPage, so that call already sees tab 3.
        FrameActivity.currentTab = 3;
        FrameActivity.instance.showCurrentPage();
        parent.halol.finish();
    }
}
