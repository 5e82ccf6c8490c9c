/*
 * Holds a reply whose data part carries one int, the highest brushing score, beside the status
 * code and message text.
 */
package com.almenia.almenia.bean;

public class AchieveMaxScoreBean {

    /**
     * code : 0
     * data : {"brushMaxScore":1}
     * message : success
     */

        public int code;
        public Data data;
        public String message;

        public class Data {
            /**
             * brushMaxScore : 1
             */

           public int brushMaxScore;
        }
}
