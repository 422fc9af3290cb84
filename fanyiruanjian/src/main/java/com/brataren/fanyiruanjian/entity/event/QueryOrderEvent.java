package com.brataren.fanyiruanjian.entity.event;

//微信支付翻译卡成功的通知
public class QueryOrderEvent {
}
