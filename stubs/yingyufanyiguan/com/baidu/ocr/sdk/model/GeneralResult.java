// Stands in for GeneralResult of the Baidu OCR SDK (com.baidu.ocr.sdk.model), which no registry serves: the lines
// the general text recognition found, in the server's order.
package com.baidu.ocr.sdk.model;

import java.util.List;

public class GeneralResult {
    private final List<WordSimple> wordList;

    public GeneralResult(List<WordSimple> wordList) {
        this.wordList = wordList;
    }

    public int getWordsResultNumber() {
        return wordList.size();
    }

    public List<WordSimple> getWordList() {
        return wordList;
    }
}
