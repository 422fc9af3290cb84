/*
 * Dagger members injector for LogoutActivity. It keeps a LogoutPresenter provider and, on each
 * injectMembers call, forwards the activity and one presenter obtained from it to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity;

import com.elnorio.yingyufanyiguan.mvp.presenter.activity.LogoutPresenter;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LogoutActivity_MembersInjector implements MembersInjector<LogoutActivity> {
  private final Provider<LogoutPresenter> mPresenterProvider;

  public LogoutActivity_MembersInjector(Provider<LogoutPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LogoutActivity> create(
      Provider<LogoutPresenter> mPresenterProvider) {
    return new LogoutActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LogoutActivity instance) {
    // The presenter is fetched at injection time, not when the injector is built.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
