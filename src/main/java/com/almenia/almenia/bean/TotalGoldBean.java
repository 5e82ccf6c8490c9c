/*
 * Holds a total-gold reply where totalGolds is a string, "1000" in the sample, unlike the int in
 * GoldBean.
 */
package com.almenia.almenia.bean;

public class TotalGoldBean {

    /**
     * code : 0
     * data : {"totalGolds":"1000"}
     * message : 查询结果
     */

        public int code;
        public DataBean data;
        public String message;

        public class DataBean {
            /**
             * totalGolds : 1000
             */

            public String totalGolds;

        }
}
