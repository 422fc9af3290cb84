/*
 * A Dagger factory that builds AboutPresenter from a model provider and a view provider. get()
 * runs provideInstance, which takes one model and one view from the providers and passes them to
 * the constructor. create wraps the providers in a new factory, and newAboutPresenter builds a
 * presenter from values already in hand. Nothing is injected after construction.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity;

import com.elnorio.yingyufanyiguan.mvp.contract.AboutContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final Provider<AboutContract.AboutModel> modelProvider;

  private final Provider<AboutContract.AboutView> rootViewProvider;

  public AboutPresenter_Factory(Provider<AboutContract.AboutModel> modelProvider,
      Provider<AboutContract.AboutView> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public AboutPresenter get() {
    return provideInstance(modelProvider, rootViewProvider);
  }

  public static AboutPresenter provideInstance(
      Provider<AboutContract.AboutModel> modelProvider,
      Provider<AboutContract.AboutView> rootViewProvider) {
    // Each call asks both providers again, so whether the same model or view instance comes back
    // depends on how they are scoped, not on this factory.
    return new AboutPresenter(modelProvider.get(), rootViewProvider.get());
  }

  public static AboutPresenter_Factory create(
      Provider<AboutContract.AboutModel> modelProvider,
      Provider<AboutContract.AboutView> rootViewProvider) {
    return new AboutPresenter_Factory(modelProvider, rootViewProvider);
  }

  public static AboutPresenter newAboutPresenter(AboutContract.AboutModel model,
      AboutContract.AboutView rootView) {
    return new AboutPresenter(model, rootView);
  }
}
