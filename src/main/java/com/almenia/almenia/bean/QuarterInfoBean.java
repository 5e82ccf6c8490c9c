/*
 * Holds a quarter reply with an avgScore digit string and a totalWeeks int; QuarterDBBean declares
 * the same two fields.
 */
package com.almenia.almenia.bean;

public class QuarterInfoBean {

    /**
     * code : 0
     * data : {"avgScore":"20180101010159","totalWeeks":6}
     * message : success
     */

    public int code;
    public Data data;
    public String message;

    public class Data {
        /**
         * avgScore : 20180101010159
         * totalWeeks : 6
         */

        public String avgScore;
        public int totalWeeks;
    }
}
