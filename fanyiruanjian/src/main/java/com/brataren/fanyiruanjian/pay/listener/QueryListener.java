/*
 * Callback pair for payment status queries; receiving the listener back lets a RETRY answer start
 * another query.
 */
package com.brataren.fanyiruanjian.pay.listener;

/**
 * 查询订单支付状态的结果
 */
public interface QueryListener {
    /**
     * resultCode：SUCCESS / RETRY / FAIL；listener 为自身，便于再次查询
     */
    void onSuccess(String resultCode, QueryListener listener);
    void onError(String msg);
}
