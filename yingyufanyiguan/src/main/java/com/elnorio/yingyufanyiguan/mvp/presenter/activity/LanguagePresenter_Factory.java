/*
 * Builds LanguagePresenter from three providers. The language model and view are passed to the
 * constructor, and a SettingContract.SettingModel is then set on the presenter's settingModel
 * field through LanguagePresenter_MembersInjector. get() delegates to provideInstance, and create
 * wraps the providers in a new factory. newLanguagePresenter performs only the constructor step
 * and leaves the settings model unset.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import com.elnorio.yingyufanyiguan.mvp.contract.LanguageContract;
import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguagePresenter_Factory implements Factory<LanguagePresenter> {
  private final Provider<LanguageContract.LanguageModel> modelProvider;

  private final Provider<LanguageContract.LanguageView> rootViewProvider;

  private final Provider<SettingContract.SettingModel> settingModelProvider;

  public LanguagePresenter_Factory(Provider<LanguageContract.LanguageModel> modelProvider,
      Provider<LanguageContract.LanguageView> rootViewProvider,
      Provider<SettingContract.SettingModel> settingModelProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.settingModelProvider = settingModelProvider;
  }

  @Override
  public LanguagePresenter get() {
    return provideInstance(modelProvider, rootViewProvider, settingModelProvider);
  }

  public static LanguagePresenter provideInstance(
      Provider<LanguageContract.LanguageModel> modelProvider,
      Provider<LanguageContract.LanguageView> rootViewProvider,
      Provider<SettingContract.SettingModel> settingModelProvider) {
    LanguagePresenter instance = new LanguagePresenter(modelProvider.get(), rootViewProvider.get());
    // Injection follows construction, so settingModel cannot be used from inside the
    // LanguagePresenter constructor; it becomes available only once this call returns.
    LanguagePresenter_MembersInjector.injectSettingModel(instance, settingModelProvider.get());
    return instance;
  }

  public static LanguagePresenter_Factory create(
      Provider<LanguageContract.LanguageModel> modelProvider,
      Provider<LanguageContract.LanguageView> rootViewProvider,
      Provider<SettingContract.SettingModel> settingModelProvider) {
    return new LanguagePresenter_Factory(modelProvider, rootViewProvider, settingModelProvider);
  }

  public static LanguagePresenter newLanguagePresenter(LanguageContract.LanguageModel model,
      LanguageContract.LanguageView rootView) {
    // No settings model is assigned on this path; call
    // LanguagePresenter_MembersInjector.injectSettingModel on the result before anything reads
    // settingModel.
    return new LanguagePresenter(model, rootView);
  }
}
