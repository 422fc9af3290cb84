package com.example.core_framwork.base;

import androidx.annotation.NonNull;

import com.example.core_framwork.di.component.AppComponent;

/**
 * Implemented by the Application, so activities and fragments reach the AppComponent through
 * {@code ((App) getApplication()).getAppComponent()}.
 */
public interface App {
    @NonNull
    AppComponent getAppComponent();
}
