/*
 * Holds a day-sharing reply: brushArea as a digit string such as "123456" rather than an array, a
 * brushClean label, two int scores, cleanGerms, compareResult and protectDay.
 */
package com.almenia.almenia.bean;

public class ShareDayBean {

    /**
     * code : 0
     * data : {"brushArea":"123456","brushClean":"germ","brushCleanScore":80,"brushScore":80,"cleanGerms":"80","compareResult":"above","protectDay":4}
     * message : success
     */

        public int code;
        public DataBean data;
        public String message;

        public class DataBean {
            /**
             * brushArea : 123456
             * brushClean : germ
             * brushCleanScore : 80
             * brushScore : 80
             * cleanGerms : 80
             * compareResult : above
             * protectDay : 4
             */

            public String brushArea;
            public String brushClean;
            public int brushCleanScore;
            public int brushScore;
            /**
             * cleanGerms carries a number as text, "80", while brushCleanScore holds 80 as an int.
             */
            public String cleanGerms;
            public String compareResult;
            public int protectDay;

        }
}
