/*
 * Receives the result of the channel and product query. On success it gets the channel type, the
 * number of channels and the product list.
 */
package com.brataren.fanyiruanjian.pay.listener;

import com.brataren.fanyiruanjian.pay.entity.ProductBean;

import java.util.List;

/**
 * 查询下单的响应
 */
public interface ChannelListener {
    void onSuccess(String types, int count, List<ProductBean.Result> array);
    void onError(String msg);
}
