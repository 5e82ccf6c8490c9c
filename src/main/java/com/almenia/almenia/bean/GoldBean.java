/*
 * Holds a reply with the total gold as an int in data.totalGolds; TotalGoldBean carries the same
 * key as a string.
 */
package com.almenia.almenia.bean;

public class GoldBean {

    /**
     * code : 0
     * data : {"totalGolds":100}
     * message : success
     */

        public int code;
        public Data data;
        public String message;

        public class Data {
            /**
             * totalGolds : 100
             */

            public int totalGolds;

        }
}
