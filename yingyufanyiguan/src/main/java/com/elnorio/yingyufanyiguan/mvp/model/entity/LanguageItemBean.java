/*
 * A mutable holder for one language entry: two name strings, an int icon value and an isVip flag,
 * all supplied through the single constructor and changeable afterwards through setters.
 */
package com.elnorio.yingyufanyiguan.mvp.model.entity;

public class LanguageItemBean {
    private String languageName;
    private String languageNameOther;
    private int icon;
    private boolean isVip;

    public LanguageItemBean(String languageName, String languageNameOther, int icon, boolean isVip) {
        this.languageName = languageName;
        this.languageNameOther = languageNameOther;
        this.icon = icon;
        this.isVip = isVip;
    }

    public String getLanguageNameOther() {
        return languageNameOther;
    }

    public void setLanguageNameOther(String languageNameOther) {
        this.languageNameOther = languageNameOther;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isVip() {
        return isVip;
    }

    /**
     * The getter is isVip() and the setter is setVip(), so the flag follows the JavaBean naming
     * for a boolean property called vip rather than isVip.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }
}
