/*
 * A mutable record of app-wide settings: source and target language, text size, an auto-translate
 * flag, a first-launch flag, separate photo and voice translation counters, and a last-use time.
 * It is the entity type that SettingGlobalDaoOpe stores and loads, with id as its key. The
 * no-argument constructor builds an empty bean to fill through setters, and the all-field
 * constructor fills every field in one step.
 */
package com.elnorio.yingyufanyiguan.mvp.model.entity;

public class SettingGlobalBean {
    /**
     * The id is a boxed Long so that a bean can exist without a key; the no-argument constructor
     * leaves it null.
     */
    private Long id;

    // 源语言
    private String sourceLanguage;
    // 目标语言
    private String targetLanguage;
    // 语言字体大小
    private int languageTextSize;
    // 是否自动翻译
    private boolean autoTranslate;
    // 是否为第一次进入App
    private boolean isFirst;
    // 拍照翻译次数
    private int photoTranslateTime;
    // 语音翻译次数
    private int voiceTranslateTime;
    // 上次使用的时间
    private Long lastUseTime;

    /**
     * Arguments follow field order; photoTranslateTime and voiceTranslateTime are adjacent ints,
     * so swapping them still compiles and silently stores each count in the other field.
     */
    public SettingGlobalBean(Long id, String sourceLanguage, String targetLanguage, int languageTextSize, boolean autoTranslate, boolean isFirst, int photoTranslateTime, int voiceTranslateTime, Long lastUseTime) {
        this.id = id;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.languageTextSize = languageTextSize;
        this.autoTranslate = autoTranslate;
        this.isFirst = isFirst;
        this.photoTranslateTime = photoTranslateTime;
        this.voiceTranslateTime = voiceTranslateTime;
        this.lastUseTime = lastUseTime;
    }

    /**
     * Leaves each field at its Java default: id, lastUseTime and both language strings null, text
     * size and both counters 0, and both flags false.
     */
    public SettingGlobalBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public int getLanguageTextSize() {
        return languageTextSize;
    }

    public void setLanguageTextSize(int languageTextSize) {
        this.languageTextSize = languageTextSize;
    }

    /**
     * The boolean getters use the get prefix, as in getAutoTranslate and getIsFirst, rather than
     * is, so code that looks properties up by the isXxx pattern will not find them.
     */
    public boolean getAutoTranslate() {
        return autoTranslate;
    }

    public void setAutoTranslate(boolean autoTranslate) {
        this.autoTranslate = autoTranslate;
    }

    public boolean getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean first) {
        isFirst = first;
    }

    public int getPhotoTranslateTime() {
        return photoTranslateTime;
    }

    public void setPhotoTranslateTime(int photoTranslateTime) {
        this.photoTranslateTime = photoTranslateTime;
    }

    public int getVoiceTranslateTime() {
        return voiceTranslateTime;
    }

    public void setVoiceTranslateTime(int voiceTranslateTime) {
        this.voiceTranslateTime = voiceTranslateTime;
    }

    /**
     * lastUseTime is a boxed Long, so it is null until set; assigning it to a long without a null
     * check throws NullPointerException.
     */
    public Long getLastUseTime() {
        return lastUseTime;
    }

    public void setLastUseTime(Long lastUseTime) {
        this.lastUseTime = lastUseTime;
    }
}
