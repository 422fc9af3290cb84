/*
 * Local menu item pairing an int icon value with a message string, both fixed at construction.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

/**
 * 本地功能项：图标 + 文字
 */
public class LocBean {
    private int icon;
    private String message;

    public LocBean(int icon, String message) {
        this.icon = icon;
        this.message = message;
    }

    public int getIcon() {
        return icon;
    }

    public String getMessage() {
        return message;
    }
}
