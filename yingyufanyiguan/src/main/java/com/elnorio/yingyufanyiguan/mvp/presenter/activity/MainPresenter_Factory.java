/*
 * Builds MainPresenter objects for Dagger from five providers. The main model and view are passed
 * to the constructor. Afterwards the error handler, settings model and history model are written
 * into the presenter's fields through the static setters of MainPresenter_MembersInjector. get()
 * routes through provideInstance, so each request constructs a new presenter and queries every
 * provider again, in the order model, view, error handler, settings model, history model.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import com.elnorio.yingyufanyiguan.mvp.contract.HistoryContract;
import com.elnorio.yingyufanyiguan.mvp.contract.MainContract;
import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainContract.MainModel> modelProvider;

  private final Provider<MainContract.MainView> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<SettingContract.SettingModel> settingModelProvider;

  private final Provider<HistoryContract.HistoryModel> historyModelProvider;

  public MainPresenter_Factory(Provider<MainContract.MainModel> modelProvider,
      Provider<MainContract.MainView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<SettingContract.SettingModel> settingModelProvider,
      Provider<HistoryContract.HistoryModel> historyModelProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.settingModelProvider = settingModelProvider;
    this.historyModelProvider = historyModelProvider;
  }

  @Override
  public MainPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, settingModelProvider, historyModelProvider);
  }

  public static MainPresenter provideInstance(
      Provider<MainContract.MainModel> modelProvider,
      Provider<MainContract.MainView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<SettingContract.SettingModel> settingModelProvider,
      Provider<HistoryContract.HistoryModel> historyModelProvider) {
    // The constructor runs before the three fields below are set, so it cannot depend on any of
    // them having been assigned by this factory.
    MainPresenter instance = new MainPresenter(modelProvider.get(), rootViewProvider.get());
    // Calling the static setters directly assigns the same fields as injectMembers without
    // creating a MainPresenter_MembersInjector object.
    MainPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    MainPresenter_MembersInjector.injectSettingModel(instance, settingModelProvider.get());
    MainPresenter_MembersInjector.injectHistoryModel(instance, historyModelProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(Provider<MainContract.MainModel> modelProvider,
      Provider<MainContract.MainView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<SettingContract.SettingModel> settingModelProvider,
      Provider<HistoryContract.HistoryModel> historyModelProvider) {
    return new MainPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, settingModelProvider, historyModelProvider);
  }

  /**
   * Skips field injection, so this path never assigns mErrorHandler, settingModel or historyModel.
   */
  public static MainPresenter newMainPresenter(MainContract.MainModel model,
      MainContract.MainView rootView) {
    return new MainPresenter(model, rootView);
  }
}
