/*
 * Holds a reply naming the default address by its addressId string; DeleteDeviceBean reuses this
 * DataBean as its data type, so edits here affect both replies.
 */
package com.almenia.almenia.bean;

public class DefaultAddressBean {

    /**
     * code : 0
     * data : {"addressId":"001"}
     * message : 默认地址id
     */

        public int code;
        public DataBean data;
        public String message;

      public class DataBean {
            /**
             * addressId : 001
             */

            public String addressId;

        }
    }
