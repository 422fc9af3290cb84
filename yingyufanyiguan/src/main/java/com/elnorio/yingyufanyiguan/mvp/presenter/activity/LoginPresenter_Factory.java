/*
 * Builds LoginPresenter objects for Dagger, reading the four providers held by the factory on each
 * request. The model and view go into the constructor. The error handler and settings model are
 * then written into the presenter's fields through the static setters of
 * LoginPresenter_MembersInjector. Every get() goes through provideInstance, so each call
 * constructs a fresh presenter and asks every provider again.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import com.elnorio.yingyufanyiguan.mvp.contract.LoginContract;
import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.LoginModel> modelProvider;

  private final Provider<LoginContract.LoginView> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<SettingContract.SettingModel> settingModelProvider;

  public LoginPresenter_Factory(Provider<LoginContract.LoginModel> modelProvider,
      Provider<LoginContract.LoginView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<SettingContract.SettingModel> settingModelProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.settingModelProvider = settingModelProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, settingModelProvider);
  }

  public static LoginPresenter provideInstance(
      Provider<LoginContract.LoginModel> modelProvider,
      Provider<LoginContract.LoginView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<SettingContract.SettingModel> settingModelProvider) {
    // Construction comes first, so the constructor runs before mErrorHandler and settingModel are
    // assigned below and cannot use values from this factory.
    LoginPresenter instance = new LoginPresenter(modelProvider.get(), rootViewProvider.get());
    LoginPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    LoginPresenter_MembersInjector.injectSettingModel(instance, settingModelProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the providers; none of them is read until get() is called.
   */
  public static LoginPresenter_Factory create(
      Provider<LoginContract.LoginModel> modelProvider,
      Provider<LoginContract.LoginView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<SettingContract.SettingModel> settingModelProvider) {
    return new LoginPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, settingModelProvider);
  }

  /**
   * Builds with model and view alone, so this path never assigns the error handler or settings
   * model fields.
   */
  public static LoginPresenter newLoginPresenter(LoginContract.LoginModel model, LoginContract.LoginView rootView) {
    return new LoginPresenter(model, rootView);
  }
}
