package com.almenia.almenia.bean;

public class GetFirmwareVersionBean {

    /**
     * code : 0
     * data : {"id":"ID00000001","fwName":"firmwareName","fwDescribe":"firmwareDescribe","fwVersion":123,"url":"www.baidu.com","createTime":0}
     * message : 查询结果:
     */

    public int code;
    public DataBean data;
    public String message;

    public class DataBean {
        /**
         * id : ID00000001
         * fwName : firmwareName
         * fwDescribe : firmwareDescribe
         * fwVersion : 123.0
         * url : www.baidu.com
         * createTime : 0
         */

         public String id;
         public String fwName;
         public String fwDescribe;
         /**
          * fwVersion is a float, so the sample 123 reads as 123.0, and decimals such as 3.7 are
          * not exact in binary.
          */
         public float fwVersion;
         public String url;
         public long createTime;

    }
}
