/*
 * Stores one day's brushing record: long start and end times, a Date, area text, timeFlag and
 * three integer scores.
 */
package com.almenia.almenia.bean;

import java.util.Date;

public class DayDBBean {
    public long brushStartTime;
    public long brushEndTime;
    /**刷牙日期*/
    public Date currentDate;
    /**左上，中上，右上，左下，中下，右下*/
    public String brushArea;
    public String timeFlag;
    public int brushCleanScore;
    public int brushModeScore;
    public int brushAvgScore;
}
