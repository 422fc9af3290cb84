/*
 * Builds SettingPresenter objects for Dagger using the constructor alone, with no fields set
 * afterwards. provideInstance reads the settings model provider, then the view provider, and
 * passes both values in. Each get() call goes through provideInstance and so produces a new
 * presenter.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<SettingContract.SettingModel> modelProvider;

  private final Provider<SettingContract.SettingView> rootViewProvider;

  public SettingPresenter_Factory(Provider<SettingContract.SettingModel> modelProvider,
      Provider<SettingContract.SettingView> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public SettingPresenter get() {
    return provideInstance(modelProvider, rootViewProvider);
  }

  public static SettingPresenter provideInstance(
      Provider<SettingContract.SettingModel> modelProvider,
      Provider<SettingContract.SettingView> rootViewProvider) {
    return new SettingPresenter(modelProvider.get(), rootViewProvider.get());
  }

  /**
   * Stores the providers without reading them; they are queried only when get() runs.
   */
  public static SettingPresenter_Factory create(
      Provider<SettingContract.SettingModel> modelProvider,
      Provider<SettingContract.SettingView> rootViewProvider) {
    return new SettingPresenter_Factory(modelProvider, rootViewProvider);
  }

  /**
   * Constructs directly from existing model and view values, matching what provideInstance does
   * once the providers are resolved.
   */
  public static SettingPresenter newSettingPresenter(SettingContract.SettingModel model,
      SettingContract.SettingView rootView) {
    return new SettingPresenter(model, rootView);
  }
}
