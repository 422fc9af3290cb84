/*
 * User info reply: a success flag, an error code, and a result with the remaining card count, the
 * VIP group list, phone, nickname, avatar and VIP expiry.
 */
package com.brataren.fanyiruanjian.entity.bean.user;

import java.util.List;

/**
 * 用户信息
 */
public class UserInfoBean {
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
         * 剩余翻译卡次数
         */
        private Integer times;
        /**
         * Each entry carries a groupType string, so membership is read by scanning this list
         * rather than from a single flag.
         */
        private List<VipGroupInfosBean> vipGroupInfos;
        private String mobile;
        private String nickname;
        private String headImg;
        /**
         * vip到期时间，为空表示永久
         */
        private String vipExpireTime;

        /**
         * An Integer, so it is null rather than 0 when the JSON omits it.
         */
        public Integer getTimes() {
            return times;
        }

        public List<VipGroupInfosBean> getVipGroupInfos() {
            return vipGroupInfos;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getVipExpireTime() {
            return vipExpireTime;
        }

        public static class VipGroupInfosBean {
            /**
             * TYPE_ONE 为vip会员
             */
            private String groupType;

            public String getGroupType() {
                return groupType;
            }
        }
    }
}
