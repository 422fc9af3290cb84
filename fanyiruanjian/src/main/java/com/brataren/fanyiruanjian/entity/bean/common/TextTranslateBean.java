/*
 * Text translation result: source and target language codes and a list of segments. Each segment
 * holds source and translated text, two pronunciation URLs, and a dictionary result kept as raw
 * JSON.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

import java.util.List;

/**
 * 百度通用翻译结果
 */
public class TextTranslateBean {
    private String from;
    private String to;
    private List<TransResultDTO> trans_result;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public List<TransResultDTO> getTrans_result() {
        return trans_result;
    }

    public static class TransResultDTO {
        private String src;
        private String dst;
        /**
         * 原文发音地址
         */
        private String src_tts;
        /**
         * 译文发音地址
         */
        private String dst_tts;
        /**
         * 词典结果（json字符串）
         */
        private String dict;

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }

        public String getSrc_tts() {
            return src_tts;
        }

        public String getDst_tts() {
            return dst_tts;
        }

        public String getDict() {
            return dict;
        }
    }
}
