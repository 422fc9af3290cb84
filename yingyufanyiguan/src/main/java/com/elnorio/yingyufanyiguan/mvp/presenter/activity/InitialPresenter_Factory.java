/*
 * Builds InitialPresenter from three providers. The model and view go into the constructor, and a
 * SettingContract.SettingModel is then set on the settingModel field through
 * InitialPresenter_MembersInjector. get() delegates to provideInstance, and create wraps the
 * providers in a factory. newInitialPresenter performs only the constructor step, so two presenter
 * models, one initial and one settings, are wired only when the provider path is used.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import com.elnorio.yingyufanyiguan.mvp.contract.InitialContract;
import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitialPresenter_Factory implements Factory<InitialPresenter> {
  private final Provider<InitialContract.InitialModel> modelProvider;

  private final Provider<InitialContract.InitialView> rootViewProvider;

  private final Provider<SettingContract.SettingModel> settingModelProvider;

  public InitialPresenter_Factory(Provider<InitialContract.InitialModel> modelProvider,
      Provider<InitialContract.InitialView> rootViewProvider,
      Provider<SettingContract.SettingModel> settingModelProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.settingModelProvider = settingModelProvider;
  }

  @Override
  public InitialPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, settingModelProvider);
  }

  public static InitialPresenter provideInstance(
      Provider<InitialContract.InitialModel> modelProvider,
      Provider<InitialContract.InitialView> rootViewProvider,
      Provider<SettingContract.SettingModel> settingModelProvider) {
    InitialPresenter instance = new InitialPresenter(modelProvider.get(), rootViewProvider.get());
    // The settings model is injected after the constructor returns, so the constructor cannot use
    // settingModel; only code that runs after injection can rely on it.
    InitialPresenter_MembersInjector.injectSettingModel(instance, settingModelProvider.get());
    return instance;
  }

  public static InitialPresenter_Factory create(Provider<InitialContract.InitialModel> modelProvider,
      Provider<InitialContract.InitialView> rootViewProvider,
      Provider<SettingContract.SettingModel> settingModelProvider) {
    return new InitialPresenter_Factory(modelProvider, rootViewProvider, settingModelProvider);
  }

  public static InitialPresenter newInitialPresenter(InitialContract.InitialModel model,
      InitialContract.InitialView rootView) {
    // A presenter made here has no settings model assigned; the caller must call
    // InitialPresenter_MembersInjector.injectSettingModel before any code that uses settingModel.
    return new InitialPresenter(model, rootView);
  }
}
