package com.elnorio.yingyufanyiguan.mvp.model.entity;

/**
 * Result of submitOrder.
 */
public class PayOrderInformationBean {
    // WeChat: a JSON object of the PayReq fields; Alipay: the order string for PayTask.payV2
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }
}
