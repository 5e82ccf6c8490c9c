/*
 * Holds the reply for one address, with the same nine fields as AllAddressBean's AddressBean
 * entries but as a single object.
 */
package com.almenia.almenia.bean;

public class SelectAddressBean {

    /**
     * code : 0
     * data : {"county":"洪山区","customerId":"0001","downtown":"湖北省","isDefault":1,"province":"武汉市","uuid":"0001"}
     * message : 当前地址信息
     */

        public int code;
        public DataBean data;
        public String message;

        public class DataBean {
            /**
             * county : 洪山区
             * customerId : 0001
             * downtown : 湖北省
             * isDefault : 1
             * province : 武汉市
             * uuid : 0001
             */

            public String contactTel;
            /**
             * contactTel above, detailAddress and receiverName are absent from the sample;
             * isDefault is an int, 1 in the sample.
             */
            public String county;
            public String customerId;
            public String detailAddress;
            public String downtown;
            public int isDefault;
            public String province;
            public String receiverName;
            public String uuid;

        }
}
