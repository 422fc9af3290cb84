/*
 * Sets LanguagePresenter's settingModel on an instance that already exists. injectMembers pulls
 * the value from a stored provider, while the static injectSettingModel takes it as an argument,
 * and LanguagePresenter_Factory calls the static form straight after construction.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguagePresenter_MembersInjector implements MembersInjector<LanguagePresenter> {
  private final Provider<SettingContract.SettingModel> settingModelProvider;

  public LanguagePresenter_MembersInjector(
      Provider<SettingContract.SettingModel> settingModelProvider) {
    this.settingModelProvider = settingModelProvider;
  }

  public static MembersInjector<LanguagePresenter> create(
      Provider<SettingContract.SettingModel> settingModelProvider) {
    return new LanguagePresenter_MembersInjector(settingModelProvider);
  }

  @Override
  public void injectMembers(LanguagePresenter instance) {
    // Each injection asks the provider for a value again, so whether presenters share one settings
    // model depends on the provider's scope.
    injectSettingModel(instance, settingModelProvider.get());
  }

  public static void injectSettingModel(LanguagePresenter instance,
      SettingContract.SettingModel settingModel) {
    // The field is assigned directly, so settingModel must stay accessible from this package or
    // this line no longer compiles.
    instance.settingModel = settingModel;
  }
}
