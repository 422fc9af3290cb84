/*
 * Base response carrying only the success flag. getSuccess and isSuccess both return the same
 * field.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

/**
 * 通用响应：只关心是否成功
 */
public class CommonBean {
    private boolean success;

    public boolean getSuccess() {
        return success;
    }

    public boolean isSuccess() {
        return success;
    }
}
