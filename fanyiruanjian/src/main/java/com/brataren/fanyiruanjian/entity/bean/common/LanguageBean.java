/*
 * Gson shape of the language list JSON: a list of items, each with a display name and a language
 * code.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

import java.util.List;

/**
 * assets 中的语言列表 {"language":[{"name":..,"code":..}]}
 */
public class LanguageBean {
    private List<LanguageItem> language;

    public List<LanguageItem> getLanguage() {
        return language;
    }

    public static class LanguageItem {
        private String code;
        private String name;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
