/*
 * Holds a login reply; DataBean is declared before the fields but still gives data a single uuid
 * string.
 */
package com.almenia.almenia.bean;

public class LogInBean {

    public class DataBean {
        /**
         * uuid : 0001
         */

        public String uuid;

    }

    /**
     * code : 0
     * data : {"uuid":"0001"}
     * message : success
     */


        public int code;
        public DataBean data;
        public String message;
    }
