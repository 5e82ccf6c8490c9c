/*
 * Holds a profile reply with a userId, a miliaoNick and six miliaoIcon fields suffixed _120, _320,
 * _75, _90 and _orig, plus code, description and result.
 */
package com.almenia.almenia.bean;

public class XiaoMiProfileBean {

    /**
     * code : 0
     * data : {"userId":"0001"}
     * description : success
     * result : ok
     */

    public int code;
    public DataBean data;
    public String description;
    public String result;

    public class DataBean {
        /**
         * userId : 0001
         */

        public String miliaoIcon;
        /**
         * Only userId appears in the sample; every field in DataBean is a string.
         */
        public String miliaoIcon_120;
        public String miliaoIcon_320;
        public String miliaoIcon_75;
        public String miliaoIcon_90;
        public String miliaoIcon_orig;
        public String miliaoNick;
        public String userId;

    }
}
