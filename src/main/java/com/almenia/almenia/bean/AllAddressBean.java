/*
 * Holds a reply listing a customer's addresses; data.addressList holds one AddressBean per stored
 * address.
 */
package com.almenia.almenia.bean;

import java.util.List;

public class AllAddressBean {

    /**
     * code : 0
     * data : {"addressList":[{"county":"","customerId":"0002","downtown":"","isDefault":1,"province":"","uuid":"0001"}]}
     * message : 所有地址
     */

        public int code;
        public DataBean data;
        public String message;

        public class DataBean {
            public List<AddressBean> addressList;
        }

          /**
           * AddressBean is an inner class of AllAddressBean, not of DataBean, so creating one by
           * hand needs an AllAddressBean instance.
           */
          public class AddressBean {
                /**
                 * county :
                 * customerId : 0002
                 * downtown :
                 * isDefault : 1
                 * province :
                 * uuid : 0001
                 */

                public String contactTel;
                /**
                 * contactTel above, plus detailAddress and receiverName below, are absent from the
                 * sample reply.
                 */
                public String county;
                public String customerId;
                public String detailAddress;
                public String downtown;
                /**
                 * isDefault is an int, not a boolean; the sample reply gives 1.
                 */
                public int isDefault;
                public String province;
                public String receiverName;
                public String uuid;

            }

}
