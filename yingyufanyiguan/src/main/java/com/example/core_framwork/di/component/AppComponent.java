package com.example.core_framwork.di.component;

import com.example.core_framwork.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The app-wide objects the activity components depend on. Implemented by hand in
 * {@link AppComponentImpl}; get it through {@link com.example.core_framwork.base.App}.
 */
public interface AppComponent {
    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();
}
