/*
 * Gson target for the order submission response: a success flag and a result holding the same kind
 * of payment string that PayListener.onSuccess receives.
 */
package com.brataren.fanyiruanjian.pay.entity;

/**
 * 提交订单的响应
 */
public class SubmitOrderBean {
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
         * 支付宝订单串，或微信支付参数json
         */
        private String payInfo;

        public String getPayInfo() {
            return payInfo;
        }
    }
}
