package com.elnorio.yingyufanyiguan.mvp.model.entity;

/**
 * One pay channel of payChannel.
 */
public class PaymentWayBean {
    // "WECHAT_PAY" or "ALIPAY"
    private String type;

    public String getType() {
        return type;
    }
}
