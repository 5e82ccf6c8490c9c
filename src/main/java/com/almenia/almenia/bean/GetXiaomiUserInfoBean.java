/*
 * Holds a user-info reply with ids, nickname, icon, email, phone, openId, createTime and lastTime,
 * all as strings.
 */
package com.almenia.almenia.bean;

public class GetXiaomiUserInfoBean {

    /**
     * code : 0
     * data : {"XiMi":"","createTime":"2018-01-06","email":"","lastTime":"2018-01-06","miIcon":"","miId":"0001","miNick":"","openId":"openId","phone":""}
     * message : 用户信息
     */

        public int code;
        public DataBean data;
        public String message;

      public class DataBean {
            /**
             * XiMi :
             * createTime : 2018-01-06
             * email :
             * lastTime : 2018-01-06
             * miIcon :
             * miId : 0001
             * miNick :
             * openId : openId
             * phone :
             */

            public String createTime;
            /**
             * The sample lists an XiMi key that has no field here, so this object has nowhere to
             * hold that value.
             */
            public String email;
            public String lastTime;
            public String miIcon;
            public String miId;
            public String miNick;
            public String openId;
            public String phone;

        }
}
