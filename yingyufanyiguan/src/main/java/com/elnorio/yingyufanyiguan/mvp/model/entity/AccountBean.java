package com.elnorio.yingyufanyiguan.mvp.model.entity;

/**
 * Result of getAccountInfo.
 */
public class AccountBean {
    // "VIP", "FOREVER_VIP" or another value for a normal account
    private String type;
    // 申请注销的时间, null when no cancellation is pending
    private String applyCancelTime;
    private String mobile;
    private String headImg;
    // the date comes first, e.g. "2024-01-31 12:00:00"
    private String vipExpireTime;

    public String getType() {
        return type;
    }

    public String getApplyCancelTime() {
        return applyCancelTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }
}
