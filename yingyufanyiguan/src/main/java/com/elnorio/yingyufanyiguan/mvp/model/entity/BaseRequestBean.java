package com.elnorio.yingyufanyiguan.mvp.model.entity;

/**
 * The envelope of every reply of the account/product/order server: success flag, error code and
 * message, and the call's own result.
 */
public class BaseRequestBean<T> {
    private boolean success;
    // 9990: accountId 过期; 9991: 需要重新登录
    private String errorCode;
    private String errorMsg;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getResult() {
        return result;
    }
}
