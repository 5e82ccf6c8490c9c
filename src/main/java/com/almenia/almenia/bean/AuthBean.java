/*
 * Holds an auth reply whose data part returns a single uuid string next to the code and message.
 */
package com.almenia.almenia.bean;

public class AuthBean {

    /**
     * code : 0
     * data : {"uuid":"0002"}
     * message : success
     */

    public int code;
    public DataBean data;
    public String message;

  public class DataBean {
        /**
         * uuid : 0002
         */

        public String uuid;

    }
}
