/*
 * Login reply: a success flag, an error message, and a result with the token and the account id.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

/**
 * 登录（验证码登录、一键登录）的响应
 */
public class LoginBean {
    private boolean success;
    private String errorMsg;
    private Result result;

    public LoginBean() {
    }

    /** A failed answer, for a request that got none. */
    public LoginBean(String errorMsg) {
        // success stays false and result stays null, so a caller checking getSuccess sees a
        // failure carrying this message.
        this.errorMsg = errorMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String token;
        private String accountId;

        public String getToken() {
            return token;
        }

        public String getAccountId() {
            return accountId;
        }
    }
}
