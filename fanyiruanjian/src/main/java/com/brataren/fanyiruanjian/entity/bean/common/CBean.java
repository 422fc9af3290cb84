/*
 * Carries only the lang flag of a dictionary result.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

/**
 * 词典结果的语种：1 为英文词条，其他为中文词条
 */
public class CBean {
    private Integer lang;

    public Integer getLang() {
        return lang;
    }
}
