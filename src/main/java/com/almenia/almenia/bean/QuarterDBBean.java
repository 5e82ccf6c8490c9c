/*
 * Stores a quarter summary: Date range, total weeks and an avgScore string.
 */
package com.almenia.almenia.bean;

import java.util.Date;

public class QuarterDBBean {
    /**起始时间*/
    public Date startTime;
    /**结束时间*/
    public Date endTime;
    public int totalWeeks;
    public String avgScore;
}
