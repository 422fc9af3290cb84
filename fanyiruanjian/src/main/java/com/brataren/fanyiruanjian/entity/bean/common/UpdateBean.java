/*
 * Version check reply: a success flag and, two levels down, the version info with its title,
 * version string, force flag, content and link. A missing level leaves its getter returning null,
 * so readers check result and versionInfoVo before use.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

/**
 * 版本更新信息
 */
public class UpdateBean {
    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private VersionInfoVoBean versionInfoVo;

        public VersionInfoVoBean getVersionInfoVo() {
            return versionInfoVo;
        }

        public static class VersionInfoVoBean {
            /**
             * 为空表示没有新版本
             */
            private String title;
            /**
             * 版本号，如 1.0.2
             */
            private String version;
            /**
             * 是否强制更新
             */
            private boolean forceUp;
            /**
             * Text shown with the update, kept exactly as received.
             */
            private String content;
            private String linkUrl;

            public String getTitle() {
                return title;
            }

            public String getVersion() {
                return version;
            }

            /**
             * forceUp is a primitive boolean, so it reads false when the JSON omits it.
             */
            public boolean isForceUp() {
                return forceUp;
            }

            public String getContent() {
                return content;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
