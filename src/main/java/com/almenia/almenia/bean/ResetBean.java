/*
 * Holds a password-reset reply whose empty DataBean leaves only code and message meaningful.
 */
package com.almenia.almenia.bean;

public class ResetBean {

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
