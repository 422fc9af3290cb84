package com.example.core_framwork.base.delegate;

import android.app.Application;
import android.content.Context;

/**
 * Application lifecycle hooks a ConfigModule registers; BaseApplication calls them from its own
 * attachBaseContext, onCreate and onTerminate.
 */
public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
