/*
 * Stores a week summary; each per-day series is kept as one string, whereas WeekInfoBean holds the
 * same series as int arrays.
 */
package com.almenia.almenia.bean;

import java.util.Date;

public class WeekDBBean {
    /**起始时间*/
    public  Date startTime;
    /**结束时间*/
    public  Date endTime;
    /**总的超时次数*/
    public int totalOverTime;
    /**每天的超时次数*/
    public String brushOverTime;
    /**总的平均分*/
    public int brushAvgScore;
    /**每天上午的平均分*/
    public String amBrushAvgScore;
    /**每天下午的平均分*/
    public String pmBrushAvgScore;
}
