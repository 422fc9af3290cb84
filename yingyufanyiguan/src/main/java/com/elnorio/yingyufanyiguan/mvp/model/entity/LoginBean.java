package com.elnorio.yingyufanyiguan.mvp.model.entity;

import java.io.Serializable;

/**
 * Result of login. It is stored whole under "ACCOUNT" in the device data, so it is Serializable.
 */
public class LoginBean implements Serializable {
    private String accountId;
    private String token;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getToken() {
        return token;
    }
}
