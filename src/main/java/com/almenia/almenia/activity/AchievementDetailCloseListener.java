/*
 * Closes the achievement detail screen by finishing the activity given to the constructor whenever
 * the attached view is clicked, whichever view that is.
 */
package com.almenia.almenia.activity;

import android.view.View;

class AchievementDetailCloseListener implements View.OnClickListener{

    final AchievementDetailActivity activity;

    AchievementDetailCloseListener(AchievementDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
