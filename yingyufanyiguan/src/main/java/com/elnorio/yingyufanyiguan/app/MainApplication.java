/*
 * Application class that sets up the framework's AppManager when the process starts and keeps a
 * static reference to itself for getInstance. OCR and UMeng analytics are started only through
 * appInit, which onCreate does not call, so some other code must call it before those SDKs are
 * used.
 */
package com.elnorio.yingyufanyiguan.app;

import android.content.Context;

import com.elnorio.yingyufanyiguan.utils.OCRUtil;
import com.example.core_framwork.base.BaseApplication;
import com.example.core_framwork.integration.AppManager;
import com.umeng.commonsdk.UMConfigure;

public class MainApplication extends BaseApplication {

    private static MainApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    @Override
    public void onCreate()
    {
        super.onCreate();
        AppManager.getAppManager().init(this);
        // Set after AppManager.init, so getInstance returns null until onCreate has run.
        instance = this;
    }

    public void appInit() {

        OCRUtil.getInstance().initOCR(this);
        //UMENG分享SDK
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,  null);
    }

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public Context getApplicationContext() {
        return this;
    }
}
