/*
 * Holds a reply whose data.brushHeadTime is a long, so it can hold values past the int range.
 */
package com.almenia.almenia.bean;

public class BrushHeadTimeBean {

    /**
     * code : 0
     * data : {"brushHeadTime":0}
     * message : success
     */

        public int code;
        public DataBean data;
        public String message;

        public class DataBean {
            /**
             * brushHeadTime : 0
             */

            public long brushHeadTime;

        }
    }
