/*
 * Holds a week reply with an average score, an overtime total and three per-day int arrays for
 * overtime and am and pm averages.
 */
package com.almenia.almenia.bean;

public class WeekInfoBean {

    /**
     * code : 0
     * data : {"amBrushAvgScore":[],"brushAvgScore":50,"brushOverTime":["40","40","40","40","40","40","40"],"pmBrushAvgScore":["40","40","40","40","40","40","40"],"totalOverTime":20}
     * message : 查询结果
     */

        public int code;
        public Data data;
        public String message;

        public class Data {
            /**
             * amBrushAvgScore : []
             * brushAvgScore : 50
             * brushOverTime : ["40","40","40","40","40","40","40"]
             * pmBrushAvgScore : ["40","40","40","40","40","40","40"]
             * totalOverTime : 20
             */

            public int[] amBrushAvgScore;
            /**
             * Array lengths vary: the sample gives amBrushAvgScore zero entries and the other two
             * arrays seven each.
             */
            public int brushAvgScore;
            public int[] brushOverTime;
            public int[] pmBrushAvgScore;
            public int totalOverTime;

        }
}
