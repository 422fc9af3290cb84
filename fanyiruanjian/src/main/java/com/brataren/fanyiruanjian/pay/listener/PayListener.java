/*
 * Callback pair for order creation: payment info on success, a message on error.
 */
package com.brataren.fanyiruanjian.pay.listener;

/**
 * 创建并提交订单的结果
 */
public interface PayListener {
    /**
     * payInfo 为支付宝订单串或微信支付参数json
     */
    void onSuccess(String payInfo);
    void onError(String msg);
}
