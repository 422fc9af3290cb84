/*
 * Document translation result: a success flag, an error code string, and a result holding the URL
 * from which the translated file is downloaded.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

/**
 * 文档翻译结果
 */
public class DocuResultBean {
    private boolean success;
    private String errorCode;
    private Result result;

    public boolean getSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * 译文下载地址
         */
        private String fileSrcUrl;

        public String getFileSrcUrl() {
            return fileSrcUrl;
        }
    }
}
