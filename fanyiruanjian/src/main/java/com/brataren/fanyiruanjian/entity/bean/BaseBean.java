/*
 * Response with the inherited success flag, an error code, a message, and one string result whose
 * meaning depends on the endpoint.
 */
package com.brataren.fanyiruanjian.entity.bean;

import com.brataren.fanyiruanjian.entity.bean.common.CommonBean;

/**
 * 通用响应：result 为字符串（账号id、订单id、消费id、图片地址等）
 */
public class BaseBean extends CommonBean {
    private String errorCode;
    private String errorMsg;
    private String result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getResult() {
        return result;
    }
}
