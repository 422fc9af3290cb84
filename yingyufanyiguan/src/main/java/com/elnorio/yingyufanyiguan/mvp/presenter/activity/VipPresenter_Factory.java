/*
 * Builds VipPresenter objects for Dagger from three providers. The model and view go into the
 * constructor. The error handler is then written into the presenter's mErrorHandler field through
 * the static setter of VipPresenter_MembersInjector. get() delegates to provideInstance, so each
 * call creates a new presenter and reads all three providers again.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import com.elnorio.yingyufanyiguan.mvp.contract.VipContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VipPresenter_Factory implements Factory<VipPresenter> {
  private final Provider<VipContract.VipModel> modelProvider;

  private final Provider<VipContract.VipView> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public VipPresenter_Factory(Provider<VipContract.VipModel> modelProvider,
      Provider<VipContract.VipView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public VipPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static VipPresenter provideInstance(
      Provider<VipContract.VipModel> modelProvider,
      Provider<VipContract.VipView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The constructor runs before mErrorHandler is assigned on the next line, so it cannot rely on
    // the handler from this factory.
    VipPresenter instance = new VipPresenter(modelProvider.get(), rootViewProvider.get());
    VipPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static VipPresenter_Factory create(Provider<VipContract.VipModel> modelProvider,
      Provider<VipContract.VipView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new VipPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Constructs without the error handler, so this path never assigns mErrorHandler.
   */
  public static VipPresenter newVipPresenter(VipContract.VipModel model, VipContract.VipView rootView) {
    return new VipPresenter(model, rootView);
  }
}
