/*
 * Holds a reply whose dictionary list pairs sooKey and sooValue strings, a key such as "10000"
 * mapped to its text value.
 */
package com.almenia.almenia.bean;

import java.util.List;

public class GoldWayBean {

    /**
     * code : 0
     * data : {"dictionary":[{"sooKey":"10000","sooValue":"次要"}]}
     * message : success
     */

        public int code;
        public Data data;
        public String message;

        public class Data {
            public List<Dictionary> dictionary;

            /**
             * Nested two levels deep, as an inner class of Data, which is itself an inner class.
             */
            public class Dictionary {
                /**
                 * sooKey : 10000
                 * sooValue : 次要
                 */

                public String sooKey;
                public String sooValue;

            }
        }
    }
