/*
 * Gives a TextSizeActivity the same kind of presenter as the settings screen: a SettingPresenter
 * built over a SettingModelImp. The builder needs both an AppComponent and a
 * SettingContract.SettingView. Build refuses to proceed until both are present, and inject then
 * creates the model and presenter and stores the presenter through BaseActivity_MembersInjector.
 * Only the two builder inputs are kept between calls.
 */
package com.elnorio.yingyufanyiguan.di.component;

import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract;
import com.elnorio.yingyufanyiguan.mvp.model.SettingModelImp;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.SettingPresenter;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.TextSizeActivity;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerTextSizeComponent implements TextSizeComponent {
  private AppComponent appComponent;
  private SettingContract.SettingView view;

  private DaggerTextSizeComponent(Builder builder) {
    initialize(builder);
  }

  public static TextSizeComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  @Override
  public void inject(TextSizeActivity activity) {
    injectTextSizeActivity(activity);
  }

  /**
   * The model is recreated on every inject. A null from repositoryManager() becomes a
   * NullPointerException at this point.
   */
  private SettingModelImp getSettingModelImp() {
    return new SettingModelImp(
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The presenter is built by a direct constructor call, with no error handler or other members
   * set afterwards.
   */
  private SettingPresenter getSettingPresenter() {
    return new SettingPresenter(getSettingModelImp(), view);
  }

  private TextSizeActivity injectTextSizeActivity(TextSizeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSettingPresenter());
    return instance;
  }

  private static final class Builder implements TextSizeComponent.Builder {
    private AppComponent appComponent;
    private SettingContract.SettingView view;

    @Override
    public TextSizeComponent build() {
      // The checks run in order, so when both inputs are missing, the message names AppComponent
      // first.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            SettingContract.SettingView.class.getCanonicalName() + " must be set");
      }
      return new DaggerTextSizeComponent(this);
    }

    @Override
    public Builder view(SettingContract.SettingView view) {
      // Passing null throws a NullPointerException immediately instead of leaving the field unset.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
