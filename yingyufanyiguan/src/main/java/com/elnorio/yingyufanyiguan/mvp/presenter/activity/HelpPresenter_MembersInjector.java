/*
 * Sets HelpPresenter's mErrorHandler on an instance that already exists. injectMembers takes the
 * value from a stored provider, while the static injectMErrorHandler takes a value passed in, and
 * HelpPresenter_Factory calls the static one right after construction.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HelpPresenter_MembersInjector implements MembersInjector<HelpPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public HelpPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<HelpPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new HelpPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(HelpPresenter instance) {
    // A fresh handler is requested from the provider on every injection; reuse across instances
    // depends on the provider's scope.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(HelpPresenter instance, RxErrorHandler mErrorHandler) {
    // The field is written directly, so mErrorHandler must stay accessible from this package;
    // making it private would break this assignment.
    instance.mErrorHandler = mErrorHandler;
  }
}
