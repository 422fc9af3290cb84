/*
 * greenDAO entity for one saved text translation: source and target text, the two language values
 * and the raw result JSON, keyed by an auto-incremented id. The checked flag is transient, so it
 * lives only in memory for list edit mode and is false on every freshly built object.
 */
package com.brataren.fanyiruanjian.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 功能 ：文本翻译记录
 */
@Entity
public class LocalTextBean {

    /**
     * 是否选中（编辑模式），不入库
     */
    @Transient
    private boolean mCheckout;

    /**
     * id
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * 原文
     */
    private String mFormText;
    /**
     * 译文
     */
    private String mToText;
    /**
     * 源语种
     */
    private String mFormType;
    /**
     * 目标语种
     */
    private String mToType;
    /**
     * 翻译结果json
     */
    private String mJson;

    /**
     * id stays null, so greenDAO assigns the next autoincrement value when the row is inserted.
     */
    public LocalTextBean(String mFormText, String mToText, String mFormType, String mToType, String mJson) {
        this.mFormText = mFormText;
        this.mToText = mToText;
        this.mFormType = mFormType;
        this.mToType = mToType;
        this.mJson = mJson;
    }

    /**
     * Takes every persisted field, including id. The transient flag is not a parameter and starts
     * false.
     */
    public LocalTextBean(Long id, String mFormText, String mToText, String mFormType, String mToType, String mJson) {
        this.id = id;
        this.mFormText = mFormText;
        this.mToText = mToText;
        this.mFormType = mFormType;
        this.mToType = mToType;
        this.mJson = mJson;
    }

    /**
     * No-argument form for code that fills fields through setters afterwards.
     */
    public LocalTextBean() {
    }

    /**
     * The accessor names keep the m prefix of the fields exactly, e.g. getMFormText for mFormText,
     * so callers must use these spellings.
     */
    public boolean ismCheckout() {
        return mCheckout;
    }

    public void setmCheckout(boolean mCheckout) {
        this.mCheckout = mCheckout;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMFormText() {
        return mFormText;
    }

    public void setMFormText(String mFormText) {
        this.mFormText = mFormText;
    }

    public String getMToText() {
        return mToText;
    }

    public void setMToText(String mToText) {
        this.mToText = mToText;
    }

    public String getMFormType() {
        return mFormType;
    }

    public void setMFormType(String mFormType) {
        this.mFormType = mFormType;
    }

    public String getMToType() {
        return mToType;
    }

    public void setMToType(String mToType) {
        this.mToType = mToType;
    }

    public String getMJson() {
        return mJson;
    }

    public void setMJson(String mJson) {
        this.mJson = mJson;
    }
}
