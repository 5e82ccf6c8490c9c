/*
 * Holds a device-info reply; unlike DeviceInfoBean it spells fwVersion and hwVersion in lower
 * camel case and adds ip, modelParam, osVersion, state and uuid.
 */
package com.almenia.almenia.bean;

public class DeviceInfoBean_web {

    /**
     * code : 0
     * data : {"bssid":"00:00:00:00:00","customerId":"1100","deviceId":"0001","deviceType":"10","fwVersion":"3.7","hwVersion":"hw3.7","ip":"192.168.0.0","modelParam":"S101","osVersion":"3.5","state":"2","uuid":"1001","warrentyDate":1234,"mac":""}
     * message : 设备信息
     */

    public int code;
    public Data data;
    public String message;

    /**
     * Every field except warrentyDate is a String, so ids such as "0001" keep their leading zeros
     * and deviceType or state must be parsed before numeric comparison.
     */
    public class Data {
        /**
         * bssid : 00:00:00:00:00
         * customerId : 1100
         * deviceId : 0001
         * deviceType : 10
         * fwVersion : 3.7
         * hwVersion : hw3.7
         * ip : 192.168.0.0
         * modelParam : S101
         * osVersion : 3.5
         * state : 2
         * uuid : 1001
         * warrentyDate : 1234
         * mac :
         */

        public String bssid;
        public String customerId;
        public String deviceId;
        public String deviceType;
        public String fwVersion;
        public String hwVersion;
        public String ip;
        public String modelParam;
        public String osVersion;
        public String state;
        public String uuid;
        /**
         * warrentyDate is a long; the sample reply gives 1234.
         */
        public long warrentyDate;
        public String mac;

    }


}
