/*
 * Holds a reply whose data.brushingModeParam arrives as a string, e.g. "8", so it must be parsed
 * before numeric use.
 */
package com.almenia.almenia.bean;

public class BrushingModeParamBean {

    /**
     * code : 0
     * data : {"brushingModeParam":"8"}
     * message : success
     */

        public int code;
        public DataBean data;
        public String message;

        public class DataBean {
            /**
             * brushingModeParam : 8
             */

            public String brushingModeParam;

        }
}
