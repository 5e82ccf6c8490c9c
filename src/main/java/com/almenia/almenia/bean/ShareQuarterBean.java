/*
 * Holds a quarter-sharing reply: clean and mode averages, brushArea text, lastBrushDate as a long,
 * max score, next-medal key and time, registerNum, quarter, year, and gold and medal totals.
 */
package com.almenia.almenia.bean;

public class ShareQuarterBean {

    /**
     * code : 0
     * data : {"avgBrushCleanScore":90,"avgBrushModelScore":90,"brushArea":"80","lastBrushDate":20180101,"maxBrushScore":93,"nextMedalKey":"素刷王子","nextMedalTime":5,"registerNum":1,"shareQuarter":10,"shareYear":2017,"totalGolds":88,"totalMedals":12}
     * message : success
     */

        public int code;
        public DataBean data;
        public String message;

        public class DataBean {
            /**
             * avgBrushCleanScore : 90
             * avgBrushModelScore : 90
             * brushArea : 80
             * lastBrushDate : 20180101
             * maxBrushScore : 93
             * nextMedalKey : 素刷王子
             * nextMedalTime : 5
             * registerNum : 1
             * shareQuarter : 10
             * shareYear : 2017
             * totalGolds : 88
             * totalMedals : 12
             */

            public int avgBrushCleanScore;
            public int avgBrushModelScore;
            public String brushArea;
            /**
             * lastBrushDate is a long here, while LastInfoBean keeps its lastDate as a string.
             */
            public long lastBrushDate;
            public int maxBrushScore;
            /**
             * nextMedalKey is a string here, holding text in the sample, while ShareMonthBean
             * types it as an int.
             */
            public String nextMedalKey;
            public int nextMedalTime;
            public int registerNum;
            public int shareQuarter;
            public int shareYear;
            public int totalGolds;
            public int totalMedals;

        }
}
