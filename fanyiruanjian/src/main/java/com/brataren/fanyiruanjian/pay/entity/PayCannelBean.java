/*
 * Gson target for the payment channel response: a success flag and a list of channels. It has no
 * setters, so only deserialization fills these fields.
 */
package com.brataren.fanyiruanjian.pay.entity;

import java.util.List;

/**
 * 支付渠道
 */
public class PayCannelBean {
    private boolean success;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * 渠道类型，如 ALIPAY、WECHAT_PAY
         */
        private String type;

        public String getType() {
            return type;
        }
    }
}
