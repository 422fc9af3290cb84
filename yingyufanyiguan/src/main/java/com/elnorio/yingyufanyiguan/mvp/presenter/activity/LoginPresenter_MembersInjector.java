/*
 * Fills the two injectable fields of an already constructed LoginPresenter: the error handler and
 * the settings model. injectMembers reads each stored provider once per call and hands the value
 * to a static setter. LoginPresenter_Factory calls the same setters directly after construction.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<SettingContract.SettingModel> settingModelProvider;

  public LoginPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<SettingContract.SettingModel> settingModelProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.settingModelProvider = settingModelProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<SettingContract.SettingModel> settingModelProvider) {
    return new LoginPresenter_MembersInjector(mErrorHandlerProvider, settingModelProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectSettingModel(instance, settingModelProvider.get());
  }

  /**
   * Writes the field directly, so mErrorHandler must stay non-private and reachable from this
   * package; any existing value is overwritten, even by null.
   */
  public static void injectMErrorHandler(LoginPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectSettingModel(LoginPresenter instance,
      SettingContract.SettingModel settingModel) {
    instance.settingModel = settingModel;
  }
}
