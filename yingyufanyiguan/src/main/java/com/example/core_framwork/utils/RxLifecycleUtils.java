package com.example.core_framwork.utils;

import com.example.core_framwork.view.activity.BaseActivity;
import com.example.core_framwork.view.base.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

/**
 * Ties a stream to the lifecycle of the activity behind a view: it completes at the event that
 * matches the one current at subscription (CREATE → DESTROY, START → STOP, RESUME → PAUSE).
 */
public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    /** The view must be a BaseActivity, as every view of the app is. */
    public static <T> LifecycleTransformer<T> bindToLifecycle(IView view) {
        return RxLifecycleAndroid.bindActivity(((BaseActivity<?>) view).activityEvents());
    }
}
