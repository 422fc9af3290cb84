/*
 * Dagger members injector for InitialActivity. It stores an InitialPresenter provider, and
 * injectMembers forwards the activity and a presenter obtained from that provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity;

import com.elnorio.yingyufanyiguan.mvp.presenter.activity.InitialPresenter;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class InitialActivity_MembersInjector implements MembersInjector<InitialActivity> {
  private final Provider<InitialPresenter> mPresenterProvider;

  public InitialActivity_MembersInjector(Provider<InitialPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InitialActivity> create(
      Provider<InitialPresenter> mPresenterProvider) {
    return new InitialActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InitialActivity instance) {
    // A new get call happens per injection, so scoping of the provider decides presenter sharing.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
