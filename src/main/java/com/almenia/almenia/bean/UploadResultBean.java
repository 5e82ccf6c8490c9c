/*
 * Holds an upload reply whose Data is empty, so code and message carry the outcome.
 */
package com.almenia.almenia.bean;

public class UploadResultBean {

    /**
     * code : 0
     * data : {}
     * message : 上传录入刷牙记录成功!
     */

        public int code;
        public Data data;
        public String message;

        public class Data {
        }
}
