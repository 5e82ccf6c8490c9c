/*
 * Holds a reply listing medals; each Medals entry pairs a medalId string with an obtainTime kept
 * as a long.
 */
package com.almenia.almenia.bean;

import java.util.List;

public class AchieveMedalsBean {

    /**
     * code : 0
     * data : {"medals":[{"medalId":"0002","obtainTime":0}]}
     * message : success
     */

        public int code;
        public Data data;
        public String message;

        public class Data {
            /**
             * Non-static inner-class entries, so each Medals needs an enclosing Data instance;
             * medalId stays a String, keeping leading zeros such as "0002".
             */
            public List<Medals> medals;

          public class Medals {
                /**
                 * medalId : 0002
                 * obtainTime : 0
                 */

                public String medalId;
                public long obtainTime;

            }
        }
}
