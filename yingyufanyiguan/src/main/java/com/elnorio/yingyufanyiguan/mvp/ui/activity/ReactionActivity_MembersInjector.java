/*
 * Dagger members injector for ReactionActivity. Unlike the other activity injectors here, it is
 * built around a HelpPresenter provider, and injectMembers passes the activity and a HelpPresenter
 * from that provider to BaseActivity_MembersInjector.injectMPresenter.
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
public final class ReactionActivity_MembersInjector implements MembersInjector<ReactionActivity> {
  private final Provider<HelpPresenter> mPresenterProvider;

  public ReactionActivity_MembersInjector(Provider<HelpPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReactionActivity> create(
      Provider<HelpPresenter> mPresenterProvider) {
    return new ReactionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReactionActivity instance) {
    // One presenter is requested from the provider for each injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
