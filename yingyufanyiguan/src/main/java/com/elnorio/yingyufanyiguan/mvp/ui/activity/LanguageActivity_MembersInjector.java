/*
 * Dagger members injector for LanguageActivity. create builds it around a LanguagePresenter
 * provider, and injectMembers pulls a presenter from that provider and passes it with the activity
 * to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity;

import com.elnorio.yingyufanyiguan.mvp.presenter.activity.LanguagePresenter;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LanguageActivity_MembersInjector implements MembersInjector<LanguageActivity> {
  private final Provider<LanguagePresenter> mPresenterProvider;

  public LanguageActivity_MembersInjector(Provider<LanguagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LanguageActivity> create(
      Provider<LanguagePresenter> mPresenterProvider) {
    return new LanguageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LanguageActivity instance) {
    // Any failure thrown by the provider's get propagates out of injectMembers unchanged.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
