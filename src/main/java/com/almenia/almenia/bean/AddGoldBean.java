/*
 * Records one gold award as a timestamp, an amount and a goldWayKey.
 */
package com.almenia.almenia.bean;

public class AddGoldBean {

    public long timeStamp;
    public int gold;
    public int goldWayKey;
}
