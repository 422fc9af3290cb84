/*
 * Plain holder of one cancellation request, an id, the apply time and the mobile number, each with
 * a getter and a setter.
 */
package com.elnorio.yingyufanyiguan.mvp.model.entity;

/**
 * Result of cancelAccount, kept in the database (one row, id 0) through AccountCancelDao.
 */
public class AccountCancel {
    /**
     * A Long, so null is possible; the single stored row uses 0.
     */
    private Long id;
    private String applyTime;
    private String mobile;

    public AccountCancel(Long id, String applyTime, String mobile) {
        this.id = id;
        this.applyTime = applyTime;
        this.mobile = mobile;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
