package com.elnorio.yingyufanyiguan.app;

import android.app.Application;
import android.content.Context;

import com.example.core_framwork.base.delegate.AppLifecycles;

import timber.log.Timber;

/**
 * Application lifecycle hooks, registered by GlobalConfiguration.
 */
public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application application) {
        // Nothing else plants a tree, so without this every Timber log is dropped.
        Timber.plant(new Timber.DebugTree());
    }

    @Override
    public void onTerminate(Application application) {
    }
}
