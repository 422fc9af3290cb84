// Stands in for WordSimple of the Baidu OCR SDK (com.baidu.ocr.sdk.model), which no registry serves: one line of
// recognised text.
package com.baidu.ocr.sdk.model;

public class WordSimple {
    private final String words;

    public WordSimple(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
