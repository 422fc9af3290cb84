package com.brataren.fanyiruanjian.entity.bean.common;

/**
 * 发送验证码的响应
 */
public class CodeBean {
    private boolean success;
    private String errorMsg;

    public CodeBean() {
    }

    /** A failed answer, for a request that got none. */
    public CodeBean(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
