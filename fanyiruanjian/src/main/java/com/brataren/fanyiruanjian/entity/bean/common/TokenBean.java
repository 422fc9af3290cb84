/*
 * Holds the access_token string from the authorization reply.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

/**
 * 百度AI鉴权 access_token
 */
public class TokenBean {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
