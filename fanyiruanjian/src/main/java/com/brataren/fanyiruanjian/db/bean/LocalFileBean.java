/*
 * Describes one media file on its way through recognition or conversion, stored as a greenDAO row
 * keyed by an autoincrement id. The row holds the file name, local and origin paths, media type,
 * server path, source and target languages and a success flag. FileImpl inserts, loads, renames
 * and deletes these rows, and FileHelper migrates the LOCAL_FILE_BEAN table when the schema
 * version changes. The class is Serializable, so a whole bean can go through Java serialization.
 * Two flags, mCheckout and select, sit beside the file data.
 */
package com.brataren.fanyiruanjian.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity
public class LocalFileBean implements Serializable {
    /**
     * A fixed value keeps earlier serialized beans readable. Adding or removing fields does not
     * change it on its own.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is a separate flag from select. Only setmCheckout changes it, and no constructor sets
     * it, so every new bean starts with false.
     */
    private boolean mCheckout;

    /**
     * id
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * 媒体文件名
     */
    private String mFileName;
    /**
     * 原文的本地保存地址，原文指未经识别或转换前的媒体文件本地地址。
     * 此地址最终结果图片会在此显示
     */
    private String mLocalPath;
    /**
     * 媒体文件原始地址
     */
    private String mOriginPath;
    /**
     * 媒体文件类型
     */
    private String mType;
    /**
     * 识别和转换的服务器地址
     */
    private String mNetPath;
    /**
     * 源语种
     */
    private String mLanguageForm;
    /**
     * 目标语种
     */
    private String mLanguageTo;
    /**
     * 是否转换成功
     */
    private boolean isSuccess;

    public boolean ismCheckout() {
        return mCheckout;
    }

    public void setmCheckout(boolean mCheckout) {
        this.mCheckout = mCheckout;
    }

    /**
     * Builds an unsaved bean: id stays null for the autoincrement key, and select starts false.
     * Here isSuccess comes before the two language parameters, but in the id constructor it comes
     * after them, so mixing the two up shifts the arguments.
     */
    public LocalFileBean(String mFileName, String mLocalPath, String mOriginPath, String mType, String mNetPath, boolean isSuccess, String mLanguageForm, String mLanguageTo) {
        this.mFileName = mFileName;
        this.mLocalPath = mLocalPath;
        this.mOriginPath = mOriginPath;
        this.mType = mType;
        this.mNetPath = mNetPath;
        this.isSuccess = isSuccess;
        this.mLanguageForm = mLanguageForm;
        this.mLanguageTo = mLanguageTo;
    }

    /**
     * All strings start null and both flags start false. Callers must set fields before inserting
     * if the row should hold data.
     */
    public LocalFileBean() {
    }
    /**
     * Rebuilds a bean with its stored key and selection state. mCheckout is not a parameter, so it
     * stays false on beans made this way.
     */
    public LocalFileBean(Long id, String mFileName, String mLocalPath, String mOriginPath, String mType, String mNetPath, String mLanguageForm, String mLanguageTo, boolean isSuccess,boolean select) {
        this.id = id;
        this.mFileName = mFileName;
        this.mLocalPath = mLocalPath;
        this.mOriginPath = mOriginPath;
        this.mType = mType;
        this.mNetPath = mNetPath;
        this.mLanguageForm = mLanguageForm;
        this.mLanguageTo = mLanguageTo;
        this.isSuccess = isSuccess;
        this.select = select;
    }

    /**
     * 是否选中
     */
    private boolean select;




    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMFileName() {
        return mFileName;
    }

    public void setMFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public String getMLocalPath() {
        return mLocalPath;
    }

    public void setMLocalPath(String mLocalPath) {
        this.mLocalPath = mLocalPath;
    }

    public String getMOriginPath() {
        return mOriginPath;
    }

    public void setMOriginPath(String mOriginPath) {
        this.mOriginPath = mOriginPath;
    }

    public String getMType() {
        return mType;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }

    public String getMNetPath() {
        return mNetPath;
    }

    public void setMNetPath(String mNetPath) {
        this.mNetPath = mNetPath;
    }

    /**
     * This getter is named with the get prefix rather than is, to pair with setIsSuccess. It reads
     * the isSuccess field directly.
     */
    public boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean success) {
        isSuccess = success;
    }

    public String getMLanguageForm() {
        return mLanguageForm;
    }

    public void setMLanguageForm(String mLanguageForm) {
        this.mLanguageForm = mLanguageForm;
    }

    public String getMLanguageTo() {
        return mLanguageTo;
    }

    public void setMLanguageTo(String mLanguageTo) {
        this.mLanguageTo = mLanguageTo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Returns the same field as isSelect, so both getter spellings always agree.
     */
    public boolean getSelect() {
        return this.select;
    }



}
