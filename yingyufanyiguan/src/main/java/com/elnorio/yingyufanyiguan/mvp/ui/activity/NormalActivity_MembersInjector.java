/*
 * Generic Dagger members injector for NormalActivity. Its presenter type P is fixed by the caller,
 * so one class serves any parameterization whose provider yields a matching IPresenter, and
 * injectMembers passes that presenter to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity;

import com.example.core_framwork.presenter.IPresenter;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NormalActivity_MembersInjector<P extends IPresenter> implements MembersInjector<NormalActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public NormalActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<NormalActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new NormalActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(NormalActivity<P> instance) {
    // The provider's P type must match the activity's P, which the generic signature enforces at
    // compile time.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
