/*
 * Nested holder for the home page's personal service entries, each with a logo string and a title.
 * The outer classes declare no fields.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

/**
 * 首页配置：个人服务入口
 */
public class IndexBean {

    public static class ResultBean {

        public static class PersonalServiceVosBean {
            private String logo;
            private String title;

            public String getLogo() {
                return logo;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
