package com.example.core_framwork.integration;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.example.core_framwork.base.delegate.AppLifecycles;
import com.example.core_framwork.di.module.GlobalConfigModule;

import java.util.List;

/**
 * The app's configuration of the framework, named in the manifest (see BaseApplication).
 */
public interface ConfigModule {
    void applyOptions(Context context, GlobalConfigModule.Builder builder);

    void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles);

    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
