/*
 * Runs when an animation ends and picks one of three outcomes from the target code fixed at
 * construction. Code 0 opens Detail with the controller's latest score, area code and pending
 * count. Code 1 opens Halol with the days-since-brush value. Any other code restarts the
 * controller's animation from the stored Last_Soc value. Controller fields are read when the
 * animation ends, not when the listener is built, so they carry the values current at that moment.
 */
package com.almenia.almenia.base.controller;

import android.animation.Animator;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.almenia.almenia.activity.Detail;
import com.almenia.almenia.activity.Halol;
import com.almenia.almenia.util.PreferenceUtils;

class AnimationEndListener implements Animator.AnimatorListener {

    AnimationEndListener(HomeController homeController, int i) {
        controller = homeController;
        target = i;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intent intent;
        // cellImage is enabled at every animation end, before the branch, whichever target is
        // chosen.
        controller.cellImage.setEnabled(true);
         if(target == 0) {
             intent = new Intent(controller.context, Detail.class);
             Log.d("HomeController", "brushCleanScore"+controller.latestCleanScore+controller.brushAreaCode);
             intent.putExtra("brushCleanScore", (new StringBuilder()).append(controller.latestCleanScore).toString());
             intent.putExtra("brushArea", controller.brushAreaCode);
             // The brushingTime extra carries pendingCount, turned into text the same way as the
             // score.
             intent.putExtra("brushingTime", (new StringBuilder()).append(controller.pendingCount).toString());
             Log.d("HomeController", "mBrushingTime:"+controller.pendingCount);
             intent.putExtra("brushArea", controller.brushAreaCode);
             // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK.
             intent.addFlags(0x10000000);
             controller.context.startActivity(intent);

         }
        else if(target == 1)
        {
            intent = new Intent(controller.context, Halol.class);
            intent.putExtra("alreadyDay", (new StringBuilder()).append(controller.daysSinceBrush).toString());
            intent.addFlags(0x10000000);
            controller.context.startActivity(intent);
        }
        else// 显示gif图片
        {
            // An unset Last_Soc reads as 0, as in HomeController.updateViews.
            String lastSoc = PreferenceUtils.getString(controller.context, "Last_Soc");
            // Integer.valueOf still throws NumberFormatException if the stored text is present but
            // not a number.
            controller.lastSoc = TextUtils.isEmpty(lastSoc) ? 0 : Integer.valueOf(lastSoc);
            controller.startAnimation(controller.lastSoc, 0);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    final HomeController controller;
    /**
     * 0 opens Detail, 1 opens Halol, and every other value restarts the animation.
     */
    private final int target;
}
