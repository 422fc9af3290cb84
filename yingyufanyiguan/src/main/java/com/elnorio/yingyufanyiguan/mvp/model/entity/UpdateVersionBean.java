/*
 * Holds only the nested version entry of the update reply: version, title, content and a
 * force-update flag, all read-only.
 */
package com.elnorio.yingyufanyiguan.mvp.model.entity;

/**
 * Result of /standard/common/base (update information).
 */
public class UpdateVersionBean {

    public static class VersionInfoVoBean {
        private String version;
        private String title;
        private String content;
        // 是否强制更新
        private boolean isForceUp;

        public String getVersion() {
            return version;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Stays false unless the reply sets it.
         */
        public boolean isForceUp() {
            return isForceUp;
        }
    }
}
