/*
 * Wires a ReactionActivity with a HelpPresenter. A caller gives the builder an AppComponent and a
 * HelpContract.HelpView, calls build, then calls inject. Inject creates a HelpModelImp backed by
 * the app component's repository manager and builds a presenter from that model and the stored
 * view. It then hands the presenter the app component's rxErrorHandler() and finally stores the
 * presenter in the activity through BaseActivity_MembersInjector. The two builder inputs are the
 * only state the component keeps, and both are required.
 */
package com.elnorio.yingyufanyiguan.di.component;

import com.elnorio.yingyufanyiguan.mvp.contract.HelpContract;
import com.elnorio.yingyufanyiguan.mvp.model.HelpModelImp;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.HelpPresenter;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.HelpPresenter_Factory;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.HelpPresenter_MembersInjector;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.ReactionActivity;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerReactionComponent implements ReactionComponent {
  private AppComponent appComponent;
  private HelpContract.HelpView view;

  /**
   * The constructor is private, so an instance can only come from Builder.build, which has already
   * rejected missing inputs.
   */
  private DaggerReactionComponent(Builder builder) {
    initialize(builder);
  }

  public static ReactionComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  @Override
  public void inject(ReactionActivity activity) {
    injectReactionActivity(activity);
  }

  /**
   * Every call creates a new model. A null repositoryManager() fails here with a
   * NullPointerException carrying the message below, rather than failing later inside the model.
   */
  private HelpModelImp getHelpModelImp() {
    return new HelpModelImp(
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private HelpPresenter getHelpPresenter() {
    return injectHelpPresenter(
        HelpPresenter_Factory.newHelpPresenter(getHelpModelImp(), view));
  }

  /**
   * The error handler is set only after the presenter has been constructed, so the presenter's
   * constructor cannot rely on this value.
   */
  private HelpPresenter injectHelpPresenter(HelpPresenter instance) {
    HelpPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ReactionActivity injectReactionActivity(ReactionActivity instance) {
    // The presenter is fully built, including its error handler, before the activity receives it.
    BaseActivity_MembersInjector.injectMPresenter(instance, getHelpPresenter());
    return instance;
  }

  private static final class Builder implements ReactionComponent.Builder {
    private AppComponent appComponent;
    private HelpContract.HelpView view;

    @Override
    public ReactionComponent build() {
      // Checking both inputs here makes a forgotten setter fail at build time with an
      // IllegalStateException instead of on the first inject. A null argument to either setter is
      // rejected earlier with a NullPointerException.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            HelpContract.HelpView.class.getCanonicalName() + " must be set");
      }
      return new DaggerReactionComponent(this);
    }

    @Override
    public Builder view(HelpContract.HelpView view) {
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
