/*
 * Wires an about screen for dependency injection. A Builder collects the application-wide
 * AppComponent and the screen's AboutView, build() checks that both are present, and inject() then
 * gives the activity a presenter. Each inject call builds a fresh AboutModelImp from the
 * AppComponent's repository manager and a fresh AboutPresenter around that model and the stored
 * view, so nothing is cached between calls.
 */
package com.elnorio.yingyufanyiguan.di.component;

import com.elnorio.yingyufanyiguan.mvp.contract.AboutContract;
import com.elnorio.yingyufanyiguan.mvp.model.AboutModelImp;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.AboutPresenter;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.AboutActivity;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerAboutComponent implements AboutComponent {
    /**
     * Copied from the Builder once, in the constructor; every model this component creates reads
     * its repository manager from here.
     */
    private AppComponent appComponent;
    private AboutContract.AboutView view;

    private DaggerAboutComponent(DaggerAboutComponent.Builder builder) {
        this.initialize(builder);
    }

    public static AboutComponent.Builder builder() {
        return new DaggerAboutComponent.Builder();
    }

    private AboutModelImp getAboutModelImp() {
        // If repositoryManager() returns null, this fails with a NullPointerException carrying the
        // message, so a model never receives null.
        return new AboutModelImp(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private AboutPresenter getAboutPresenter() {
        return new AboutPresenter(this.getAboutModelImp(), this.view);
    }

    private void initialize(DaggerAboutComponent.Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    public void inject(AboutActivity activity) {
        this.injectAboutActivity(activity);
    }

    private AboutActivity injectAboutActivity(AboutActivity instance) {
        // Builds the model and then the presenter, and hands the finished presenter to the
        // activity through its base-class injector.
        BaseActivity_MembersInjector.injectMPresenter(instance, this.getAboutPresenter());
        return instance;
    }

    private static final class Builder implements AboutComponent.Builder {
        private AppComponent appComponent;
        private AboutContract.AboutView view;

        public AboutComponent build() {
            // appComponent is checked before view, so when both are missing the message names
            // AppComponent.
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else if (this.view == null) {
                throw new IllegalStateException(AboutContract.AboutView.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAboutComponent(this);
            }
        }

        public DaggerAboutComponent.Builder view(AboutContract.AboutView view) {
            // checkNotNull rejects null here with a NullPointerException, so build() only sees a
            // null view if view() was never called.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerAboutComponent.Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
