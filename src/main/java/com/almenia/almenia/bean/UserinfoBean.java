/*
 * Holds a user login reply returning a single uuid string, the same shape as LogInBean and
 * AuthBean.
 */
package com.almenia.almenia.bean;

public class UserinfoBean {

    /**
     * code : 0
     * data : {"uuid":"0001"}
     * message : 用户登陆成功
     */

        public int code;
        public DataBean data;
        public String message;

       public class DataBean {
            /**
             * uuid : 0001
             */

            public String uuid;

        }
}
