package com.elnorio.yingyufanyiguan.mvp.model.entity;

import java.util.List;
import java.util.Map;

/**
 * Reply of the Baidu general translation API. Each trans_result entry holds "src" and "dst"; the
 * list is missing when the API answers with an error_code.
 */
public class TranslationBean {
    private List<Map<String, String>> trans_result;

    public List<Map<String, String>> getTrans_result() {
        return trans_result;
    }
}
