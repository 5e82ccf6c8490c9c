/*
 * Holds a month reply with the average score, an overtime total and an int array of per-brush
 * averages.
 */
package com.almenia.almenia.bean;

public class MonthInfoBean {

    /**
     * code : 0
     * data : {"brushAvgScore":72,"totalOverTime":6}
     * message : success
     */

        public int code;
        public Data data;
        public String message;

        public class Data {
            /**
             * brushAvgScore : 72
             * totalOverTime : 6
             */

            public int brushAvgScore;
            /**
             * everyBrushAvgScore is absent from the sample reply; MonthDBBean declares a String
             * field of the same name.
             */
            public int[] everyBrushAvgScore;
            public int totalOverTime;
        }


}
