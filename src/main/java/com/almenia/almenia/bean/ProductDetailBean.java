/*
 * Holds one product's detail reply: parent and product ids, count, description, image URL fields,
 * name, price and reference price.
 */
package com.almenia.almenia.bean;

public class ProductDetailBean {

    /**
     * code : 0
     * data : {"parentId":"0003","productCount":0,"productDescription":"牙刷头哦","productDetaileImgurls":"http://*.png","productId":"0003","productImgurls":"http://*.png","productName":"牙刷头","productPrice":"2","productReferprice":"4"}
     * message : 查询结果
     */

        public int code;
        public DataBean data;
        public String message;

       public class DataBean {
            /**
             * parentId : 0003
             * productCount : 0
             * productDescription : 牙刷头哦
             * productDetaileImgurls : http://*.png
             * productId : 0003
             * productImgurls : http://*.png
             * productName : 牙刷头
             * productPrice : 2
             * productReferprice : 4
             */

            public String parentId;
            /**
             * productCount is an int here, while ExchangeBean's ProductBean keeps productCount as
             * a string.
             */
            public int productCount;
            public String productDescription;
            /**
             * productDetaileImgurls and productImgurls are single strings; the sample carries one
             * URL in each.
             */
            public String productDetaileImgurls;
            public String productId;
            public String productImgurls;
            public String productName;
            /**
             * Prices stay strings, "2" and "4" in the sample, so parse them before comparing.
             */
            public String productPrice;
            public String productReferprice;

        }
    }
