/*
 * Holds a list of language entries, each with a code and a display name. Each entry extends the
 * adapter library's JSectionEntity, so a sectioned list can show it either as a header or as an
 * ordinary row.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.util.List;

public class LanguageBeanNew {
    private List<LanguageItem> language;

    public List<LanguageItem> getLanguage() {
        return language;
    }

    public void setLanguage(List<LanguageItem> language) {
        this.language = language;
    }

    public static class LanguageItem extends JSectionEntity {

        private String code;
        private String name;

        public String getName() {
            return name;
        }
        public String getCode() {
            return code;
        }

        /**
         * Only the code "index" marks a header; a null or any other code gives false and makes a
         * normal item.
         */
        @Override
        public boolean isHeader() {
            return "index".equals(code);
        }
    }
}
