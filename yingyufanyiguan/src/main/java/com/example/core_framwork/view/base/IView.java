package com.example.core_framwork.view.base;

import android.app.Activity;

/**
 * Base type of every view a presenter talks to.
 */
public interface IView {
    Activity getActivity();

    void showMessage(String message);

    /** Shown while a request runs; nothing by default. */
    default void showLoading() {
    }

    /** Hides what showLoading showed; nothing by default. */
    default void hideLoading() {
    }
}
