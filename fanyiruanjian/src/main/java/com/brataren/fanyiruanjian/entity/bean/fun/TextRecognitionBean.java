/*
 * Text recognition result: a list of recognized lines, each read from its words string.
 */
package com.brataren.fanyiruanjian.entity.bean.fun;

import java.util.List;

/**
 * 百度通用文字识别（高精度版）结果
 */
public class TextRecognitionBean {
    private List<WordsResultBean> words_result;

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
