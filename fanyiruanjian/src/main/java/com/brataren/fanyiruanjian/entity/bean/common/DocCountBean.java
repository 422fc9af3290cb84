/*
 * Reply to the character-count step of document translation: an error code string, plus data with
 * the counted characters and a fileId for the later step.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

/**
 * 百度文档翻译：统计字符数
 */
public class DocCountBean {
    private String error_code;
    private Data data;

    public String getError_code() {
        return error_code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private Integer charCount;
        private String fileId;

        public Integer getCharCount() {
            return charCount;
        }

        public String getFileId() {
            return fileId;
        }
    }
}
