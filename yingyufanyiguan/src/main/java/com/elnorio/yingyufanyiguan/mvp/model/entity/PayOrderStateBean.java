package com.elnorio.yingyufanyiguan.mvp.model.entity;

/**
 * Result of queryPayOrder.
 */
public class PayOrderStateBean {
    // "SUCCESS", "RETRY" or "FAIL"
    private String resultCode;
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
