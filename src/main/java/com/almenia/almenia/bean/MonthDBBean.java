/*
 * Stores a month summary: Date range, overtime total, average score and per-brush averages packed
 * into one string.
 */
package com.almenia.almenia.bean;

import java.util.Date;

public class MonthDBBean {
    /**起始时间*/
    public Date startTime;
    /**结束时间*/
    public Date endTime;
    public int totalOverTime;
    public int brushAvgScore;
    public String everyBrushAvgScore;
}
