/*
 * Holds a reply with a status code, a message text and, in data.brushTimes, an int count of
 * brushing sessions.
 */
package com.almenia.almenia.bean;

public class AchieveBrushTimeBean {

    /**
     * code : 0
     * data : {"brushTimes":1}
     * message : success
     */

        public int code;
        public Data data;
        public String message;

        public class Data {
            /**
             * brushTimes : 1
             */

            public int brushTimes;

        }
}
