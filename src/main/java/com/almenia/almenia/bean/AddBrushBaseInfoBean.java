/*
 * Gathers one brushing session's base figures: six positional counters (left, mid, right; up,
 * down), pressure and area-change counts, work time, a timestamp and battery level.
 */
package com.almenia.almenia.bean;

public class AddBrushBaseInfoBean {
    public long jetLag;
    public String gearTimeCount;
    public int unDefineCount;
    public int leftUpCount;
    public int midUpCount;
    public int rightUpCount;
    public int leftDownCout;
    public int midDownCount;
    public int rightDownCount;
    public int changeAreaTime;
    public int overPressCount;
    public int workTime;
    public long timeStamp;
    public int unIdentify;
    public float batteryValue;
}
