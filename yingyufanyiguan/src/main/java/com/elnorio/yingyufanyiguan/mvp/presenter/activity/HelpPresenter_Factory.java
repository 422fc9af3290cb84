/*
 * Builds HelpPresenter in two steps. First the constructor takes the model and the view from their
 * providers. Then HelpPresenter_MembersInjector sets mErrorHandler from a third provider. get()
 * runs this through provideInstance, and create wraps all three providers. newHelpPresenter runs
 * only the constructor step.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import com.elnorio.yingyufanyiguan.mvp.contract.HelpContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HelpPresenter_Factory implements Factory<HelpPresenter> {
  private final Provider<HelpContract.HelpModel> modelProvider;

  private final Provider<HelpContract.HelpView> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public HelpPresenter_Factory(Provider<HelpContract.HelpModel> modelProvider,
      Provider<HelpContract.HelpView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public HelpPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static HelpPresenter provideInstance(
      Provider<HelpContract.HelpModel> modelProvider,
      Provider<HelpContract.HelpView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    HelpPresenter instance = new HelpPresenter(modelProvider.get(), rootViewProvider.get());
    // The error handler is assigned only after the constructor returns, so code in the constructor
    // cannot use mErrorHandler yet.
    HelpPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static HelpPresenter_Factory create(
      Provider<HelpContract.HelpModel> modelProvider,
      Provider<HelpContract.HelpView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new HelpPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static HelpPresenter newHelpPresenter(HelpContract.HelpModel model,
      HelpContract.HelpView rootView) {
    // This does not set mErrorHandler; a presenter built here keeps whatever value that field had
    // after construction until injectMErrorHandler is called on it.
    return new HelpPresenter(model, rootView);
  }
}
