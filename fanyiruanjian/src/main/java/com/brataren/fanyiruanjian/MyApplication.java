package com.brataren.fanyiruanjian;

import android.app.Application;
import android.content.Context;

import com.bun.miitmdid.core.JLibrary;

public class MyApplication extends Application {

    /**
     * Set in onCreate, before any activity exists.
     */
    public static MyApplication mApp;

    /**
     * 当前登录用户的信息，由 BaseActivity.getInfo 填写，退出登录时清空
     */
    public String mobile;
    public String nickName = "";
    public String userHead;
    public String vipTime;

    /**
     * false while an update prompt is pending (UpdateModel).
     */
    public boolean isShowActivity;

    public String oaid;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 移动安全联盟 OAID SDK 的入口，需在 attachBaseContext 中调用
        JLibrary.InitEntry(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
    }
}
