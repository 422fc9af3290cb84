/*
 * Sets the mPresenter field of a BaseDialogFragment. injectMembers takes a value from the stored
 * Provider and hands it to the static injectMPresenter, which does the plain field assignment.
 */
package com.example.core_framwork.view.fragment;

import com.example.core_framwork.presenter.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<P extends IPresenter> implements MembersInjector<BaseDialogFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseDialogFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseDialogFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseDialogFragment_MembersInjector<>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment<P> instance) {
    // get() is called once for each injected instance.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(BaseDialogFragment<P> instance,
      P mPresenter) {
    // Direct field write, so mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}
