/*
 * Dagger members injector for HistoryActivity. It holds a HistoryPresenter provider and, whenever
 * injectMembers runs, gets a presenter from it and hands that presenter, together with the
 * activity, to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity;

import com.elnorio.yingyufanyiguan.mvp.presenter.activity.HistoryPresenter;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<HistoryPresenter> mPresenterProvider;

  public HistoryActivity_MembersInjector(
      Provider<HistoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<HistoryPresenter> mPresenterProvider) {
    return new HistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    // Injection must run before the activity uses its presenter, since nothing else here supplies
    // one.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
