/*
 * Holds a sign-up reply; the empty DataBean leaves only code and message meaningful.
 */
package com.almenia.almenia.bean;

public class SignUpBean {

    /**
     * code : 0
     * data : {}
     * message : 注册成功！
     */

        public int code;
        public DataBean data;
        public String message;

       public class DataBean {

        }

}
