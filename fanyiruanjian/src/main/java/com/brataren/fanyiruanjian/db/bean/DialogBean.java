/*
 * Holds one dialog entry as both a greenDAO table row and a list item: the source and target text,
 * the source and target voice values, and an item type that getItemType hands to a multi-item
 * adapter to pick a view type. Rows are written and read through DialogImpl. The boxed id stays
 * null until an insert lets the autoincrement key supply it.
 */
package com.brataren.fanyiruanjian.db.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 功能 ：对话
 */
@Entity
public class DialogBean implements MultiItemEntity {

    /**
     * Leaves every text and voice field null and fixes the item type at 0, so a bean built this
     * way always falls into view type 0.
     */
    public DialogBean() {
        this.itemType = 0;
    }

    /**
     * Builds an unsaved entry: id stays null so the autoincrement key assigns it when
     * DialogImpl.insertFile stores the bean.
     */
    public DialogBean(int itemType, String formText, String toText, String formVoice, String toVoice) {
        this.itemType = itemType;
        this.formText = formText;
        this.toText = toText;
        this.formVoice = formVoice;
        this.toVoice = toVoice;
    }

    /**
     * Restores an entry that already has a row. Note that id sits between formVoice and toVoice
     * here, so argument order differs from the constructor above.
     */
    public DialogBean(int itemType, String formText, String toText, String formVoice, Long id, String toVoice) {
        this.itemType = itemType;
        this.formText = formText;
        this.toText = toText;
        this.formVoice = formVoice;
        this.id = id;
        this.toVoice = toVoice;
    }

    /**
     * type
     */
    private int itemType;
    /**
     * 文本翻译
     */
    private String formText;
    /**
     * 文本翻译
     */
    private String toText;

    /**
     * 语音翻译
     */
    private String formVoice;

    /**
     * A boxed Long so that null can mean "not stored yet"; greenDAO fills it in after insert.
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * 语音翻译
     */
    private String toVoice;


    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getFormText() {
        return formText;
    }

    public void setFormText(String formText) {
        this.formText = formText;
    }

    public String getToText() {
        return toText;
    }

    public void setToText(String toText) {
        this.toText = toText;
    }

    public String getFormVoice() {
        return formVoice;
    }

    public void setFormVoice(String formVoice) {
        this.formVoice = formVoice;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToVoice() {
        return toVoice;
    }

    public void setToVoice(String toVoice) {
        this.toVoice = toVoice;
    }
}
