/*
 * Holds the last brushing result: area string, average, clean, mode and time scores, start and end
 * times and a lastDate string.
 */
package com.almenia.almenia.bean;

public class LastInfoBean {

    /**
     * code : 0
     * data : {"brushArea":"0","brushAvgScore":0,"brushCleanScore":0,"brushEndTime":0,"brushModeScore":0,"brushStartTime":0,"brushTimeScore":0,"lastDate":"2018-01-01"}
     * message : success
     */

        public int code;
        public Data data;
        public String message;

        /**
         * Unlike DayInfoBean's AmPm, this carries brushTimeScore and lastDate in place of timeFlag
         * and describes one session rather than an am and pm pair.
         */
        public class Data {
            /**
             * brushArea : 0
             * brushAvgScore : 0
             * brushCleanScore : 0
             * brushEndTime : 0
             * brushModeScore : 0
             * brushStartTime : 0
             * brushTimeScore : 0
             * lastDate : 2018-01-01
             */

            public String brushArea;
            public int brushAvgScore;
            public int brushCleanScore;
            public long brushEndTime;
            public int brushModeScore;
            public long brushStartTime;
            public int brushTimeScore;
            public String lastDate;

        }
}
