/*
 * Carries a customerId with lastDate as a long and maxDate as an int.
 */
package com.almenia.almenia.bean;

public class ScoreSynchroBrushBean {
    public String customerId;
    public long lastDate;
    public int maxDate;
}
