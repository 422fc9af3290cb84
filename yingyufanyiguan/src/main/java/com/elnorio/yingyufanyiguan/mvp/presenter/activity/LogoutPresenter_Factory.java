/*
 * Builds LogoutPresenter objects for Dagger purely by constructor, with no field injection
 * afterwards. provideInstance reads the model provider, then the view provider, and passes both
 * values to the constructor. get() delegates to provideInstance, so each call yields a new
 * presenter.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import com.elnorio.yingyufanyiguan.mvp.contract.LogoutContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutPresenter_Factory implements Factory<LogoutPresenter> {
  private final Provider<LogoutContract.LogoutModel> modelProvider;

  private final Provider<LogoutContract.LogoutView> rootViewProvider;

  public LogoutPresenter_Factory(Provider<LogoutContract.LogoutModel> modelProvider,
      Provider<LogoutContract.LogoutView> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public LogoutPresenter get() {
    return provideInstance(modelProvider, rootViewProvider);
  }

  public static LogoutPresenter provideInstance(
      Provider<LogoutContract.LogoutModel> modelProvider,
      Provider<LogoutContract.LogoutView> rootViewProvider) {
    return new LogoutPresenter(modelProvider.get(), rootViewProvider.get());
  }

  /**
   * Only stores the two providers; neither is read until get() runs.
   */
  public static LogoutPresenter_Factory create(
      Provider<LogoutContract.LogoutModel> modelProvider,
      Provider<LogoutContract.LogoutView> rootViewProvider) {
    return new LogoutPresenter_Factory(modelProvider, rootViewProvider);
  }

  /**
   * Takes ready model and view values instead of providers and builds the presenter the same way
   * provideInstance does once its providers are resolved.
   */
  public static LogoutPresenter newLogoutPresenter(LogoutContract.LogoutModel model,
      LogoutContract.LogoutView rootView) {
    return new LogoutPresenter(model, rootView);
  }
}
