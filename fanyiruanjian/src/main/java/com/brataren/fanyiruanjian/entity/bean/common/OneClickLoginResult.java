/*
 * Holds the token returned by one-click authorization.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

/**
 * 闪验一键登录授权结果
 */
public class OneClickLoginResult {
    private String token;

    public String getToken() {
        return token;
    }
}
