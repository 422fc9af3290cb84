/*
 * Config reply: a success flag and a result with the appid and key strings used by document
 * translation requests.
 */
package com.brataren.fanyiruanjian.entity.bean.user;

/**
 * 百度文档翻译的 appid / key（加密）
 */
public class ConfigBean {
    private boolean success;
    private Result result;

    public boolean getSuccess() {
        return success;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String baiduAppId;
        private String baiduAppKey;

        public String getBaiduAppId() {
            return baiduAppId;
        }

        public String getBaiduAppKey() {
            return baiduAppKey;
        }
    }
}
