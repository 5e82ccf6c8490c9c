/*
 * Holds a month reply whose only data field, avgScore, is one long digit string rather than a
 * number array.
 */
package com.almenia.almenia.bean;

public class MonthInfoBeanNew {

    /**
     * code : 0
     * data : {"avgScore":"20180101010159"}
     * message : success
     */

        public int code;
        public Data data;
        public String message;

       public class Data {
            /**
             * avgScore : 20180101010159
             */

            public String avgScore;

        }
}
