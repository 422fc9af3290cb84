/*
 * Prepares WXPayEntryActivity with the same presenter wiring as the VIP screen. The builder takes
 * an AppComponent and a VipContract.VipView, and build checks that both are present. Inject then
 * creates a VipModelImp from the app component's repository manager and passes it with the view to
 * VipPresenter_Factory. It then sets the app component's rxErrorHandler() on the presenter and
 * assigns the presenter to the activity through BaseActivity_MembersInjector.
 */
package com.elnorio.yingyufanyiguan.di.component;

import com.elnorio.yingyufanyiguan.mvp.contract.VipContract;
import com.elnorio.yingyufanyiguan.mvp.model.VipModelImp;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.VipPresenter;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.VipPresenter_Factory;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.VipPresenter_MembersInjector;
import com.elnorio.yingyufanyiguan.wxapi.WXPayEntryActivity;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerWXPayComponent implements WXPayComponent {
  private AppComponent appComponent;
  private VipContract.VipView view;

  private DaggerWXPayComponent(Builder builder) {
    initialize(builder);
  }

  public static WXPayComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Only these two references are kept; every model and presenter is created anew during inject.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  @Override
  public void inject(WXPayEntryActivity activity) {
    injectWXPayEntryActivity(activity);
  }

  /**
   * If repositoryManager() yields null, this throws a NullPointerException with the message shown
   * rather than building a model.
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
   * The handler comes from the app component and is set after the presenter is constructed, so the
   * constructor cannot depend on it.
   */
  private VipPresenter injectVipPresenter(VipPresenter instance) {
    VipPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The activity receives the presenter only after its error handler has been set.
   */
  private WXPayEntryActivity injectWXPayEntryActivity(WXPayEntryActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getVipPresenter());
    return instance;
  }

  private static final class Builder implements WXPayComponent.Builder {
    private AppComponent appComponent;
    private VipContract.VipView view;

    @Override
    public WXPayComponent build() {
      // For example, calling build() with only view(...) set throws an IllegalStateException whose
      // message is AppComponent's canonical name followed by " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(VipContract.VipView.class.getCanonicalName() + " must be set");
      }
      return new DaggerWXPayComponent(this);
    }

    @Override
    public Builder view(VipContract.VipView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with a NullPointerException, so build never sees an explicitly
      // passed null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
