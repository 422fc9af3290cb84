/*
 * Assigns the three injectable fields of an existing MainPresenter: error handler, settings model
 * and history model. injectMembers reads each provider once per call and passes the value to the
 * matching static setter, always in that order. MainPresenter_Factory calls the same setters
 * directly after constructing a presenter, so a change to a setter affects both paths.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import com.elnorio.yingyufanyiguan.mvp.contract.HistoryContract;
import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<SettingContract.SettingModel> settingModelProvider;

  private final Provider<HistoryContract.HistoryModel> historyModelProvider;

  public MainPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<SettingContract.SettingModel> settingModelProvider,
      Provider<HistoryContract.HistoryModel> historyModelProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.settingModelProvider = settingModelProvider;
    this.historyModelProvider = historyModelProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<SettingContract.SettingModel> settingModelProvider,
      Provider<HistoryContract.HistoryModel> historyModelProvider) {
    return new MainPresenter_MembersInjector(mErrorHandlerProvider, settingModelProvider, historyModelProvider);
  }

  /**
   * Works on a presenter that is already built; calling it again overwrites all three fields with
   * fresh provider results.
   */
  @Override
  public void injectMembers(MainPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectSettingModel(instance, settingModelProvider.get());
    injectHistoryModel(instance, historyModelProvider.get());
  }

  /**
   * Each setter assigns the field directly, so the presenter's fields must be non-private and
   * reachable from this package.
   */
  public static void injectMErrorHandler(MainPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectSettingModel(MainPresenter instance,
      SettingContract.SettingModel settingModel) {
    instance.settingModel = settingModel;
  }

  public static void injectHistoryModel(MainPresenter instance,
      HistoryContract.HistoryModel historyModel) {
    instance.historyModel = historyModel;
  }
}
