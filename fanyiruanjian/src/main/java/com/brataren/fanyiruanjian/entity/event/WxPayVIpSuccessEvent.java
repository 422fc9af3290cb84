package com.brataren.fanyiruanjian.entity.event;

//微信支付vip成功的通知
public class WxPayVIpSuccessEvent {
}
