/*
 * Holds a reply with code, description and result text, and data carrying email and phone strings.
 */
package com.almenia.almenia.bean;

public class XiaoMiPhoneBean {

    /**
     * code : 0
     * data : {"email":""}
     * description : success
     * result : ok
     */

        public int code;
        public DataBean data;
        public String description;
        public String result;

        public class DataBean {
            /**
             * email :
             */

            public String email;
            /**
             * phone is absent from the sample, which shows only email.
             */
            public String phone;

        }

}
