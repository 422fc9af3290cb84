/*
 * Supplies a SettingActivity with its presenter. The builder must receive an AppComponent and a
 * SettingContract.SettingView before build succeeds. Each inject call then creates a
 * SettingModelImp over the app component's repository manager and wraps it, together with the
 * stored view, in a new SettingPresenter. That presenter is assigned to the activity through
 * BaseActivity_MembersInjector, and it receives no further member injection.
 */
package com.elnorio.yingyufanyiguan.di.component;

import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract;
import com.elnorio.yingyufanyiguan.mvp.model.SettingModelImp;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.SettingPresenter;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.SettingActivity;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSettingComponent implements SettingComponent {
  private AppComponent appComponent;
  private SettingContract.SettingView view;

  private DaggerSettingComponent(Builder builder) {
    initialize(builder);
  }

  public static SettingComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  /**
   * A new model is made on each call. If repositoryManager() returns null, the check throws a
   * NullPointerException with the given message.
   */
  private SettingModelImp getSettingModelImp() {
    return new SettingModelImp(
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The same view instance is passed to every presenter this component creates.
   */
  private SettingPresenter getSettingPresenter() {
    return new SettingPresenter(getSettingModelImp(), view);
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSettingPresenter());
    return instance;
  }

  private static final class Builder implements SettingComponent.Builder {
    private AppComponent appComponent;
    private SettingContract.SettingView view;

    @Override
    public SettingComponent build() {
      // If only appComponent(...) was called before build(), this throws an IllegalStateException
      // whose message is SettingContract.SettingView's canonical name followed by " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            SettingContract.SettingView.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(this);
    }

    @Override
    public Builder view(SettingContract.SettingView view) {
      // Rejecting null here means the check in build only has to catch a setter that was never
      // called.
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
