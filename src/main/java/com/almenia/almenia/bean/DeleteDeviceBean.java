package com.almenia.almenia.bean;

public class DeleteDeviceBean {

    /**
     * code : 0
     * data : {"addressId":"001"}
     * message : 删除成功！
     */

        public int code;
        /**
         * Reuses DefaultAddressBean.DataBean, so the payload exposes only addressId.
         */
        public DefaultAddressBean.DataBean data;
        public String message;

}
