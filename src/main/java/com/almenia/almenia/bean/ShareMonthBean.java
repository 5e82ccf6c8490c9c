/*
 * Holds a month-sharing reply with average, clean, mode and max scores, a brushArea string,
 * forgetPMBrush, next-medal fields, the month and year, and a gold total.
 */
package com.almenia.almenia.bean;

public class ShareMonthBean {

    /**
     * code : 0
     * data : {"avgBrushCleanScore":88,"avgBrushModelScore":88,"avgBrushScore":88,"brushArea":"123456","forgetPMBrush":5,"maxBrushScore":88,"nextMedalKey":88,"nextMedalTime":5,"shareMonth":10,"shareYear":2017,"totalGolds":100}
     * message : success
     */

        public int code;
        public DataBean data;
        public String message;

       public class DataBean {
            /**
             * avgBrushCleanScore : 88
             * avgBrushModelScore : 88
             * avgBrushScore : 88
             * brushArea : 123456
             * forgetPMBrush : 5
             * maxBrushScore : 88
             * nextMedalKey : 88
             * nextMedalTime : 5
             * shareMonth : 10
             * shareYear : 2017
             * totalGolds : 100
             */

            public int avgBrushCleanScore;
            /**
             * Every field but brushArea is an int; nextMedalKey is an int here, while
             * ShareQuarterBean holds nextMedalKey as a string.
             */
            public int avgBrushModelScore;
            public int avgBrushScore;
            public String brushArea;
            public int forgetPMBrush;
            public int maxBrushScore;
            public int nextMedalKey;
            public int nextMedalTime;
            /**
             * shareMonth and shareYear are separate ints, so both are needed to identify the
             * shared period.
             */
            public int shareMonth;
            public int shareYear;
            public int totalGolds;

        }

}
