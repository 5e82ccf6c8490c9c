/*
 * Holds one record string with its area, level and pressure flag.
 */
package com.almenia.almenia.bean;

public class OneByteRecordBean {
    public String record;
    public int area;
    public int level;
    public boolean pressure;
}
