/*
 * Holds a reply listing the user's exchange orders; each OrderBean gives an image URL, order and
 * product ids, status, productGold, name and quantity.
 */
package com.almenia.almenia.bean;

import java.util.List;

public class MyOrderBean {

    /**
     * code : 0
     * data : {"orderList":[{"imageUrl":"http://*.png","orderId":"0001","orderStatus":0,"productGold":"22","productId":"0002","productName":"牙刷头","productQuantity":"2"}]}
     * message : 我的所有兑换记录列表
     */

        public int code;
        public DataBean data;
        public String message;

        public class DataBean {
            public List<OrderBean> orderList;
        }

          /**
           * OrderBean is an inner class of MyOrderBean, not of DataBean, which only holds the
           * list.
           */
          public class OrderBean {
                /**
                 * imageUrl : http://*.png
                 * orderId : 0001
                 * orderStatus : 0
                 * productGold : 22
                 * productId : 0002
                 * productName : 牙刷头
                 * productQuantity : 2
                 */

                public String imageUrl;
                public String orderId;
                /**
                 * orderStatus is the only int here; productGold and productQuantity stay strings
                 * such as "22" and "2", so parse them before summing.
                 */
                public int orderStatus;
                public String productGold;
                public String productId;
                public String productName;
                public String productQuantity;

            }
    }
