package com.almenia.almenia.bean;

public class GetTokenBean {

    /**
     * code : 0
     * data : {"tokenId":"uuid"}
     * message : 设备token
     */

        public int code;
        public DataBean data;
        public String message;

      /**
       * Holds tokenId only, and as an inner class it needs an outer instance to be created by
       * hand.
       */
      public class DataBean {
            /**
             * tokenId : uuid
             */

            public String tokenId;

        }
    }
