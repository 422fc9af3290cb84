/*
 * Dagger members injector for HelpActivity. The HelpPresenter provider given to create or the
 * constructor is kept, and injectMembers passes the activity and a freshly obtained presenter to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity;

import com.elnorio.yingyufanyiguan.mvp.presenter.activity.HelpPresenter;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  private final Provider<HelpPresenter> mPresenterProvider;

  public HelpActivity_MembersInjector(Provider<HelpPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HelpActivity> create(
      Provider<HelpPresenter> mPresenterProvider) {
    return new HelpActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HelpActivity instance) {
    // The provider is asked for a presenter on each call rather than once at construction.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
