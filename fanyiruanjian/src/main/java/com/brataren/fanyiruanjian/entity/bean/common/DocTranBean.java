/*
 * Reply to the translation request step: an error code and a requestId that identifies the job.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

/**
 * 百度文档翻译：申请翻译
 */
public class DocTranBean {
    private String error_code;
    private Data data;

    public String getError_code() {
        return error_code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String requestId;

        public String getRequestId() {
            return requestId;
        }
    }
}
