/*
 * Reply to an account cancellation request: a success flag plus a result with the request time,
 * the phone number and the expected cancellation time. All three are kept as the strings received,
 * with no date parsing.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

/**
 * 账号注销申请信息
 */
public class CancelInfoBean {
    private boolean success;
    private Result result;

    public boolean getSuccess() {
        return success;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * 申请时间 yyyy-MM-dd HH:mm:ss
         */
        private String applyTime;
        private String mobile;
        /**
         * 预计注销时间
         */
        private String canncelTime;

        public String getApplyTime() {
            return applyTime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCanncelTime() {
            return canncelTime;
        }
    }
}
