/*
 * EventBus payload wrapping one message string, set only by the constructor.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

/**
 * EventBus 消息
 */
public class EventMessageInfo {
    private String message;

    public EventMessageInfo(String message) {
        this.message = message;
    }
}
