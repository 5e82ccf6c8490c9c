/*
 * Holds a sync reply with lastDate as a long and maxDate as an int; ScoreSynchroBrushBean declares
 * the same two fields plus a customerId.
 */
package com.almenia.almenia.bean;

public class SynchrobrushBean {

    /**
     * code : 0
     * data : {"lastDate":0,"maxDate":1}
     * message : success
     */

        public int code;
        public Data data;
        public String message;

        public class Data {
            /**
             * lastDate : 0
             * maxDate : 1
             */

            public long lastDate;
            public int maxDate;

        }
}
