/*
 * Supplies a help screen's activity with its presenter. The Builder takes the AppComponent and the
 * HelpView, build() insists on both, and inject() assembles the object graph. The presenter is
 * made in two steps: first through HelpPresenter_Factory with a new HelpModelImp and the view,
 * then by setting its error handler from the AppComponent. Only then is it handed to the activity,
 * and each inject call repeats this with new model and presenter instances.
 */
package com.elnorio.yingyufanyiguan.di.component;

import com.elnorio.yingyufanyiguan.mvp.contract.HelpContract;
import com.elnorio.yingyufanyiguan.mvp.model.HelpModelImp;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.HelpPresenter;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.HelpPresenter_Factory;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.HelpPresenter_MembersInjector;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.HelpActivity;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerHelpComponent implements HelpComponent {
    private AppComponent appComponent;
    private HelpContract.HelpView view;

    private DaggerHelpComponent(DaggerHelpComponent.Builder builder) {
        this.initialize(builder);
    }

    public static HelpComponent.Builder builder() {
        return new DaggerHelpComponent.Builder();
    }

    private HelpModelImp getHelpModelImp() {
        return new HelpModelImp(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private HelpPresenter getHelpPresenter() {
        // Construction comes before field injection, so the presenter's error handler is still
        // unset while its constructor runs.
        return this.injectHelpPresenter(HelpPresenter_Factory.newHelpPresenter(this.getHelpModelImp(), this.view));
    }

    private void initialize(DaggerHelpComponent.Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    public void inject(HelpActivity activity) {
        this.injectHelpActivity(activity);
    }

    private HelpPresenter injectHelpPresenter(HelpPresenter instance) {
        // A null rxErrorHandler() fails here with a NullPointerException rather than leaving the
        // presenter with a null handler.
        HelpPresenter_MembersInjector.injectMErrorHandler(instance, Preconditions.checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private HelpActivity injectHelpActivity(HelpActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, this.getHelpPresenter());
        return instance;
    }

    private static final class Builder implements HelpComponent.Builder {
        private AppComponent appComponent;
        private HelpContract.HelpView view;

        public HelpComponent build() {
            // Checks appComponent first, so with neither field set only the AppComponent message
            // is thrown.
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else if (this.view == null) {
                throw new IllegalStateException(HelpContract.HelpView.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerHelpComponent(this);
            }
        }

        public DaggerHelpComponent.Builder view(HelpContract.HelpView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerHelpComponent.Builder appComponent(AppComponent component) {
            // Rejects null immediately; calling this again replaces the earlier component.
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
