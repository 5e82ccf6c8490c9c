/*
 * Holds a user-info reply whose data gives birthday, createTime, customerId, decayedteeth,
 * isDecayedteeth, sex and whitedegree.
 */
package com.almenia.almenia.bean;

public class GetAlmeniaUserInfoBean {

    /**
     * code : 0
     * data : {"birthday":"0","createTime":"0","customerId":"0001","decayedteeth":"0","isDecayedteeth":"1","sex":"1","whitedegree":"0"}
     * message : 用户信息
     */

    public int code;
    public DataBean data;
    public String message;

    /**
     * All seven fields are strings, even flag-like ones such as isDecayedteeth "1" and sex "1", so
     * any numeric or boolean use needs parsing first.
     */
    public class DataBean {
        /**
         * birthday : 0
         * createTime : 0
         * customerId : 0001
         * decayedteeth : 0
         * isDecayedteeth : 1
         * sex : 1
         * whitedegree : 0
         */

        public String birthday;
        public String createTime;
        public String customerId;
        public String decayedteeth;
        public String isDecayedteeth;
        public String sex;
        public String whitedegree;

    }
}
