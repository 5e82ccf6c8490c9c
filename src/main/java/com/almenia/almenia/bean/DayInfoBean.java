/*
 * Holds a day reply with two sessions, am and pm, each an AmPm object carrying area text, three
 * scores, start and end times and a timeFlag.
 */
package com.almenia.almenia.bean;

public class DayInfoBean {

    /**
     * code : 0
     * data : {"am":{"brushArea":"0","brushAvgScore":10,"brushCleanScore":10,"brushEndTime":0,"brushModeScore":10,"brushStartTime":0,"timeFlag":"20180101"},"pm":{"brushArea":"0","brushAvgScore":20,"brushCleanScore":20,"brushEndTime":0,"brushModeScore":20,"brushStartTime":0,"timeFlag":"20180101"}}
     * message : success
     */

        public int code;
        public Data data;
        public String message;

        public class Data {
            public AmPm am,pm;

           /**
            * AmPm is an inner class of Data, itself an inner class, so building one by hand needs
            * a Data instance first, which in turn needs a DayInfoBean.
            */
           public class AmPm {
                /**
                 * brushArea : 0
                 * brushAvgScore : 10
                 * brushCleanScore : 10
                 * brushEndTime : 0
                 * brushModeScore : 10
                 * brushStartTime : 0
                 * timeFlag : 20180101
                 */

                public String brushArea;
                public int brushAvgScore;
                public int brushCleanScore;
                /**
                 * Start and end times are longs, unlike the int scores beside them.
                 */
                public long brushEndTime;
                public int brushModeScore;
                public long brushStartTime;
                public String timeFlag;

            }
        }
}
