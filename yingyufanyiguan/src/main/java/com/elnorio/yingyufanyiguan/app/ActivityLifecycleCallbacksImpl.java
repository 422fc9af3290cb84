/*
 * Writes one Timber info line per activity lifecycle event, made of the activity's simple class
 * name and the event, e.g. "MainActivity - onActivityResumed". AppLifecyclesImpl plants the Timber
 * tree in Application.onCreate, before any activity is created, so these lines appear from the
 * first activity on.
 */
package com.elnorio.yingyufanyiguan.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import timber.log.Timber;

/**
 * Receives the lifecycle of every activity, registered by GlobalConfiguration; it only logs.
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Timber.i(activity.getClass().getSimpleName() + " - onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.i(activity.getClass().getSimpleName() + " - onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.i(activity.getClass().getSimpleName() + " - onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.i(activity.getClass().getSimpleName() + " - onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.i(activity.getClass().getSimpleName() + " - onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Runs when the activity's state is saved, which can happen without a destroy; outState is
        // neither read nor written.
        Timber.i(activity.getClass().getSimpleName() + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.i(activity.getClass().getSimpleName() + " - onActivityDestroyed");
    }
}
