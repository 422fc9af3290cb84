/*
 * Boots the app in two phases. attachBaseContext loads the ConfigModules from manifest meta-data
 * and lets each fill the three hook lists; onCreate then lets them set options on one
 * GlobalConfigModule builder, builds the AppComponent, registers the activity callbacks and runs
 * the app hooks. onCreate reads mModules and the lists, so attachBaseContext must have run first,
 * as Android does. getAppComponent returns null until onCreate has built the component.
 */
package com.example.core_framwork.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.example.core_framwork.base.delegate.AppLifecycles;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.di.component.AppComponentImpl;
import com.example.core_framwork.di.module.GlobalConfigModule;
import com.example.core_framwork.integration.ActivityLifecycle;
import com.example.core_framwork.integration.ConfigModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the framework. The ConfigModules are the classes named by manifest meta-data whose value is
 * "ConfigModule" (the meta-data name is the class name), e.g.
 * {@code <meta-data android:name="com.x.app.GlobalConfiguration" android:value="ConfigModule"/>}.
 */
public class BaseApplication extends Application implements App {
    private static final String CONFIG_MODULE_VALUE = "ConfigModule";

    private List<ConfigModule> mModules;
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles = new ArrayList<>();
    private AppComponent mAppComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mModules = parseConfigModules(base);
        // All modules append into the same lists, so the hooks of every module run, in module
        // order.
        for (ConfigModule module : mModules) {
            module.injectAppLifecycle(base, mAppLifecycles);
            module.injectActivityLifecycle(base, mActivityLifecycles);
            module.injectFragmentLifecycle(base, mFragmentLifecycles);
        }
        // App hooks see attachBaseContext before onCreate and before the AppComponent exists.
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : mModules) {
            module.applyOptions(this, builder);
        }
        // Built before any callback or hook is registered, so an activity or an app hook's
        // onCreate already finds a non-null component.
        mAppComponent = new AppComponentImpl(this, builder.build());
        // The framework's own callback first: it tracks activities and registers the fragment callbacks.
        registerActivityLifecycleCallbacks(new ActivityLifecycle(mFragmentLifecycles));
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            registerActivityLifecycleCallbacks(callbacks);
        }
        // Hooks run last, once the component and callbacks exist; AppLifecyclesImpl plants the
        // Timber tree here.
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so these hooks do not run on real
        // devices.
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(this);
        }
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    private static List<ConfigModule> parseConfigModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data; then no module loads and every
            // list stays empty.
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    // getString gives null for a non-string value, which never equals the marker,
                    // so other meta-data is skipped.
                    if (CONFIG_MODULE_VALUE.equals(info.metaData.getString(key))) {
                        // The class needs an accessible no-argument constructor and must implement
                        // ConfigModule; a failed cast throws ClassCastException, which this catch
                        // does not wrap.
                        modules.add((ConfigModule) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            // Rethrown unchecked, so startup stops instead of running without the named module.
            throw new IllegalStateException("Unable to load the ConfigModule named in the manifest", e);
        }
        return modules;
    }
}
