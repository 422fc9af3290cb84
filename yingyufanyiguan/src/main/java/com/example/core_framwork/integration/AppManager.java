package com.example.core_framwork.integration;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities and the one in the foreground; {@link ActivityLifecycle} feeds it.
 */
public final class AppManager {
    private static final AppManager sAppManager = new AppManager();

    private Application mApplication;
    private final List<Activity> mActivityList = new ArrayList<>();
    private volatile Activity mCurrentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return sAppManager;
    }

    public void init(Application application) {
        this.mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    /** The activity in the foreground, or null when none is. */
    @Nullable
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    void setCurrentActivity(@Nullable Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    synchronized void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /** Finishes every open activity. */
    public synchronized void killAll() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }
}
