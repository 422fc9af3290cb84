/*
 * Logs only the creation and destruction of each fragment through Timber; the other
 * FragmentLifecycleCallbacks events keep their empty default bodies.
 */
package com.elnorio.yingyufanyiguan.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import timber.log.Timber;

/**
 * Receives the lifecycle of every fragment, registered by GlobalConfiguration; it only logs.
 */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Timber.i(f.getClass().getSimpleName() + " - onFragmentCreated");
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        Timber.i(f.getClass().getSimpleName() + " - onFragmentDestroyed");
    }
}
