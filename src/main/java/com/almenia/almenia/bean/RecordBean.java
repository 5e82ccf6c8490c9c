package com.almenia.almenia.bean;

/**
 * Field names differ from the sample keys, such as west_of_GMT versus westOfGreenwich, so map them
 * by hand.
 */
public class RecordBean {

    /**
     * brush_area : [1,2,3,4,5,6]
     * day_dst_time : 1
     * level_time : [ ]
     * pressure_count : 1
     * time_stamp : 1490870069881
     * un_defined_area : 0
     * un_identify : 1
     * west_of_GMT : 1
     * work_mode : 3
     * work_time : 1
     */

    public long timeStamp;
    public int workTime;
    public int workMode;
    public int pressureCount;
    public int unIdentify;
    public int[] brushArea;
    public int[] levelTime;
    public int unDefineArea;
    /** 时差 单位:毫秒*/
    public long westOfGreenwich;
    /** 夏令时 单位:毫秒*/
    public long dstTime;
}
