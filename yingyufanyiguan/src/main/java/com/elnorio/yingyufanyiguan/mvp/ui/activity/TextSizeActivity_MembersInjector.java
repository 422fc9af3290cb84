/*
 * Dagger members injector for TextSizeActivity. It takes a SettingPresenter provider, and each
 * injectMembers call obtains a presenter from it and passes the activity with that presenter to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity;

import com.elnorio.yingyufanyiguan.mvp.presenter.activity.SettingPresenter;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class TextSizeActivity_MembersInjector implements MembersInjector<TextSizeActivity> {
  private final Provider<SettingPresenter> mPresenterProvider;

  public TextSizeActivity_MembersInjector(Provider<SettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TextSizeActivity> create(
      Provider<SettingPresenter> mPresenterProvider) {
    return new TextSizeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TextSizeActivity instance) {
    // The presenter type is SettingPresenter, so changing it means changing the provider given to
    // create as well.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
