/*
 * Gives LogoutActivity its presenter. build() succeeds only when the Builder has been given both
 * an AppComponent and a LogoutView. inject() then creates a LogoutModelImp from the AppComponent's
 * repository manager, wraps it with the stored view in a new LogoutPresenter, and hands it to the
 * activity's base-class injector. The presenter gets everything through its constructor with no
 * further field injection, and nothing is cached across inject calls.
 */
package com.elnorio.yingyufanyiguan.di.component;

import com.elnorio.yingyufanyiguan.mvp.contract.LogoutContract;
import com.elnorio.yingyufanyiguan.mvp.model.LogoutModelImp;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.LogoutPresenter;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LogoutActivity;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerLogoutComponent implements LogoutComponent {
    private AppComponent appComponent;
    /**
     * Set once from the Builder; build() guarantees it is non-null.
     */
    private LogoutContract.LogoutView view;

    private DaggerLogoutComponent(DaggerLogoutComponent.Builder builder) {
        this.initialize(builder);
    }

    public static LogoutComponent.Builder builder() {
        return new DaggerLogoutComponent.Builder();
    }

    private LogoutModelImp getLogoutModelImp() {
        return new LogoutModelImp(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private LogoutPresenter getLogoutPresenter() {
        // Builds a new model on every call, so each presenter has its own LogoutModelImp.
        return new LogoutPresenter(this.getLogoutModelImp(), this.view);
    }

    private void initialize(DaggerLogoutComponent.Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    public void inject(LogoutActivity activity) {
        this.injectLogoutActivity(activity);
    }

    private LogoutActivity injectLogoutActivity(LogoutActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, this.getLogoutPresenter());
        return instance;
    }

    private static final class Builder implements LogoutComponent.Builder {
        private AppComponent appComponent;
        private LogoutContract.LogoutView view;

        public LogoutComponent build() {
            // Checked first, so a missing AppComponent is reported even when the view is also
            // missing.
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else if (this.view == null) {
                throw new IllegalStateException(LogoutContract.LogoutView.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerLogoutComponent(this);
            }
        }

        public DaggerLogoutComponent.Builder view(LogoutContract.LogoutView view) {
            // Null is rejected with a NullPointerException at the point of the call.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerLogoutComponent.Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
