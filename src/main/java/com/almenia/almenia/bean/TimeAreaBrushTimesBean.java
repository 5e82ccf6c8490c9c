/*
 * Holds a reply whose data carries one int count named number; the sample reply gives 1.
 */
package com.almenia.almenia.bean;

public class TimeAreaBrushTimesBean {

    /**
     * code : 0
     * data : {"number":1}
     * message : success
     */

        public int code;
        public Data data;
        public String message;

        public class Data {
            /**
             * number : 1
             */

            public int number;

        }
}
