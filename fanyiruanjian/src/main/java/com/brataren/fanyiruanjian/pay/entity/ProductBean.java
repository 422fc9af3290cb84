/*
 * Gson target for the product list response: a success flag and a list of products. Prices are
 * kept as strings, so any comparison or arithmetic needs parsing first. A field absent from the
 * JSON stays null.
 */
package com.brataren.fanyiruanjian.pay.entity;

import java.util.List;

/**
 * 商品列表
 */
public class ProductBean {
    private boolean success;
    private List<Result> result;

    /**
     * Named getSuccess, unlike the isSuccess accessors of the other payment response beans.
     */
    public boolean getSuccess() {
        return success;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String productId;
        private String productName;
        /**
         * WEEK / MONTH / FOREVER 为vip会员，其他为翻译卡
         */
        private String type;
        /**
         * 原价
         */
        private String price;
        /**
         * 现价
         */
        private String discountPrice;
        private String remarks;
        private String tag;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getTag() {
            return tag;
        }
    }
}
