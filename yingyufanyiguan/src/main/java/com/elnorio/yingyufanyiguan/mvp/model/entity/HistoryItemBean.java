package com.elnorio.yingyufanyiguan.mvp.model.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One translation record, kept in the database through HistoryItemBeanDao. The original text is
 * the key. isSelect and isExpand are list state only: they are neither stored nor put in JSON.
 */
public class HistoryItemBean {
    private String originalLanguage;
    private String translationLanguage;
    // epoch milliseconds
    private long time;

    private transient boolean isSelect;
    private transient boolean isExpand;

    public HistoryItemBean(String originalLanguage, String translationLanguage, long time) {
        this.originalLanguage = originalLanguage;
        this.translationLanguage = translationLanguage;
        this.time = time;
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }

    public void setOriginalLanguage(String originalLanguage) {
        this.originalLanguage = originalLanguage;
    }

    public String getTranslationLanguage() {
        return translationLanguage;
    }

    public void setTranslationLanguage(String translationLanguage) {
        this.translationLanguage = translationLanguage;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The time as shown in the list, e.g. "2024-01-31 09:05".
     */
    public String getTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
