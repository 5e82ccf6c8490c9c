/*
 * Holds a reply listing exchangeable products; data.productList carries one ProductBean per
 * product with count, id, name, prices, thumbnail URL and thumbnail size.
 */
package com.almenia.almenia.bean;

import java.util.List;

public class ExchangeBean {

    /**
     * code : 0
     * data : {"productList":[{"productCount":"0","productId":"0001","productName":"哼哼","productPrice":"01","productReferprice":"01","productThumbnail":"http://*.png","thumbnailHeight":"100","thumbnailWidth":"100"}]}
     * message : 所有商品列表
     */

        public int code;
        public DataBean data;
        public String message;

        public class DataBean {
            public List<ProductBean> productList;
        }

          /**
           * ProductBean is an inner class of ExchangeBean rather than of DataBean, so DataBean
           * refers to it as a sibling type.
           */
          public class ProductBean {
                /**
                 * productCount : 0
                 * productId : 0001
                 * productName : 哼哼
                 * productPrice : 01
                 * productReferprice : 01
                 * productThumbnail : http://*.png
                 * thumbnailHeight : 100
                 * thumbnailWidth : 100
                 */

                public String productCount;
                /**
                 * Every field here, counts, prices and thumbnail sizes included, is a String;
                 * productPrice "01", for instance, must be parsed to get 1 before any arithmetic.
                 */
                public String productId;
                public String productName;
                public String productPrice;
                public String productReferprice;
                public String productThumbnail;
                public String thumbnailHeight;
                public String thumbnailWidth;

            }
}
