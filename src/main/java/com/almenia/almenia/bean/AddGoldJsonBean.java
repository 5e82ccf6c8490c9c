/*
 * Carries a gold award for one customerId with goldCount, obtainTime and obtainChannel text.
 */
package com.almenia.almenia.bean;

public class AddGoldJsonBean {
    public long obtainTime;
    public int goldCount;
    public String customerId;
    public String obtainChannel;
}
