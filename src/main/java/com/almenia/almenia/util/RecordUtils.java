/*
 * Scores a brushing record from its per-zone counts. It computes three sub-scores out of 100: one
 * for zone coverage, one for each zone reaching the workMode target, and one for the share of
 * workTime actually spent. getTotalScore averages the three. The class also stores and checks a
 * bound device id in preferences.
 */
package com.almenia.almenia.util;

import android.content.Context;
import android.util.Log;

import com.almenia.almenia.bean.RecordBean;

public class RecordUtils {

    /**
     * 刷牙方式得分
     */
    public static int getBrushMethodScore(RecordBean model) {
        // Each zone with a count of 0 or less costs 100/6 points. With two empty zones the score
        // is 100 minus 33.33, which is 66.67 and rounds to 67.
        float scorePerSummary = 100.0f / 6.0f;
        float score = 0;
        int[] brushArea = model.brushArea;
        for (int i = 0; i < brushArea.length; i++) {
            if (brushArea[i] <=0){
                score += scorePerSummary;
            }
        }
        float sc = 100.0f - score;
        int finalScore = (int) (sc + 0.5f);
        Log.d("RecordUtils", "刷牙方式总共扣分:" + score);
        Log.d("RecordUtils", "刷牙方式总得分(int)score:" + finalScore + ",(float)sc:" + sc);
        return finalScore;
    }

    /**
     * 牙菌斑得分
     */
    public static int getPlaqueScore(RecordBean model) {
        int[] brushArea = model.brushArea;
        int unitTime = model.workMode;
        int scoreSum = model.workTime;
        float scorePerSummary = 100.0f / scoreSum;
        float score = 0;
        for (int i = 0; i < brushArea.length; i++) {
            if (brushArea[i] <= unitTime){
                // A zone short of workMode loses its shortfall times 100/workTime. With workTime
                // 120, workMode 20 and two zones at 15 and 10, the rest at 20 or more, 12.5 points
                // go, giving 88. The result is not clamped and can fall below 0.
                score += (unitTime - brushArea[i]) * scorePerSummary;
            }
        }
        float sc = 100.0f - score;
        int finalScore = (int) (sc + 0.5f);
        Log.d("RecordUtils", "牙菌斑总共扣分:" + score);
        Log.d("RecordUtils", "牙菌斑总得分(int)score:" + finalScore + ",(float)sc:" + sc);

        return finalScore;
    }

    /**
     * 有效时间得分
     */
    public static int getEffectiveTimeScore(RecordBean model) {
        int score = 0;
        int actualWorkTime = getActualWorkTime(model);
        // The float 0.5 makes this float division. 90 of 120 gives 90.5/120 times 100, which is
        // 75.4, truncated to 75 and then clamped to 0 to 100.
        score = (int)((actualWorkTime + 0.5f) / model.workTime * 100);
        if (score < 0) {
            score = 0;
        } else if (score > 100) {
            score = 100;
        }
        return score;
    }

    /**
     * 总得分
     */
    public static int getTotalScore(RecordBean model) {
        // The three sub-scores are averaged and rounded: 67, 88 and 75 give 76.67, so 77.
        int totalScore = (int) ((getBrushMethodScore(model) + getPlaqueScore(model) + getEffectiveTimeScore(model)) / 3f + 0.5f);
        return totalScore;
    }

    /**
     * 实际耗时
     */
    public static int getActualWorkTime(RecordBean model) {
        int[] brushArea = model.brushArea;
        int sum = 0;
        for (int i:brushArea) {
            sum += i;
        }
        // Time in unassigned and unidentified zones also counts toward the actual time.
        sum += model.unDefineArea + model.unIdentify;
        Log.d("RecordUtils", "actualWorkTime:" + sum);
        Log.d("RecordUtils", "bean.unDefineArea:" + model.unDefineArea);
        Log.d("RecordUtils", "bean.unIdentify:" + model.unIdentify);
        return sum;
    }

    public static void setBindDeviceId(Context context,String deviceId) {
        PreferenceUtils.putString(context, "bindDeviceId", deviceId);
    }

    public static boolean isDeviceBound(Context context) {
        // Any stored id counts as bound, and only an absent key gives false.
        String deviceId = PreferenceUtils.getString(context, "bindDeviceId", null);
        return deviceId != null;
    }
}
