/*
 * Connects a VipActivity to a VipPresenter. After the builder holds an AppComponent and a
 * VipContract.VipView, each inject builds a VipModelImp on the app component's repository manager.
 * That model and the stored view go to VipPresenter_Factory, and the resulting presenter then
 * receives the app component's rxErrorHandler(). Only after that is the presenter placed in the
 * activity through BaseActivity_MembersInjector. Nothing beyond the two builder inputs is stored.
 */
package com.elnorio.yingyufanyiguan.di.component;

import com.elnorio.yingyufanyiguan.mvp.contract.VipContract;
import com.elnorio.yingyufanyiguan.mvp.model.VipModelImp;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.VipPresenter;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.VipPresenter_Factory;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.VipPresenter_MembersInjector;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.VipActivity;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerVipComponent implements VipComponent {
  private AppComponent appComponent;
  private VipContract.VipView view;

  private DaggerVipComponent(Builder builder) {
    initialize(builder);
  }

  public static VipComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Copies the builder's values once; later changes to the builder cannot reach this component
   * because the Builder class is private and build returns a new component.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  @Override
  public void inject(VipActivity activity) {
    injectVipActivity(activity);
  }

  /**
   * A fresh model is made per call, and a null repository manager throws a NullPointerException
   * with the message below.
   */
  private VipModelImp getVipModelImp() {
    return new VipModelImp(
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private VipPresenter getVipPresenter() {
    return injectVipPresenter(VipPresenter_Factory.newVipPresenter(getVipModelImp(), view));
  }

  /**
   * Runs after construction, so the presenter's constructor cannot count on the error handler
   * being set.
   */
  private VipPresenter injectVipPresenter(VipPresenter instance) {
    VipPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is created and fully injected first, then assigned to the activity.
   */
  private VipActivity injectVipActivity(VipActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getVipPresenter());
    return instance;
  }

  private static final class Builder implements VipComponent.Builder {
    private AppComponent appComponent;
    private VipContract.VipView view;

    @Override
    public VipComponent build() {
      // A missing AppComponent or view is reported here as an IllegalStateException, before any
      // component exists.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(VipContract.VipView.class.getCanonicalName() + " must be set");
      }
      return new DaggerVipComponent(this);
    }

    @Override
    public Builder view(VipContract.VipView view) {
      // A null view throws a NullPointerException at once.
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
