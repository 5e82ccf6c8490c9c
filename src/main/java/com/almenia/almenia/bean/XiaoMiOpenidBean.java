package com.almenia.almenia.bean;

/**
 * These responses carry description and result, "ok" in the sample, instead of message.
 */
public class XiaoMiOpenidBean {

    /**
     * code : 0
     * data : {"openId":"0001"}
     * description : success
     * result : ok
     */

        public int code;
        public DataBean data;
        public String description;
        public String result;

       public class DataBean {
            /**
             * openId : 0001
             */

            public String openId;

        }

}
