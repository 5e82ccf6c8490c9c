/*
 * Holds an add-order reply; data is an empty class, so only code and message carry information.
 */
package com.almenia.almenia.bean;

public class AddOrderBean {

    /**
     * code : 0
     * data : {}
     * message : 添加成功！
     */

        public int code;
        public DataBean data;
        public String message;

      public class DataBean {
        }

    }
