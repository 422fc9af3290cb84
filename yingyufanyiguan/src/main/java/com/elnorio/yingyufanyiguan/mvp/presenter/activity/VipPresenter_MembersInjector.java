package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sets VipPresenter.mErrorHandler on an existing instance. The field is written directly from
 * this class, so it must not be private.
 */
public final class VipPresenter_MembersInjector implements MembersInjector<VipPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public VipPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<VipPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new VipPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(VipPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(VipPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
