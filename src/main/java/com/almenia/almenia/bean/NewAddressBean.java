/*
 * Holds the reply to adding an address; data.addressId returns the new address id as a string,
 * keeping leading zeros.
 */
package com.almenia.almenia.bean;

public class NewAddressBean {

    /**
     * code : 0
     * data : {"addressId":"001"}
     * message : 新增地址id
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
