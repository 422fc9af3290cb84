/*
 * Sets InitialPresenter's settingModel on an existing instance. The value comes either from a
 * stored provider through injectMembers or from an argument to the static injectSettingModel, and
 * InitialPresenter_Factory uses the static form right after construction.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitialPresenter_MembersInjector implements MembersInjector<InitialPresenter> {
  private final Provider<SettingContract.SettingModel> settingModelProvider;

  public InitialPresenter_MembersInjector(
      Provider<SettingContract.SettingModel> settingModelProvider) {
    this.settingModelProvider = settingModelProvider;
  }

  public static MembersInjector<InitialPresenter> create(
      Provider<SettingContract.SettingModel> settingModelProvider) {
    return new InitialPresenter_MembersInjector(settingModelProvider);
  }

  @Override
  public void injectMembers(InitialPresenter instance) {
    // One value is fetched from the provider per injection, so repeated injections may or may not
    // share a settings model depending on the provider's scope.
    injectSettingModel(instance, settingModelProvider.get());
  }

  public static void injectSettingModel(InitialPresenter instance,
      SettingContract.SettingModel settingModel) {
    // The field is written directly from this class, so settingModel must remain visible in this
    // package for the assignment to compile.
    instance.settingModel = settingModel;
  }
}
