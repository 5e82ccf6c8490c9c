/*
 * Holds a password-reset reply; DataBean is empty, so code and message carry all information.
 */
package com.almenia.almenia.bean;

public class ForgetBean {

    /**
     * code : 0
     * data : {}
     * message : 重置密码成功！
     */

        public int code;
        public DataBean data;
        public String message;

        public class DataBean {
        }
    }
