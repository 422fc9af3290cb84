/*
 * Gson target for the order status query: a success flag and a result whose code says success,
 * retry or failure. The result stays null if the JSON lacks it.
 */
package com.brataren.fanyiruanjian.pay.entity;

/**
 * 查询订单支付状态的响应
 */
public class QueryOrderBean {
    private boolean success;
    private Result result;

    public boolean isSuccess() {
        return success;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * SUCCESS / RETRY / FAIL
         */
        private String resultCode;

        public String getResultCode() {
            return resultCode;
        }
    }
}
