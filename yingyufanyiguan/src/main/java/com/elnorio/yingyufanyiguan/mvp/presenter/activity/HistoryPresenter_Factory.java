/*
 * A Dagger factory for HistoryPresenter that takes its two constructor arguments, a model and a
 * view, from providers. get() and the static provideInstance take one of each from the providers
 * per call. create stores the providers in a new factory, and newHistoryPresenter constructs
 * directly from given values. No fields are set after construction.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import com.elnorio.yingyufanyiguan.mvp.contract.HistoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final Provider<HistoryContract.HistoryModel> modelProvider;

  private final Provider<HistoryContract.HistoryView> rootViewProvider;

  public HistoryPresenter_Factory(Provider<HistoryContract.HistoryModel> modelProvider,
      Provider<HistoryContract.HistoryView> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public HistoryPresenter get() {
    return provideInstance(modelProvider, rootViewProvider);
  }

  public static HistoryPresenter provideInstance(
      Provider<HistoryContract.HistoryModel> modelProvider,
      Provider<HistoryContract.HistoryView> rootViewProvider) {
    // Both providers are queried on every call, so each presenter gets whatever model and view the
    // providers hand out at that moment.
    return new HistoryPresenter(modelProvider.get(), rootViewProvider.get());
  }

  public static HistoryPresenter_Factory create(
      Provider<HistoryContract.HistoryModel> modelProvider,
      Provider<HistoryContract.HistoryView> rootViewProvider) {
    return new HistoryPresenter_Factory(modelProvider, rootViewProvider);
  }

  public static HistoryPresenter newHistoryPresenter(HistoryContract.HistoryModel model,
      HistoryContract.HistoryView rootView) {
    // Bypasses the providers entirely; the caller supplies the model and view, and the result is
    // identical to what provideInstance would build from those values.
    return new HistoryPresenter(model, rootView);
  }
}
