/*
 * Carries one brushing record for upload: customer id, start and end times, overTimes, timeFlag,
 * area text and four scores.
 */
package com.almenia.almenia.bean;

public class UploadRecordBean {
    public String customerId;
    public long brushEndTime;
    public long brushStartTime;
    public int overTimes;
    public String timeFlag;
    public String brushArea;
    public int brushCleanScore;
    public int brushModeScore;
    public int brushTimeScore;
    public int brushavgScore;
}
